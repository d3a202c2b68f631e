/*
 * Background service that watches which app is in the foreground and opens the password screen
 * over apps marked locked. A Handler polls the top package every 500 ms while the screen is on and
 * the chosen lock mode allows it. Broadcasts for screen state, time ticks, connectivity and
 * ACTION_CHECK_STATE all end in checkTaskState, which starts or stops that polling.
 * mCurrentPackageName remembers the app already let through, so it isn't locked again until
 * another app comes to the front, and isLockEnabledWithTimely can pause checking until the screen
 * turns off.
 */
package com.prisario.applocker.mode.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import com.prisario.applocker.activity.ActivityBaseDeblock;
import com.prisario.applocker.activity.ActivityDeblockNumber;
import com.prisario.applocker.activity.ActivityDeblockPicture;
import com.prisario.applocker.activity.MyApplication;
import com.prisario.applocker.entity.LocationWifiEntity;
import com.prisario.applocker.entity.TimingEntity;
import com.prisario.applocker.mode.AppWrapper;
import com.prisario.applocker.mode.BaseTopPackageProvider;
import com.prisario.applocker.mode.ExemptMechanism;
import com.prisario.applocker.mode.LockWrapper;
import com.prisario.applocker.mode.PasswordModel;
import com.prisario.applocker.mode.receiver.AppInstalledReceiver;
import com.prisario.applocker.util.DateUtil;
import com.lb.library.L;
import com.lb.library.NetUtils;

import java.util.ArrayList;

public class LockService extends Service {

	/**
	 * Sentinel held in mCurrentPackageName when no app is currently let through.
	 */
	public static final String PACKAGE_NAME_NONE = "none_package_name";
	public static final String ACTION_CHECK_STATE = "ACTION_CHECK_STATE";

	private static final int TASK_INTERVAL_TIME = 500;
	private final static int MSG_CHECK_PACKAGENAME = 11;
	private BaseTopPackageProvider mTopPackageProvider;
	private ComponentName mComponentName;
	private String mCurrentPackageName = PACKAGE_NAME_NONE;
	private ExemptMechanism mExemptMechanism = new ExemptMechanism();

	private boolean isScreenOn;
	/**
	 * When false, checkTopPackageName does nothing; only screen-off and ACTION_CHECK_STATE set it
	 * back to true.
	 */
	private boolean isLockEnabledWithTimely = true;
	/**
	 * Read once when the service object is built and refreshed only on ACTION_CHECK_STATE, so
	 * MyApplication.mPreference must exist before the service is created.
	 */
	private boolean mTimelyPreferenceValue = MyApplication.mPreference.getTimelyLockValue();
	private WifiStateChangeReceiver mReceiver;
	private AppInstalledReceiver mAppReceiver;
	private Binder mBinder = new LockBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		startForeground(0, null);
		setPasswordComponentName(PasswordModel.getPasswordType());
		mTopPackageProvider = BaseTopPackageProvider.create(getApplicationContext());
		L.e("LockService", "BaseTopPackageProvider-->" + mTopPackageProvider.getClass().getSimpleName());
		mReceiver = new WifiStateChangeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// TIME_TICK arrives each minute, so a timing-lock window is re-evaluated at most a minute
		// late; connectivity changes re-evaluate the Wi-Fi condition.
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(ACTION_CHECK_STATE);
		registerReceiver(mReceiver, filter);

