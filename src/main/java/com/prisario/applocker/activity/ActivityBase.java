/*
 * Base for the app's activities. Each one paints a light grey window background and is kept in
 * MyApplication.activityList from onCreate to onDestroy. A subclass can opt in to observe
 * AppWrapper app-list changes for the same span.
 */
package com.prisario.applocker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.prisario.applocker.mode.AppWrapper;
import com.prisario.applocker.util.MyToast;

public abstract class ActivityBase extends Activity implements AppWrapper.AppObserver {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全局背景色
		getWindow().getDecorView().setBackgroundColor(0xffebebeb);

		MyApplication.activityList.add(this);
		if (isRequestAppWrapperOberserver()) {
			AppWrapper.getInstance().addObserver(this);
		}
	}

	@Override
	protected void onDestroy() {
		MyApplication.activityList.remove(this);
		if (isRequestAppWrapperOberserver()) {
			AppWrapper.getInstance().removeObserver(this);
		}
		super.onDestroy();
	}

	@Override
	public void onAppListChanged() {

	}

	/**
	 * Subclasses return true to receive onAppListChanged. onCreate and onDestroy both read this,
	 * so the value must stay the same for the activity's whole life, or the observer is added
	 * without being removed.
	 */
	protected boolean isRequestAppWrapperOberserver() {
		return false;
	}

	public void showToast(int resId) {
		MyToast.showToast(this, getString(resId));
	}

	public void handleBackPressed(View view) {
		onBackPressed();
	}
}
