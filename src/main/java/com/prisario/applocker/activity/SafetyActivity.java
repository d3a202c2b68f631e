/*
 * Security settings screen with one switch row for the lock-gesture preference, a row that opens
 * the system notification-listener settings and a row that opens the intruder alert settings.
 * onStart refreshes the unread-alert badge, the alert on/off text and the notification badge each
 * time the screen becomes visible, so they reflect changes made in those screens.
 */
package com.prisario.applocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisario.adv.AdvManager;
import com.prisario.applocker.database.DBHandler;
import com.prisario.applocker.util.Util;
import com.prisario.applocker.view.skin.ColorSquareImageView;

import protect.privacy.security.applocker.R;

public class SafetyActivity extends ActivityBaseConnectService implements View.OnClickListener {
	/**
	 * Parallel one-entry arrays; the loop reads getLockGestureValue for every row, so a new row
	 * here would share that preference.
	 */
	private final int[] layouts = {R.id.lock_gesture};
	private final int[] mTitles = {R.string.show_lock_gesture};
	private final int[] mDescrs = {R.string.close_not_show_lock_gesture};
	private ColorSquareImageView[] mSwitchs;
	private TextView mAlertStatus;
	private ImageView mAlertMessage;
	private ImageView mNoticeMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safety);
		initView();
		AdvManager.getInstance().showBannerAdv((ViewGroup) findViewById(R.id.safety_adv_banner_layout));
	}

	private void initView() {
		mSwitchs = new ColorSquareImageView[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			View view = findViewById(layouts[i]);
			TextView title = (TextView) view.findViewById(R.id.item_title);
			TextView desc = (TextView) view.findViewById(R.id.item_descrs);
			ColorSquareImageView mSwitch = (ColorSquareImageView) view.findViewById(R.id.item_switch);
			title.setText(mTitles[i]);
			desc.setText(mDescrs[i]);
			boolean isOpen = MyApplication.mPreference.getLockGestureValue();
			mSwitch.setSelected(isOpen);
			mSwitch.setColorFilterEnabled(isOpen);
			mSwitchs[i] = mSwitch;
			mSwitch.setOnClickListener(new MyOnClickListener(i));
		}
		((LinearLayout) findViewById(R.id.notice_permission)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.intrude_alert_line)).setOnClickListener(this);
		mNoticeMessage = (ImageView) findViewById(R.id.notice_message);
		mAlertMessage = (ImageView) findViewById(R.id.intrude_alert_message);
		mAlertStatus = (TextView) findViewById(R.id.intrude_alert_status);
	}

	@Override
	protected void onStart() {
		super.onStart();
		boolean hasRead = MyApplication.mPreference.getHasReadAlertValue();
		int count = DBHandler.getInstance().queryUnreadAlertCount();
		// The badge shows only when the alerts are not marked read and at least one unread alert
		// is stored.
		if (!hasRead && count > 0) {
			mAlertMessage.setVisibility(View.VISIBLE);
		} else {
			mAlertMessage.setVisibility(View.GONE);
		}
		mAlertStatus.setText(MyApplication.mPreference.getIntrudeAlertValue() ? getString(R.string.open) : getString(R.string.close));
		// Shows the notice badge while notifications are disabled for this app.
		if (!Util.isNotificationEnabled(this)) {
			mNoticeMessage.setVisibility(View.VISIBLE);
		} else {
			mNoticeMessage.setVisibility(View.GONE);
		}
	}

	private void changedSwitchStyle(int position, boolean isOpen) {
		mSwitchs[position].setSelected(isOpen);
		mSwitchs[position].setColorFilterEnabled(isOpen);
	}

	class MyOnClickListener implements View.OnClickListener {
		private int position;

		public MyOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Only row 0 exists; it inverts the selected state, saves it and restyles the switch.
			if (position == 0) {
				boolean isOpen = (mSwitchs[position].isSelected()) ? false : true;
				MyApplication.mPreference.setLockGestureValue(isOpen);
				changedSwitchStyle(position, isOpen);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.notice_permission:
				// Called with the settings package before the settings screen is opened.
				setCurrentPackageName("com.android.settings");
				Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
				startActivity(intent);
				break;
			case R.id.intrude_alert_line:
				Intent intent2 = new Intent();
				intent2.setClass(this, ActivityIntrudeAlertSetting.class);
				startActivity(intent2);
				break;
		}
	}
}
