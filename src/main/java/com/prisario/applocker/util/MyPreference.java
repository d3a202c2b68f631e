/*
 * Wraps the app's private SharedPreferences file with a typed getter and setter per setting:
 * number and picture passwords, security question and answer, alert flags, lock type, disguise,
 * skin choices and the AvertUninStall flag. Each setter opens its own editor and commits at once,
 * so the value is written before it returns. Timing and location lock settings are not kept in
 * this file; those accessors hand off to LoadJsonUtis with the Context passed in.
 */
package com.prisario.applocker.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prisario.applocker.entity.LocationWifiEntity;
import com.prisario.applocker.entity.TimingEntity;
import com.prisario.applocker.mode.ColorManager;
import com.prisario.applocker.mode.LockWrapper;

import java.util.ArrayList;

public class MyPreference {

	/**
	 * Changing this name, or any key below, leaves previously stored values unread.
	 */
	private static final String PREFERENCE_NAME = "applocker_preference";

	private static final String KEY_NUMBER_PASSWORD = "NumberPassword";
	private static final String KEY_PICTURE_PASSWORD = "PicturePassword";
	private static final String KEY_SECURITY_QUESTION = "SecurityQuestion";
	private static final String KEY_SECURITY_ANSWER = "SecurityAnswer";
	private static final String KEY_SHOW_BACKUP_PWD = "ShowBackupPwd";
	private static final String KEY_SHOW_INTRUDE_ALERT = "ShowIntrudeAlert";
	private static final String KEY_HAS_READ_ALERT = "HasReadAlert";
	private static final String KEY_INTRUDE_ALERT = "IntrudeAlert";
	private static final String KEY_ALERT_PHOTO_COUNT = "AlertPhotoCount";
	private static final String KEY_INSTALL_LOCK_REMIND = "InstallLockRemind";
	private static final String KEY_TIMELY_LOCK = "TimelyLock";
	private static final String KEY_LOCK_GESTURE = "LockGesture";
	private static final String KEY_LOCK_TYPE = "LockType";
	private static final String KEY_DISGUISE_ID = "DisguiseId";
	private static final String KEY_SKIN_COLOR = "SkinColor";
	private static final String KEY_LOCK_SKIN = "LockSkin";
	private static final String KEY_FILE_SKIN = "FileSkin";
	private static final String KEY_AVERT_UNINSTALL = "AvertUninStall";

	/**
	 * Kept only to compute the default skin color.
	 */
	private Context mContext;
	private SharedPreferences mPreferences;

	public MyPreference(Context context) {
		mContext = context;
		mPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	private String getString(String key) {
		// A missing key gives null, which hasSecurity treats as not set.
		return mPreferences.getString(key, null);
	}

	// null 即清除
	private void putString(String key, String value) {
		// commit writes to storage on the calling thread before returning.
		mPreferences.edit().putString(key, value).commit();
	}

	private void putBoolean(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).commit();
	}

	private void putInt(String key, int value) {
		mPreferences.edit().putInt(key, value).commit();
	}

	// 数字密码
	public String getNumberPasswordValue() {
		return getString(KEY_NUMBER_PASSWORD);
	}

	public void setNumberPasswordValue(String value) {
		putString(KEY_NUMBER_PASSWORD, value);
	}

	// 图案密码
	public String getPicturePasswordValue() {
		return getString(KEY_PICTURE_PASSWORD);
	}

	public void setPicturePasswordValue(String value) {
		putString(KEY_PICTURE_PASSWORD, value);
	}

	// 密保问题
	public String getSecurityQuestionValue() {
		return getString(KEY_SECURITY_QUESTION);
	}

	public void setSecurityQuestionValue(String value) {
		putString(KEY_SECURITY_QUESTION, value);
	}

	public String getSecurityAnswerValue() {
		return getString(KEY_SECURITY_ANSWER);
	}

	public void setSecurityAnswerValue(String value) {
		putString(KEY_SECURITY_ANSWER, value);
	}

	// 是否已设置密保
	public boolean hasSecurity() {
		// Both parts must be non-empty. TextUtils.isEmpty treats null and the empty string alike,
		// so a question with a blank answer still gives false.
		return !TextUtils.isEmpty(getSecurityQuestionValue()) && !TextUtils.isEmpty(getSecurityAnswerValue());
	}

	// 主界面是否提示备份密码
	public boolean getShowBackupPwdValue() {
		return mPreferences.getBoolean(KEY_SHOW_BACKUP_PWD, false);
	}

	public void setShowBackupPwdValue(boolean value) {
		putBoolean(KEY_SHOW_BACKUP_PWD, value);
	}

	// 主界面是否提示入侵警报
	public boolean getShowIntrudeAlertValue() {
		return mPreferences.getBoolean(KEY_SHOW_INTRUDE_ALERT, false);
	}

