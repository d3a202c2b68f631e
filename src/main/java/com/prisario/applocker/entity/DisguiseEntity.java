/*
 * Holds one disguise screen: an asset path that DisguiseInfoActivity loads as a bitmap, and the
 * description it shows first.
 */
package com.prisario.applocker.entity;

// 伪装界面
public class DisguiseEntity {
	private String mPath;
	private String mDescribe;

	public String getPath() {
		return mPath;
	}

	public void setPath(String path) {
		mPath = path;
	}

	public String getDescribe() {
		return mDescribe;
	}

	public void setDescribe(String describe) {
		mDescribe = describe;
	}
}
