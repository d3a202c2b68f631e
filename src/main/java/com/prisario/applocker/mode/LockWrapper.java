/*
 * Process-wide singleton that reads and writes the lock mode, the timing window and the list of
 * Wi-Fi location entries, all kept in MyApplication.mPreference. init must be called with a
 * Context before the timing or location methods, because those pass mContext to the preference
 * calls. setLockType and every change to the location list rewrite the stored value and then call
 * notifyLockChanged, which runs each registered observer in turn on the caller's thread.
 * getLocationLockList also fills the cached mList, which getLocationLockChild reads by index.
 */
package com.prisario.applocker.mode;

import android.content.Context;

import com.prisario.applocker.activity.MyApplication;
import com.prisario.applocker.entity.LocationWifiEntity;
import com.prisario.applocker.entity.TimingEntity;

import java.util.ArrayList;

public class LockWrapper {

	public interface LockObserver {
		void onLockChanged();
	}

	/**
	 * Values stored by setLockType; LockService compares the stored value with TIMING_LOCK and
	 * LOCATION_LOCK to decide whether polling may run.
	 */
	public final static int DEFAULT_LOCK = 0;
	public final static int TIMING_LOCK = 1;
	public final static int LOCATION_LOCK = 2;
	/**
	 * Snapshot filled by getLocationLockList and returned as the same instance each time, so a
	 * later read replaces what earlier callers hold.
	 */
	private final ArrayList<LocationWifiEntity> mList = new ArrayList<LocationWifiEntity>();

	private Context mContext;
	private static LockWrapper instance;

	private final ArrayList<LockObserver> mObservers = new ArrayList<LockWrapper.LockObserver>();

	/**
	 * Lazily creates the single instance; synchronized so two threads can't each build one.
	 */
	public static synchronized LockWrapper getInstance() {
		if (instance == null) {
			instance = new LockWrapper();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context;
	}

	public void notifyLockChanged() {
		for (LockObserver observer : mObservers) {
			observer.onLockChanged();
		}
	}

	public int getLockType() {
		return MyApplication.mPreference.getLockTypeValue();
	}

	public void setLockType(int lockType) {
		MyApplication.mPreference.setLockTypeValue(lockType);
		notifyLockChanged();
	}

	/**
	 * When nothing is stored, saves and returns a default with start 17 hours (61,200,000 ms) and
	 * end 9 hours (32,400,000 ms), so later reads find a value.
	 */
	public TimingEntity getTimingLock() {
		TimingEntity entity = MyApplication.mPreference.getTimingLockValue(mContext);
		if (entity == null) {
			entity = new TimingEntity();
			entity.setStartTime(17 * 60 * 60 * 1000);
			entity.setEndTime(9 * 60 * 60 * 1000);
			MyApplication.mPreference.setTimingLockValue(mContext, entity);
		}
		return entity;
	}

	public void setTimingLock(TimingEntity entity) {
		MyApplication.mPreference.setTimingLockValue(mContext, entity);
	}

	public ArrayList<LocationWifiEntity> getLocationLockList() {
		ArrayList<LocationWifiEntity> list = MyApplication.mPreference.getLocationLockValue(mContext);
		if (list == null) {
			return null;
		} else {
			mList.clear();
			mList.addAll(list);
			return mList;
		}
	}

	/**
	 * Reads the stored list, or starts an empty one when none exists, appends the entry and writes
	 * the whole list back; no duplicate check happens here, and isLocationExist is the separate
	 * check.
	 */
	public void addLocationLock(LocationWifiEntity entity) {
		ArrayList<LocationWifiEntity> list = MyApplication.mPreference.getLocationLockValue(mContext);
		if (list == null) {
			list = new ArrayList<LocationWifiEntity>();
		}
		list.add(entity);
		MyApplication.mPreference.setLocationLockValue(mContext, list);
		notifyLockChanged();
	}

	/**
	 * The index refers to the snapshot from the last getLocationLockList call, not to the stored
	 * list.
	 */
	public LocationWifiEntity getLocationLockChild(int index) {
		return mList.get(index);
	}

	/**
	 * The index is applied to a freshly read stored list, so it matches the snapshot only if
	 * nothing changed in between; the same holds for updateLocationLockChild.
	 */
	public void removeLocationLockChild(int index) {
		ArrayList<LocationWifiEntity> list = MyApplication.mPreference.getLocationLockValue(mContext);
		list.remove(index);
		MyApplication.mPreference.setLocationLockValue(mContext, list);
		notifyLockChanged();
	}

	public void updateLocationLockChild(int index, String name, String wifiName) {
		ArrayList<LocationWifiEntity> list = MyApplication.mPreference.getLocationLockValue(mContext);
		LocationWifiEntity entity = list.get(index);
		entity.setLocationName(name);
		entity.setWifiName(wifiName);
		MyApplication.mPreference.setLocationLockValue(mContext, list);
		notifyLockChanged();
	}

	/**
	 * Returns true when any stored entry's Wi-Fi name equals the given name exactly; an absent or
	 * empty list gives false.
	 */
	public boolean isLocationExist(String wifiName) {
		ArrayList<LocationWifiEntity> list = MyApplication.mPreference.getLocationLockValue(mContext);
		if (list == null || list.size() == 0) {
			return false;
		} else {
			for (LocationWifiEntity l : list) {
				if (l.getWifiName().equals(wifiName)) {
					return true;
				}
			}
		}
		return false;
	}

	public void addObserver(LockObserver observer) {
		mObservers.add(observer);
	}

	public void removeObserver(LockObserver observer) {
		mObservers.remove(observer);
	}
}
