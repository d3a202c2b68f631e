/*
 * Creates, edits or deletes a location lock that is tied to a Wi-Fi network name, stored through
 * LockWrapper. The "position" intent extra picks the mode: -1 or absent means a new entry, and any
 * other value loads that existing entry and turns the cancel button into delete. The Wi-Fi name is
 * chosen from the device's saved networks in a DialogWifiSelect dialog. Save checks the input and
 * rejects a network that another location already uses before it adds or updates the entry.
 */
package com.prisario.applocker.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.prisario.applocker.activity.dialog.DialogWifiSelect;
import com.prisario.applocker.activity.dialog.DialogWifiSelect.OnWifiSelectListener;
import com.prisario.applocker.entity.LocationWifiEntity;
import com.prisario.applocker.mode.LockWrapper;
import com.prisario.applocker.util.MyToast;

import java.util.List;

import protect.privacy.security.applocker.R;

public class AddLocationActivity extends ActivityBase implements OnClickListener {
	private EditText mEditName;
	private TextView mWifiName;
	/**
	 * Index of the entry being edited in LockWrapper, or -1 when creating a new one.
	 */
	private int position;
	/**
	 * Index of the last Wi-Fi picked in the dialog, passed back in so the dialog can show the
	 * current choice; -1 means nothing has been picked yet.
	 */
	private int selectId = -1;
	/**
	 * Set only in edit mode; the save path reads it only after confirming that position is not -1.
	 */
	private LocationWifiEntity ent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_location);
		Intent intent = getIntent();
		if (intent != null) {
			position = intent.getIntExtra("position", -1);
		}
		initView();
	}

	private void initView() {
		mEditName = (EditText) findViewById(R.id.location_edit);
		mWifiName = (TextView) findViewById(R.id.location_wifi);
		mWifiName.setOnClickListener(this);
		TextView cancel = (TextView) findViewById(R.id.location_close);
		TextView save = (TextView) findViewById(R.id.location_save);
		cancel.setOnClickListener(this);
		save.setOnClickListener(this);

		if (position != -1) {
			ent = LockWrapper.getInstance().getLocationLockChild(position);
			mEditName.setText(ent.getLocationName());
			mWifiName.setText(ent.getWifiName());
			cancel.setText(getString(R.string.delete));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location_wifi:
			selectedWifi();
			break;
		case R.id.location_close:
			// In edit mode this button deletes the entry; in create mode it only closes the
			// screen.
			if (position != -1) {
				LockWrapper.getInstance().removeLocationLockChild(position);
			}
			finish();
			break;
		case R.id.location_save:
			String name = mEditName.getText().toString().trim();
			if (name == null || "".equals(name)) {
				MyToast.showToast(this, getString(R.string.not_name_null));
			} else {
				String wifiName = mWifiName.getText().toString().trim();
				if (wifiName == null || "".equals(wifiName)) {
					MyToast.showToast(this, getString(R.string.not_location_null));
				} else {
					// The duplicate check is skipped when an existing entry keeps its own Wi-Fi
					// name, so re-saving an unchanged network is not reported as already existing.
					if ((position == -1 || !wifiName.equals(ent.getWifiName())) && LockWrapper.getInstance().isLocationExist(wifiName)) {
						MyToast.showToast(this, getString(R.string.exist_location));
					} else {
						if (position != -1) {
							LockWrapper.getInstance().updateLocationLockChild(position, name, wifiName);
						} else {
							LocationWifiEntity ent = new LocationWifiEntity();
							ent.setLocationName(name);
							ent.setWifiName(wifiName);
							LockWrapper.getInstance().addLocationLock(ent);
						}

						finish();
					}

				}
			}

			break;

		default:
			break;
		}
	}

	private void selectedWifi() {
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		List<WifiConfiguration> lists = wifiManager.getConfiguredNetworks();
		// A null list of saved networks shows a toast instead of opening an empty dialog.
		if (lists == null) {
			MyToast.showToast(this, getString(R.string.not_wifi_null));
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
			final DialogWifiSelect view = new DialogWifiSelect(this, lists, selectId);
			builder.setView(view);
			final AlertDialog dialog = builder.create();
			view.setOnWifiSelectListener(new OnWifiSelectListener() {
				@Override
				public void onWifiSelected(int selected, String wifiName) {
					selectId = selected;
					mWifiName.setText(wifiName);
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

}
