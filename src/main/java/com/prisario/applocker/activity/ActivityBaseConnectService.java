/*
 * Binds each subclass activity to LockService in onCreate and unbinds it in onDestroy. In between,
 * it forwards package-name, password-type and exemption calls to the bound service. Binding is
 * asynchronous, so the service reference is only set once onServiceConnected runs.
 */
package com.prisario.applocker.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.prisario.applocker.mode.service.LockService;

public abstract class ActivityBaseConnectService extends ActivityBase {
	/**
	 * Null before the connection arrives and after a disconnect. Each forwarding method below then
	 * silently drops its call, which includes calls made during a subclass's onCreate.
	 */
	private LockService mLockService;
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mLockService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mLockService = ((LockService.LockBinder) service).getService();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindService(new Intent(this, LockService.class), mConnection, Context.BIND_AUTO_CREATE);
	}

	protected void setCurrentPackageName(String pkg) {
		if (mLockService != null) {
			mLockService.setCurrentPackageName(pkg);
		}
	}

	protected void setPasswordComponentName(int passwordType) {
		if (mLockService != null) {
			mLockService.setPasswordComponentName(passwordType);
		}
	}

	public void startOnceExemptyModel() {
		if (mLockService != null) {
			mLockService.startOnceExemptyModel();
		}
	}
	
	public void stopExemptyModel() {
		if (mLockService != null) {
			mLockService.stopExemptyModel();
		}
	}

	@Override
	protected void onDestroy() {
		unbindService(mConnection);
		super.onDestroy();
	}
}
