/*
 * Stand-in for the maker's app-wall title-bar icon (not rebuilt here): an empty view that keeps the number.
 */
package com.prisario.appwall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AppWallView extends View {
	private String mAppNum;

	public AppWallView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAppNum(String num) {
		mAppNum = num;
	}
}
