/*
 * Notification listener used to restart LockService: posted notifications are ignored, and the
 * removal of a notification from this app's own package calls startService for LockService.
 */
package com.prisario.applocker.mode.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

@SuppressLint("NewApi")
public class SimpleNotificationService extends NotificationListenerService {

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		String packname = getPackageName();
		if (packname.equals(sbn.getPackageName())) {
			Intent i = new Intent(getApplicationContext(), LockService.class);
			startService(i);
		}
	}
}