		mAppReceiver = new AppInstalledReceiver();
		IntentFilter mfilter = new IntentFilter();
		mfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		mfilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: URI, so without this data scheme the filter would
		// match none of them.
		mfilter.addDataScheme("package");
		registerReceiver(mAppReceiver, mfilter);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Seeds the screen state, since the receiver only learns it from later on and off
		// broadcasts.
		isScreenOn = pm.isScreenOn();
		checkTaskState();
	}

	class WifiStateChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (Intent.ACTION_SCREEN_ON.equals(action)) {
					isScreenOn = true;
				} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
					// If this app itself is in front when the screen goes off, the password screen
					// opens over it so that coming back needs a fresh unlock; the app that was let
					// through is then forgotten.
					String top = mTopPackageProvider.queryTopPackageName();
					if (getPackageName().equals(top)) {
						openLockActivity(getPackageName());
					}
					isScreenOn = false;
					isLockEnabledWithTimely = true;
					setCurrentPackageName(PACKAGE_NAME_NONE);
				} else if (ACTION_CHECK_STATE.equals(action)) {
					mTimelyPreferenceValue = MyApplication.mPreference.getTimelyLockValue();
					isLockEnabledWithTimely = true;
				}
				checkTaskState();
			}
		}
	}

	public class LockBinder extends Binder {
		/**
		 * Gives bound clients the service instance itself, so they can call the exempt,
		 * package-name and component setters.
		 */
		public LockService getService() {
			return LockService.this;
		}
	}

	/**
	 * Each message runs one check and queues the next, forming a 500 ms loop that runs until
	 * removeMessages clears the pending message.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			checkTopPackageName();
			sendEmptyMessageDelayed(MSG_CHECK_PACKAGENAME, TASK_INTERVAL_TIME);
		}
	};

	public void startCheckTopPackageNameTask() {
		L.i("LockService", "startCheckTopPackageNameTask");
		// The hasMessages guard stops repeated starts, such as one from every TIME_TICK, from
		// creating a second parallel loop.
		if (!mHandler.hasMessages(MSG_CHECK_PACKAGENAME)) {
			mHandler.sendEmptyMessageDelayed(MSG_CHECK_PACKAGENAME, TASK_INTERVAL_TIME);
		}
	}

	public void stopCheckTopPackageNameTask() {
		L.i("LockService", "stopCheckTopPackageNameTask");
		mHandler.removeMessages(MSG_CHECK_PACKAGENAME);
	}

	private void checkTopPackageName() {
		if (isLockEnabledWithTimely) {
			String topPackageName = mTopPackageProvider.queryTopPackageName();
			L.i("LockService", "checkTopPackageName:" + topPackageName);
			// Skips null results, this app and the app already let through. Any other app in front
			// clears the let-through name first, so if app A was unlocked and the user switches to
			// B and back, A is checked again. An exempted locked app becomes the let-through name
			// instead of getting the lock screen.
			if (topPackageName != null && !topPackageName.equals(getPackageName()) && !topPackageName.equals(mCurrentPackageName)) {
				setCurrentPackageName(null);
				boolean isLocked = AppWrapper.getInstance().hasLocked(topPackageName);
				if (isLocked) {
					if (!mExemptMechanism.isExempted(topPackageName)) {
						openLockActivity(topPackageName);
					} else {
						setCurrentPackageName(topPackageName);
					}
				}
			}
		}
	}

	public void startOnceExemptyModel() {
		mExemptMechanism.setEnabled(true);
	}

	public void stopExemptyModel() {
		mExemptMechanism.setEnabled(false);
	}

	/**
	 * null maps to the sentinel; storing a real name while the timely preference is off also
	 * pauses checking.
	 */
	public void setCurrentPackageName(String name) {
		if (name != null) {
			mCurrentPackageName = name;
		} else {
			mCurrentPackageName = PACKAGE_NAME_NONE;
		}
		// 未开启及时锁时，某应用解锁后暂停检测，直到屏幕关闭或状态刷新
		if (!mTimelyPreferenceValue && !PACKAGE_NAME_NONE.equals(mCurrentPackageName)) {
			isLockEnabledWithTimely = false;
		}
	}

	/**
	 * Types other than the two known values leave the previous component in place.
	 */
	public void setPasswordComponentName(int type) {
		switch (type) {
		case PasswordModel.PASSWORD_PICTURE:
			mComponentName = new ComponentName(getApplicationContext(), ActivityDeblockPicture.class);
			break;
		case PasswordModel.PASSWORD_NUMBER:
			mComponentName = new ComponentName(getApplicationContext(), ActivityDeblockNumber.class);
			break;
		}
	}

	private void openLockActivity(String lockedAppPackageName) {
		// Skipped while a deblock screen is already open, so the 500 ms polling doesn't stack new
		// ones; FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service.
		if (!ActivityBaseDeblock.isOpened) {
			Intent intent = new Intent();
			intent.setComponent(mComponentName);
			intent.putExtra(ActivityBaseDeblock.KEY_TARGET_PACKAGENAME, lockedAppPackageName);
			intent.putExtra(ActivityBaseDeblock.KEY_FROM_COMPONENT, ActivityBaseDeblock.FROM_LOCKSERVICE);
			intent.putExtra(ActivityBaseDeblock.KEY_TARGET, ActivityBaseDeblock.TARGET_VERIFY_PASSWORD);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	public ComponentName getComponentName() {
		return mComponentName;
	}

	private void checkTaskState() {
		int lockType = MyApplication.mPreference.getLockTypeValue();
		L.i("LockService", "isTaskEnbaledForWifi-->type:" + lockType);
		// Example: in LOCATION_LOCK mode while connected to an SSID not in the stored list,
		// polling stops even with the screen on.
		if (isScreenOn && isTaskEnbaledForWifi(lockType) && isTaskEnbaledForTime(lockType)) {
			startCheckTopPackageNameTask();
		} else {
			stopCheckTopPackageNameTask();
		}
	}

	private boolean isTaskEnbaledForWifi(int lockType) {
		if (lockType == LockWrapper.LOCATION_LOCK) {
			String ssid = NetUtils.getCurrentWifiSSID(getApplicationContext());
			L.i("LockService", "isTaskEnbaledForWifi-->ssid:" + ssid);
			// This call also refreshes LockWrapper's cached snapshot; a null SSID or one with no
			// match gives false.
			ArrayList<LocationWifiEntity> list = LockWrapper.getInstance().getLocationLockList();
			if (list != null) {
				for (LocationWifiEntity entity : list) {
					if (entity.getWifiName().equals(ssid)) {
						L.i("LockService", "isTaskEnbaledForWifi:true");
						return true;
					}
				}
			}
			L.i("LockService", "isTaskEnbaledForWifi:false");
			return false;
		} else {
			L.i("LockService", "isTaskEnbaledForWifi:true");
			return true;
		}
	}

	private boolean isTaskEnbaledForTime(int lockType) {
		if (lockType == LockWrapper.TIMING_LOCK) {
			TimingEntity entity = MyApplication.mPreference.getTimingLockValue(getApplicationContext());
			// Whether the current time counts as inside the window is decided by
			// DateUtil.compareDate from the stored start and end.
			return DateUtil.compareDate(entity.getStartTime(), entity.getEndTime());
		} else {
			L.i("LockService", "isTaskEnbaledForTime:true");
			return true;
		}
	}

	@Override
	public void onDestroy() {
		// Unregisters both receivers and removes the pending poll, so no check runs after
		// destruction.
		unregisterReceiver(mReceiver);
		unregisterReceiver(mAppReceiver);
		stopCheckTopPackageNameTask();
		stopForeground(true);
		super.onDestroy();
	}

}
