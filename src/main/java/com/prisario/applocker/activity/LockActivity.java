/*
 * Shows four lock options as switch rows: the install reminder and exit lock are plain preference
 * booleans, while timing lock and location lock both map onto the single lock type held by
 * LockWrapper, so at most one of those two can be on. The activity registers as a LockWrapper
 * observer in onCreate and unregisters in onDestroy. onLockChanged redraws switches 2 and 3 and
 * shows either the start/end time panel or the saved location list. Picking a time saves the
 * TimingEntity and sends ACTION_CHECK_STATE to this package, and location rows open
 * AddLocationActivity with a list index, or -1 to add.
 */
package com.prisario.applocker.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisario.applocker.activity.dialog.DialogTime;
import com.prisario.applocker.entity.LocationWifiEntity;
import com.prisario.applocker.entity.TimingEntity;
import com.prisario.applocker.mode.LockWrapper;
import com.prisario.applocker.util.DateUtil;
import com.prisario.applocker.view.skin.ColorSquareImageView;

import java.util.ArrayList;

import protect.privacy.security.applocker.R;

public class LockActivity extends ActivityBase implements View.OnClickListener, LockWrapper.LockObserver {
	/**
	 * Parallel arrays: row i uses layouts[i], mTitles[i] and mDescrs[i], and the same i is the
	 * switch position used by MyOnClickListener and changedSwitchStyle (2 is timing, 3 is
	 * location), so a new row needs all three arrays and both if/switch chains updated.
	 */
	private final int[] layouts = {R.id.lock_remind, R.id.lock_timely, R.id.lock_timing,
			R.id.lock_location
	};
	private final int[] mTitles = {R.string.install_app_remind, R.string.timely_lock,
			R.string.timing_lock, R.string.location_lock
	};
	private final int[] mDescrs = {R.string.windows_asked_lock, R.string.open_exit_black_lock,
			R.string.rules_time_auto_lock, R.string.limit_address_auto_lock
	};
	private ColorSquareImageView[] mSwitchs;
	private TextView mTimelyText;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock);
		LockWrapper.getInstance().addObserver(this);
		initView();
		// Must run after initView, because it uses the time and location views that initView looks
		// up.
		onLockChanged();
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
			// Only rows 2 and 3 use the lock type; they show on only when it equals their
			// constant.
			int type = LockWrapper.getInstance().getLockType();
			if (i == 0) {
				boolean isOpen = MyApplication.mPreference.getInstallLockRemindValue();
				mSwitch.setSelected(isOpen);
				mSwitch.setColorFilterEnabled(isOpen);
			} else if (i == 1) {
				boolean isOpen = MyApplication.mPreference.getTimelyLockValue();
				mSwitch.setSelected(isOpen);
				mSwitch.setColorFilterEnabled(isOpen);
				// The fixed description is replaced by an on/off text, and the TextView is kept so
				// the click handler can swap it when the switch toggles.
				desc.setText(isOpen ? R.string.open_exit_black_lock : R.string.close_exit_black_lock);
				mTimelyText = desc;
			} else if (i == 2) {
				if (type == LockWrapper.TIMING_LOCK) {
					mSwitch.setSelected(true);
					mSwitch.setColorFilterEnabled(true);
				} else {
					mSwitch.setSelected(false);
					mSwitch.setColorFilterEnabled(false);
				}
			} else if (i == 3) {
				if (type == LockWrapper.LOCATION_LOCK) {
					mSwitch.setSelected(true);
					mSwitch.setColorFilterEnabled(true);
				} else {
					mSwitch.setSelected(false);
					mSwitch.setColorFilterEnabled(false);
				}
			}
			mSwitchs[i] = mSwitch;
			mSwitch.setOnClickListener(new MyOnClickListener(i));
		}

		// Found after the loop; onLockChanged reads these fields and would fail if they were still
		// null.
		mTimingView = (LinearLayout) findViewById(R.id.timing_layout);
		mStartTime = (TextView) findViewById(R.id.start_time);
		mEndTime = (TextView) findViewById(R.id.end_time);
		((LinearLayout) findViewById(R.id.timing_start)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.timing_end)).setOnClickListener(this);

		mLocationView = (LinearLayout) findViewById(R.id.location_layout);
		mLocationList = (LinearLayout) findViewById(R.id.location_list);
		((LinearLayout) findViewById(R.id.location_add)).setOnClickListener(this);
	}

	/**
	 * The selected state is what every click handler reads to decide the new value, so both it and
	 * the color filter must be set together.
	 */
	private void changedSwitchStyle(int position, boolean isOpen) {
		mSwitchs[position].setSelected(isOpen);
		mSwitchs[position].setColorFilterEnabled(isOpen);
	}

	@Override
	public void onLockChanged() {
		int type = LockWrapper.getInstance().getLockType();
		if (type == LockWrapper.TIMING_LOCK) {
			changedSwitchStyle(2, true);
			changedSwitchStyle(3, false);
			TimingEntity ent = LockWrapper.getInstance().getTimingLock();
			mStartTime.setText(DateUtil.longToString(ent.getStartTime()));
			mEndTime.setText(DateUtil.longToString(ent.getEndTime()));
			mTimingView.setVisibility(View.VISIBLE);
			mLocationView.setVisibility(View.GONE);
		} else if (type == LockWrapper.LOCATION_LOCK) {
			changedSwitchStyle(3, true);
			changedSwitchStyle(2, false);
			// onLockChanged can run many times, so old rows are cleared first; without this each
			// call would append a second copy of the list.
			mLocationList.removeAllViews();
			mList = LockWrapper.getInstance().getLocationLockList();
			// A null list leaves the panel visible but empty.
			if (mList != null) {
				// One 1-pixel-high MATCH_PARENT params object is shared by all dividers; each
				// entry adds a row plus a divider, so 3 entries give 6 children, with a divider
				// after the last one too.
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
				int color = getResources().getColor(R.color.divider);
				for (int i = 0; i < mList.size(); i++) {
					LocationWifiEntity ent = mList.get(i);
					View view = getLayoutInflater().inflate(R.layout.activity_lock_location_item, null);
					((TextView) view.findViewById(R.id.location_name)).setText(ent.getLocationName());
					((TextView) view.findViewById(R.id.wifi_name)).setText(ent.getWifiName());
					// The index captured here is the entry's position in the list from
					// getLocationLockList, and AddLocationActivity receives it as "position".
					view.setOnClickListener(new MyLocationUpdateOnClick(i));
					View line = new View(getApplicationContext());
					line.setLayoutParams(params);
					line.setBackgroundColor(color);
					mLocationList.addView(view);
					mLocationList.addView(line);
				}
			}
			mLocationView.setVisibility(View.VISIBLE);
			mTimingView.setVisibility(View.GONE);
		} else {
			changedSwitchStyle(2, false);
			changedSwitchStyle(3, false);
			mTimingView.setVisibility(View.GONE);
			mLocationView.setVisibility(View.GONE);
		}
	}

	class MyOnClickListener implements View.OnClickListener {
		private int position;

		public MyOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (position) {
				case 0:
					// Each click inverts the current selected state, e.g. selected true gives
					// isOpen false.
					boolean isOpen = (mSwitchs[position].isSelected()) ? false : true;
					MyApplication.mPreference.setInstallLockRemindValue(isOpen);
					changedSwitchStyle(position, isOpen);
					break;
				case 1:
					boolean isOpen2 = (mSwitchs[position].isSelected()) ? false : true;
					MyApplication.mPreference.setTimelyLockValue(isOpen2);
					// setPackage limits the broadcast to receivers in this app.
					Intent intent = new Intent("ACTION_CHECK_STATE");
					intent.setPackage(getPackageName());
					sendBroadcast(intent);
					mTimelyText.setText(
							isOpen2 ? getString(R.string.open_exit_black_lock) : getString(R.string.close_exit_black_lock));
					changedSwitchStyle(position, isOpen2);
					break;
				case 2:
					boolean isOpen3 = (mSwitchs[position].isSelected()) ? false : true;
					// Turning timing on sets TIMING_LOCK, which replaces LOCATION_LOCK if that was
					// the type; turning it off sets DEFAULT_LOCK. Only this switch is restyled
					// here; switch 3 and the panels change only in onLockChanged.
					LockWrapper.getInstance().setLockType(isOpen3 ? LockWrapper.TIMING_LOCK : LockWrapper.DEFAULT_LOCK);
					changedSwitchStyle(position, isOpen3);
					break;
				case 3:
					boolean isOpen4 = (mSwitchs[position].isSelected()) ? false : true;
					// Mirror of case 2: on gives LOCATION_LOCK, off gives DEFAULT_LOCK.
					LockWrapper.getInstance().setLockType(isOpen4 ? LockWrapper.LOCATION_LOCK : LockWrapper.DEFAULT_LOCK);
					changedSwitchStyle(position, isOpen4);
					break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.timing_start:
				// 0 means start time and 1 means end time; DialogTime gets this value and passes
				// it back to onTimeSelected.
				setStartEndTime(0);
				break;
			case R.id.timing_end:
				setStartEndTime(1);
				break;
			case R.id.location_add:
				Intent intent = new Intent();
				intent.setClass(this, AddLocationActivity.class);
				// -1 asks AddLocationActivity for a new entry, while list rows pass their index.
				intent.putExtra("position", -1);
				startActivity(intent);
				break;
		}
	}

	private TextView mStartTime;
	private TextView mEndTime;
	private LinearLayout mTimingView;

	private void setStartEndTime(final int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		// The entity is fetched once when the dialog opens, changed in place and then written back
		// with setTimingLock.
		final TimingEntity ent = LockWrapper.getInstance().getTimingLock();
		final DialogTime view = new DialogTime(this, type, ent);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		view.setOnTimeSelectListener(new DialogTime.OnTimeSelectListener() {
			@Override
			public void onTimeSelected(int type, int time) {
				// This type is the listener's parameter, not the outer one; a value other than 0
				// or 1 changes nothing but still saves, broadcasts and dismisses.
				if (type == 0) {
					mStartTime.setText(DateUtil.longToString(time));
					ent.setStartTime(time);
				} else if (type == 1) {
					mEndTime.setText(DateUtil.longToString(time));
					ent.setEndTime(time);
				}
				LockWrapper.getInstance().setTimingLock(ent);
				Intent intent = new Intent("ACTION_CHECK_STATE");
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private LinearLayout mLocationList;
	private LinearLayout mLocationView;

	private ArrayList<LocationWifiEntity> mList;

	class MyLocationUpdateOnClick implements View.OnClickListener {
		private int position;

		public MyLocationUpdateOnClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LockActivity.this, AddLocationActivity.class);
			intent.putExtra("position", position);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters so LockWrapper no longer calls back into this destroyed activity.
		LockWrapper.getInstance().removeObserver(this);
		super.onDestroy();
	}
}
