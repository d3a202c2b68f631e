/*
 * Keeps the process-wide lists of installed and locked apps and keeps the locked list in step with
 * the database. init loads installed apps and stored lock records on a background thread, then
 * swaps both lists in on the main thread, sets hasLoaded and notifies observers. The other
 * mutators change the lists, write through to DBHandler and notify at once on the caller's thread.
 * Each app gets a description from a fixed table of recommended package groups, or else a system
 * or third-party label.
 */
package com.prisario.applocker.mode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prisario.applocker.database.DBHandler;
import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.util.Util;

import java.util.ArrayList;

import protect.privacy.security.applocker.R;

public class AppWrapper {

	public interface AppObserver {
		void onAppListChanged();
	}

	// 推荐加锁的应用, 每组对应一个描述
	private static final String[][] RECOMMEND_PACKAGES = {
			{ "com.android.contacts", "com.google.android.contacts", "com.samsung.android.contacts" },
			{ "com.android.mms", "com.google.android.apps.messaging", "com.samsung.android.messaging" },
			{ "com.android.gallery3d", "com.google.android.apps.photos", "com.sec.android.gallery3d", "com.miui.gallery" },
			{ "com.tencent.mm", "com.tencent.mobileqq", "com.whatsapp", "com.facebook.orca", "jp.naver.line.android",
					"org.telegram.messenger" },
			{ "com.android.email", "com.google.android.gm", "com.facebook.katana", "com.instagram.android" },
			{ "com.eg.android.AlipayGphone", "com.paypal.android.p2pmobile", "com.google.android.apps.walletnfcrel" } };
	/**
	 * Parallel to RECOMMEND_PACKAGES: the describe at index i belongs to package group i, so both
	 * arrays must keep the same length and order.
	 */
	private static final int[] RECOMMEND_DESCRIBES = { R.string.prevent_look_contacts, R.string.prevent_look_mms,
			R.string.prevent_look_photo, R.string.prevent_look_message, R.string.prevent_look_private,
			R.string.prevent_look_finance };

	private static AppWrapper instance;

	/**
	 * False from the start of init until the main-thread swap has run; readers can check it before
	 * relying on the lists.
	 */
	public boolean hasLoaded;

