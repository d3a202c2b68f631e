/*
 * Runs the intrusion alert settings screen: an on/off switch, a photo count chosen in a dialog and
 * a link to the alert list. All values are read from and written to MyApplication.mPreference. The
 * unread badge is recomputed in onStart, so it updates when the user returns from the alert list.
 */
package com.prisario.applocker.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prisario.applocker.activity.dialog.DialogSelectPhotoCount;
import com.prisario.applocker.database.DBHandler;
import com.prisario.applocker.view.skin.ColorSquareImageView;

import protect.privacy.security.applocker.R;

public class ActivityIntrudeAlertSetting extends ActivityBase implements
		android.view.View.OnClickListener
{

	private TextView mPhotoNumber;
	private TextView mAlertCount;
	private ColorSquareImageView mSwitchAlert;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_intrude_alert_setting);
		initView();
		// The switch is drawn from the stored preference so it matches the saved value on entry.
		changedSwitchStyle(MyApplication.mPreference.getIntrudeAlertValue());

		setCountString(MyApplication.mPreference.getAlertPhotoCountValue());
	}

	private void initView()
	{
		View layout = findViewById(R.id.lock_alert);
		TextView title = (TextView) layout.findViewById(R.id.item_title);
		TextView descrs = (TextView) layout.findViewById(R.id.item_descrs);
		title.setText(getString(R.string.intrude_alert));
		descrs.setText(getString(R.string.intrude_alert_photograph));

		mSwitchAlert = (ColorSquareImageView) layout
				.findViewById(R.id.item_switch);
		mSwitchAlert.setOnClickListener(this);
		findViewById(R.id.photograph_number).setOnClickListener(this);
		mPhotoNumber = (TextView) findViewById(R.id.photograph_number_text);

		findViewById(R.id.look_alert).setOnClickListener(this);
		mAlertCount = (TextView) findViewById(R.id.alert_count);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		boolean hasRead = MyApplication.mPreference.getHasReadAlertValue();
		int count = DBHandler.getInstance().queryUnreadAlertCount();
		// The badge shows only while the alerts are unread and the database reports at least one
		// unread alert.
		if (!hasRead && count > 0)
		{
			mAlertCount.setText(getString(R.string.not_read_alert,count));
			mAlertCount.setVisibility(View.VISIBLE);
		} else
			mAlertCount.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view)
	{
		boolean switchOn = false;
		switch (view.getId())
		{
		case R.id.photograph_number:
			setPhotoCount();
			break;
		case R.id.look_alert:
			Intent intent = new Intent();
			intent.setClass(this, ActivityIntrudeAlert.class);
			startActivity(intent);
			break;
		case R.id.item_switch:
			// The new value is the opposite of the switch's selected state, which
			// changedSwitchStyle keeps equal to the stored preference.
			switchOn = mSwitchAlert.isSelected() ? false : true;
			MyApplication.mPreference.setIntrudeAlertValue(switchOn);
			changedSwitchStyle(switchOn);
			break;
		default:
			break;
		}
	}

	private void changedSwitchStyle(boolean on)
	{
		mSwitchAlert.setSelected(on);
		mSwitchAlert.setColorFilterEnabled(on);
	}

	// 选择拍照的数量
	private void setPhotoCount()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		final DialogSelectPhotoCount view = new DialogSelectPhotoCount(this,
				MyApplication.mPreference.getAlertPhotoCountValue());
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		view.setOnCountSelectListener(new DialogSelectPhotoCount.OnCountSelectListener()
		{
			@Override
			public void onCountSelected(int count)
			{
				// A count of -1 means nothing was chosen, so no value is stored, but the dialog is
				// dismissed in either case.
				if (count != -1)
				{
					setCountString(count);
					MyApplication.mPreference.setAlertPhotoCountValue(count);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// 显示拍照的数量
	private void setCountString(int count)
	{
		// Converts the stored value to the number shown: 0, 1 and 2 display as 1, 2 and 3, while 3
		// displays as 5.
		if (count == 3)
			count += 2;
		else
			count += 1;
		mPhotoNumber.setText(getString(R.string.number_order, count));
	}
}
