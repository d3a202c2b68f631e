/*
 * Stores either a number or a picture password and keeps only one at a time, because setting
 * either one to non-null clears the other. getPasswordType reports number whenever a number
 * password is stored and picture otherwise, including when neither is set.
 */
package com.prisario.applocker.mode;

import com.prisario.applocker.activity.MyApplication;
import com.lb.library.L;

public class PasswordModel {

	public static final int PASSWORD_NUMBER = 2;
	public static final int PASSWORD_PICTURE = 1;

	public static int getPasswordType() {
		String password = getNumberPassword();
		if (password != null) {
			return PASSWORD_NUMBER;
		} else {
			return PASSWORD_PICTURE;
		}
	}

	public static String getNumberPassword() {
		return MyApplication.mPreference.getNumberPasswordValue();
	}

	/**
	 * The mutual calls stop after one step, because the cleared side is always set with null.
	 */
	public static void setNumberPassword(String numberPassword) {
		MyApplication.mPreference.setNumberPasswordValue(numberPassword);
		if (numberPassword != null) {
			setPicturePassword(null);
		}
	}

	public static String getPicturePassword() {
		return MyApplication.mPreference.getPicturePasswordValue();
	}

	public static void setPicturePassword(String picturePassword) {
		L.e("PasswordModel", "PasswordModel-->picturePassword：" + (picturePassword != null ? "set" : "null"));
		MyApplication.mPreference.setPicturePasswordValue(picturePassword);
		if (picturePassword != null) {
			setNumberPassword(null);
		}
	}
}