	private Context mContext;
	/**
	 * Main-looper handler, so the list swap and the first notification after a load run on the UI
	 * thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	// 所有应用
	private final ArrayList<AppEntity> mInstalledList = new ArrayList<AppEntity>();
	// 已加锁应用, 按加锁顺序
	private final ArrayList<AppEntity> mLockedList = new ArrayList<AppEntity>();
	private final ArrayList<AppObserver> mObservers = new ArrayList<AppObserver>();

	public static synchronized AppWrapper getInstance() {
		if (instance == null) {
			instance = new AppWrapper();
		}
		return instance;
	}

	// 子线程加载应用列表, 完成后在主线程通知
	public void init(Context context) {
		mContext = context;
		hasLoaded = false;
		new Thread(new Runnable() {

			@Override
			public void run() {
				final ArrayList<AppEntity> installed = Util.loadInstalledApps(mContext);
				final ArrayList<AppEntity> locked = new ArrayList<AppEntity>();
				// indexOf relies on AppEntity.equals, so a stored record matches the installed
				// entry with the same package name; records for packages no longer installed are
				// skipped here but stay in the database.
				for (AppEntity record : DBHandler.getInstance().queryLockedApp()) {
					int index = installed.indexOf(record);
					if (index != -1) {
						// The installed instance itself is marked and added, so both lists share
						// objects and a change made through one list is seen through the other.
						AppEntity ent = installed.get(index);
						ent.setLocked(true);
						ent.setTime(record.getTime());
						locked.add(ent);
					}
				}
				for (AppEntity ent : installed) {
					setDescribe(ent);
				}
				// The shared lists are only replaced on the main thread, not from this worker
				// thread.
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						mInstalledList.clear();
						mInstalledList.addAll(installed);
						mLockedList.clear();
						mLockedList.addAll(locked);
						hasLoaded = true;
						notifyAppListChanged();
					}
				});
			}
		}).start();
	}

	private void setDescribe(AppEntity ent) {
		// A recommended group's description takes precedence over the system or third-party label;
		// e.g. a package in the third group gets RECOMMEND_DESCRIBES[2].
		int index = getRecommendIndex(ent.getPackageName());
		if (index != -1) {
			ent.setDescribe(mContext.getString(RECOMMEND_DESCRIBES[index]));
		} else if (Util.isSystemApp(mContext, ent.getPackageName())) {
			ent.setDescribe(mContext.getString(R.string.system_app));
		} else {
			ent.setDescribe(mContext.getString(R.string.third_party_app));
		}
	}

	// 推荐组的下标, 不推荐为 -1
	private int getRecommendIndex(String packageName) {
		// Linear scan over every group; the first group that contains the name decides.
		for (int i = 0; i < RECOMMEND_PACKAGES.length; i++) {
			for (String p : RECOMMEND_PACKAGES[i]) {
				if (p.equals(packageName)) {
					return i;
				}
			}
		}
		return -1;
	}

	private void notifyAppListChanged() {
		for (AppObserver observer : mObservers) {
			observer.onAppListChanged();
		}
	}

	public void addObserver(AppObserver observer) {
		mObservers.add(observer);
	}

	public void removeObserver(AppObserver observer) {
		mObservers.remove(observer);
	}

	public ArrayList<AppEntity> getInstalledList() {
		// Returns the live list, not a copy, so later changes made through this class show up in
		// it.
		return mInstalledList;
	}

	public ArrayList<AppEntity> getLockedAppList() {
		return mLockedList;
	}

	// 推荐应用, 按推荐表的顺序
	public ArrayList<AppEntity> getRecommendAppList() {
		ArrayList<AppEntity> list = new ArrayList<AppEntity>();
		// Walks groups and packages in table order and adds every installed one, so a group with
		// three installed packages contributes three entries.
		for (String[] packages : RECOMMEND_PACKAGES) {
			for (String p : packages) {
				AppEntity ent = getPackNameChildApp(p);
				if (ent != null) {
					list.add(ent);
				}
			}
		}
		return list;
	}

	public ArrayList<AppEntity> getUnRecommendAppList() {
		ArrayList<AppEntity> list = new ArrayList<AppEntity>();
		for (AppEntity ent : mInstalledList) {
			if (getRecommendIndex(ent.getPackageName()) == -1) {
				list.add(ent);
			}
		}
		return list;
	}

	public boolean hasLocked(String packageName) {
		// Linear scan by package name; it answers false while the list is still empty, as before
		// the first load completes.
		for (AppEntity ent : mLockedList) {
			if (ent.getPackageName().equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	public AppEntity getPackNameChildApp(String packageName) {
		for (AppEntity ent : mInstalledList) {
			if (ent.getPackageName().equals(packageName)) {
				return ent;
			}
		}
		return null;
	}

	public void addLockedAppList(AppEntity ent) {
		// Removing first moves an already locked package to the end and keeps one entry per
		// package; the database row is then replaced with the entity's current time.
		mLockedList.remove(ent);
		mLockedList.add(ent);
		DBHandler.getInstance().insertLockedApp(ent);
		notifyAppListChanged();
	}

	public void removeLockedAppList(AppEntity ent) {
		mLockedList.remove(ent);
		DBHandler.getInstance().deleteLockedApp(ent);
		notifyAppListChanged();
	}

	// 新安装的应用
	public void addToAllList(AppEntity ent) {
		// The description is set first, then any entry with the same package is replaced, so a
		// reinstall does not add a duplicate.
		setDescribe(ent);
		mInstalledList.remove(ent);
		mInstalledList.add(ent);
		notifyAppListChanged();
	}

	// 卸载的应用
	public void removeFromAllList(AppEntity ent) {
		// The app is dropped from both lists and the lock table, so a later reinstall starts
		// unlocked.
		mInstalledList.remove(ent);
		mLockedList.remove(ent);
		DBHandler.getInstance().deleteLockedApp(ent);
		notifyAppListChanged();
	}
}
