/*
 * Caches the current theme color for the process. setSkinColor takes a color from the
 * default_color_array resource by position, saves it to the app preferences and then updates the
 * cache; position must be a valid index into that array. The cached value is 0 until one of the
 * setters runs.
 */
package com.prisario.applocker.mode;

import android.content.Context;

import com.prisario.applocker.activity.MyApplication;

import protect.privacy.security.applocker.R;

// 主题颜色
public class ColorManager {

	private static ColorManager instance;
	private int mCurrentColor;

	public static synchronized ColorManager getInstance() {
		if (instance == null) {
			instance = new ColorManager();
		}
		return instance;
	}

	public void notifyColorChanged(int color) {
		mCurrentColor = color;
	}

	public int getCurrentColor() {
		return mCurrentColor;
	}

	// 可选的颜色
	public int[] getSkinColor(Context context) {
		return context.getResources().getIntArray(R.array.default_color_array);
	}

	public void setSkinColor(Context context, int position) {
		int color = getSkinColor(context)[position];
		MyApplication.mPreference.setSkinColorValue(color);
		notifyColorChanged(color);
	}
}
