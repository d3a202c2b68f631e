/*
 * Holds one on/off flag; isExempted returns that flag whatever package name is passed.
 */
package com.prisario.applocker.mode;

// 豁免: 开启时(如从本应用打开相册), 来到前台的加锁应用不再弹出解锁界面
public class ExemptMechanism {

	private boolean mEnabled;

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public boolean isExempted(String packageName) {
		return mEnabled;
	}
}