	public void setShowIntrudeAlertValue(boolean value) {
		putBoolean(KEY_SHOW_INTRUDE_ALERT, value);
	}

	// 入侵警报是否已查看
	public boolean getHasReadAlertValue() {
		// Defaults to true, so nothing counts as unread before a value is stored.
		return mPreferences.getBoolean(KEY_HAS_READ_ALERT, true);
	}

	public void setHasReadAlertValue(boolean value) {
		putBoolean(KEY_HAS_READ_ALERT, value);
	}

	// 入侵警报开关
	public boolean getIntrudeAlertValue() {
		return mPreferences.getBoolean(KEY_INTRUDE_ALERT, false);
	}

	public void setIntrudeAlertValue(boolean value) {
		putBoolean(KEY_INTRUDE_ALERT, value);
	}

	// 拍照次数 0-3: 1次, 2次, 3次, 5次
	public int getAlertPhotoCountValue() {
		return mPreferences.getInt(KEY_ALERT_PHOTO_COUNT, 0);
	}

	/**
	 * Stores any int unchecked, so keeping it to the indexes above is up to callers.
	 */
	public void setAlertPhotoCountValue(int value) {
		putInt(KEY_ALERT_PHOTO_COUNT, value);
	}

	// 新安装应用加锁提醒
	public boolean getInstallLockRemindValue() {
		// Defaults to true, like the timely lock and gesture settings below: on until the user
		// turns it off.
		return mPreferences.getBoolean(KEY_INSTALL_LOCK_REMIND, true);
	}

	public void setInstallLockRemindValue(boolean value) {
		putBoolean(KEY_INSTALL_LOCK_REMIND, value);
	}

	// 及时锁
	public boolean getTimelyLockValue() {
		// LockingTest turns this off and expects the service to stop asking for the password until
		// the screen goes off.
		return mPreferences.getBoolean(KEY_TIMELY_LOCK, true);
	}

	public void setTimelyLockValue(boolean value) {
		putBoolean(KEY_TIMELY_LOCK, value);
	}

	// 显示手势轨迹
	public boolean getLockGestureValue() {
		return mPreferences.getBoolean(KEY_LOCK_GESTURE, true);
	}

	public void setLockGestureValue(boolean value) {
		putBoolean(KEY_LOCK_GESTURE, value);
	}

	// 锁类型
	public int getLockTypeValue() {
		// Falls back to LockWrapper.DEFAULT_LOCK when no type has been saved.
		return mPreferences.getInt(KEY_LOCK_TYPE, LockWrapper.DEFAULT_LOCK);
	}

	public void setLockTypeValue(int value) {
		putInt(KEY_LOCK_TYPE, value);
	}

	// 伪装界面, 0 为无
	public int getDisguiseIdValue() {
		return mPreferences.getInt(KEY_DISGUISE_ID, 0);
	}

	public void setDisguiseIdValue(int value) {
		putInt(KEY_DISGUISE_ID, value);
	}

	// 主题颜色
	public int getSkinColorValue() {
		// The default argument is evaluated on every call, so ColorManager is asked for its first
		// skin color even when a color is stored.
		return mPreferences.getInt(KEY_SKIN_COLOR, ColorManager.getInstance().getSkinColor(mContext)[0]);
	}

	public void setSkinColorValue(int value) {
		putInt(KEY_SKIN_COLOR, value);
	}

	// 锁屏皮肤 SkinInterface.getData()
	public String getLockSkinValue() {
		return getString(KEY_LOCK_SKIN);
	}

	public void setLockSkinValue(String value) {
		putString(KEY_LOCK_SKIN, value);
	}

	// 相册皮肤路径, 以 && 分隔
	public String getFileSkinValue() {
		// Stored as one string; this class neither joins nor splits it.
		return getString(KEY_FILE_SKIN);
	}

	public void setFileSkinValue(String value) {
		putString(KEY_FILE_SKIN, value);
	}

	// 防止卸载
	public void setAvertUninStallValue(boolean value) {
		// Write-only here; this class has no getter for this key.
		putBoolean(KEY_AVERT_UNINSTALL, value);
	}

	// 定时锁
	public TimingEntity getTimingLockValue(Context context) {
		// Not backed by the preferences file; LoadJsonUtis receives the Context argument, not
		// mContext.
		return LoadJsonUtis.getTimingLockJson(context);
	}

	public void setTimingLockValue(Context context, TimingEntity entity) {
		LoadJsonUtis.saveTimingLockJson(context, entity);
	}

	// 位置锁
	public ArrayList<LocationWifiEntity> getLocationLockValue(Context context) {
		// Hands the list of places and their Wi-Fi names to LoadJsonUtis in the same way.
		return LoadJsonUtis.getLocationWifiArrayJson(context);
	}

	public void setLocationLockValue(Context context, ArrayList<LocationWifiEntity> list) {
		LoadJsonUtis.saveLocationWifiArrayJson(context, list);
	}
}
