/*
 * Handles package install and removal broadcasts and ignores those that replace an existing
 * package. A fresh install opens DialogAppInstall for the new package when the install-remind
 * preference is on. A removal drops the package from AppWrapper's lists through an AppEntity that
 * carries only its name.
 */
package com.prisario.applocker.mode.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prisario.applocker.activity.MyApplication;
import com.prisario.applocker.activity.dialog.DialogAppInstall;
import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.mode.AppWrapper;
import com.prisario.applocker.mode.BaseTopPackageProvider;
import com.lb.library.L;
import com.lb.library.ScreenUtils;

public class AppInstalledReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// For a package: URI the scheme-specific part is the package name.
		String packName = intent.getData().getSchemeSpecificPart();
		if (packName != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
			L.e("AppInstalledReceiver", "onReceive-->>packName:" + packName);
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {// 这里处理应用安装
				if (MyApplication.mPreference.getInstallLockRemindValue()) {
					installRemind(context, packName);
				}
			} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {// 这里处理应用卸载
				AppEntity appEntity = new AppEntity();
				appEntity.setPackageName(packName);
				AppWrapper.getInstance().removeFromAllList(appEntity);
			}
		}
	}

	private void installRemind(Context context, String packName) {
		// Installs of this app itself are ignored. When this app isn't in front,
		// MyApplication.exit runs before the dialog starts; FLAG_ACTIVITY_NEW_TASK is needed
		// because a receiver's Context is not an activity.
		if (!context.getPackageName().equals(packName)) {
			BaseTopPackageProvider provider = BaseTopPackageProvider.create(context);
			String topPackName = provider.queryTopPackageName();
			if (!context.getPackageName().equals(topPackName)) {
				MyApplication.exit();
			}
			Intent intent = new Intent();
			intent.setClass(context, DialogAppInstall.class);
			intent.putExtra("packageName", packName);
			intent.putExtra("screen_width", ScreenUtils.getScreenWidth(context));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
