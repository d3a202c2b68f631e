/*
 * Time picker view for editing a TimingEntity's start time (type 0) or end time (any other type).
 * Times are milliseconds since midnight, split into hour and minute for a 24-hour picker. Picker
 * changes are tracked in timeHour and timeMinute. Save sends type and the rebuilt milliseconds to
 * the listener; cancel sends -1, -1.
 */
package com.prisario.applocker.activity.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.prisario.applocker.entity.TimingEntity;

import protect.privacy.security.applocker.R;

public class DialogTime extends LinearLayout implements TimePicker.OnTimeChangedListener,
		View.OnClickListener {
	private LayoutInflater inflater;
	private TimePicker timePicker;
	private TextView btnCancel, btnSave;
	private OnTimeSelectListener listener;
	private TimingEntity ent;
	private int type;
	private int timeHour, timeMinute;

	public DialogTime(Context context, int type, TimingEntity ent) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.type = type;
		this.ent = ent;
		initView();
		initValue();
	}

	private void initView() {
		View view = inflater.inflate(R.layout.dialog_time, null);
		timePicker = (TimePicker) view.findViewById(R.id.time_timepicker);
		btnCancel = (TextView) view.findViewById(R.id.time_cancel);
		btnSave = (TextView) view.findViewById(R.id.time_save);

		btnCancel.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		addView(view);
	}

	private void initValue() {
		int time;
		// Any type other than 0 edits the end time.
		if (type == 0) {
			time = ent.getStartTime();
		} else {
			time = ent.getEndTime();
		}
		// Example: 30600000 ms is 30600 s, then 510 min, so hour 8 and 510 % 60 = 30 minutes.
		timeHour = time / 1000 / 60 / 60;
		timeMinute = time / 1000 / 60 % 60;
		// The change listener is detached while the initial hour and minute are set, so setup
		// raises no callback.
		timePicker.setOnTimeChangedListener(null);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(timeHour);
		timePicker.setCurrentMinute(timeMinute);
		timePicker.setOnTimeChangedListener(this);
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		timeHour = hourOfDay;
		timeMinute = minute;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.time_cancel:
			if (listener != null) {
				listener.onTimeSelected(-1, -1);
			}
			break;
		case R.id.time_save:
			if (listener != null) {
				// Inverse of initValue: 8:30 gives (480 + 30) * 60 * 1000 = 30600000; 23:59 gives
				// 86340000, within int range.
				int time = (timeHour * 60 + timeMinute) * 60 * 1000;
				listener.onTimeSelected(type, time);
			}
			break;
		}
	}

	public static interface OnTimeSelectListener {
		public void onTimeSelected(int type, int time);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
	}
}
