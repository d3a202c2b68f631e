/*
 * Mirrors the device-admin state into the avert-uninstall preference: enabling stores true and
 * disabling stores false, so the setting follows what the system reports.
 */
package com.prisario.applocker.mode.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisario.applocker.activity.MyApplication;
import com.lb.library.L;

public class PolicyAdminReceiver extends DeviceAdminReceiver {

	@Override
	public CharSequence onDisableRequested(Context context, Intent intent) {
		L.e("PolicyAdminReceiver", "onDisableRequested");
		// Only logs; the prompt result comes unchanged from the base class.
		return super.onDisableRequested(context, intent);
	}

	@Override
	public void onDisabled(Context context, Intent intent) {
		L.e("PolicyAdminReceiver", "onDisabled");
		MyApplication.mPreference.setAvertUninStallValue(false);
		super.onDisabled(context, intent);
	}

	@Override
	public void onEnabled(Context context, Intent intent) {
		L.e("PolicyAdminReceiver", "onEnabled");
		MyApplication.mPreference.setAvertUninStallValue(true);
		super.onEnabled(context, intent);
	}
}
