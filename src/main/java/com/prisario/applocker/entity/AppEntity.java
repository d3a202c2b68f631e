/*
 * Describes one installed app for the lock lists, combining loader data with the lock time read
 * back from the database. Equality and hash use only the package name, so indexOf, contains and
 * remove in AppWrapper match any entry with the same package whatever its name, icon or lock
 * state.
 */
package com.prisario.applocker.entity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class AppEntity {
	private String mName;
	private String mPackageName;
	private Drawable mIcon;
	private boolean mLocked;
	// 加锁时间
	private long mTime;
	private String mDescribe;

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	// 同一个包的第二个启动项名称
	public void appendName(String name) {
		if (name != null && !name.equals(mName)) {
			mName = mName + "/" + name;
		}
	}

	public String getPackageName() {
		return mPackageName;
	}

	public void setPackageName(String packageName) {
		mPackageName = packageName;
	}

	public Drawable getIcon() {
		return mIcon;
	}

	public void setIcon(Drawable icon) {
		mIcon = icon;
	}

	public boolean isLocked() {
		return mLocked;
	}

	public void setLocked(boolean locked) {
		mLocked = locked;
	}

	public long getTime() {
		return mTime;
	}

	public void setTime(long time) {
		mTime = time;
	}

	public String getDescribe() {
		return mDescribe;
	}

	public void setDescribe(String describe) {
		mDescribe = describe;
	}

	@Override
	public boolean equals(Object obj) {
		// 按包名比较
		return obj instanceof AppEntity && TextUtils.equals(mPackageName, ((AppEntity) obj).mPackageName);
	}

	@Override
	public int hashCode() {
		return mPackageName == null ? 0 : mPackageName.hashCode();
	}
}
