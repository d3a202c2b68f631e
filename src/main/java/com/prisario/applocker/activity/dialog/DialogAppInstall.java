/*
 * Dialog-style screen that offers to lock one app, named by the "packageName" extra. It finds that
 * package among the installed ones, builds an unlocked AppEntity, passes it to
 * AppWrapper.addToAllList and shows its icon and name. The lock button marks it locked with the
 * current time and adds it to AppWrapper's locked list. Cancel just closes. The dialog is three
 * quarters of the "screen_width" extra wide.
 */
package com.prisario.applocker.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.mode.AppWrapper;

import java.util.List;

import protect.privacy.security.applocker.R;

public class DialogAppInstall extends Activity implements View.OnClickListener {
	private ImageView mAppIcon;
	private LinearLayout mLayout;
	private TextView mAppName, mCancel, mLocked;

	private String packName = null;
	private int screenWidth = 0;
	private AppEntity ent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_app_install);
		initView();
	}

	private void initView(){
		mLayout = (LinearLayout) findViewById(R.id.install_view);
		mAppIcon = (ImageView) findViewById(R.id.install_icon);
		mAppName = (TextView) findViewById(R.id.install_name);
		mCancel = (TextView) findViewById(R.id.install_cancel);
		mLocked = (TextView) findViewById(R.id.install_locked);

		mCancel.setOnClickListener(this);
		mLocked.setOnClickListener(this);

		Intent intent = this.getIntent();
		if (intent != null) {
			packName = intent.getStringExtra("packageName");
			screenWidth = intent.getIntExtra("screen_width", 0);
		}

		// Divides before multiplying: 1080 gives 135 * 6 = 810, 1000 gives 125 * 6 = 750; a
		// missing extra gives width 0.
		int w = screenWidth / 8 * 6;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayout.setLayoutParams(params);

		// Both the AppWrapper registration and the icon and name shown come from this lookup.
		ent = getAppEntity();
		AppWrapper.getInstance().addToAllList(ent);

		mAppIcon.setImageDrawable(ent.getIcon());
		mAppName.setText(ent.getName());
	}
	
	/**
	 * Scans every installed package with flags 0 for one whose packageName equals packName. It
	 * returns null when the list is empty or nothing matches.
	 */
	private AppEntity getAppEntity() {
		PackageManager pm = getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);

		if (packages == null || packages.size() == 0) {
			return null;
		}

		AppEntity ent = null;

		for (PackageInfo packageInfo : packages) {
			ApplicationInfo app = packageInfo.applicationInfo;
			if (app != null && app.packageName.equals(packName)) {
				ent = new AppEntity();
				ent.setIcon(app.loadIcon(pm));
				ent.setName(app.loadLabel(pm).toString());
				ent.setPackageName(packName);
				ent.setLocked(false);
				// Only the first match is used.
				break;
			}
		}

		return ent;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.install_cancel:
			finish();
			break;
		case R.id.install_locked:
			// The lock time is the click time; the screen closes right after saving.
			ent.setLocked(true);
			ent.setTime(System.currentTimeMillis());
			AppWrapper.getInstance().addLockedAppList(ent);
			finish();
			break;
		default:
			break;
		}
	}
}
