/*
 * Runs the password settings screen with four rows: picture password, number password, security
 * question and password backup. The parallel layouts and strings arrays give each row its label
 * and its position in MyOnClickListener. Choosing a password type opens the matching unlock screen
 * in set-password mode for a result. When that screen returns RESULT_OK, the chosen type is
 * stored, the two checkboxes are refreshed, and a dialog offers to back up the password. A
 * rectangular ad appears under the rows when AdvManager can supply one.
 */
package com.prisario.applocker.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.prisario.adv.AdvManager;
import com.prisario.applocker.activity.dialog.DialogBackupPwd;
import com.prisario.applocker.mode.PasswordModel;
import com.prisario.applocker.util.Util;
import com.prisario.applocker.view.skin.ColorSquareImageView;

import protect.privacy.security.applocker.R;

public class ActivityPasswordSetting extends ActivityBaseConnectService {
	
	private static final int REQUEST_PICTURE = 1;
	private static final int REQUEST_NUMBER = 2;
	
	private ColorSquareImageView[] mIcons;
	private LinearLayout mAdvLayout;
	
	/**
	 * Must match strings in length and order; index 0 and 1 are the two password types whose icons
	 * act as checkboxes, and 2 and 3 are plain actions.
	 */
	private final int[] layouts = { 
			R.id.pwd_image, R.id.pwd_number, 
			R.id.pwd_secrecy, R.id.pwd_backup 
	};
	
	private final int[] strings = { 
			R.string.graphical_password, R.string.number_password,
			R.string.secrecy_setting, R.string.backup_password 
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password);
		initView();
		setIconStatus();
		mAdvLayout = (LinearLayout) findViewById(R.id.pwd_adv_layout);
		AdView view = AdvManager.getInstance().getRectAdvView(true);
		if (view != null) {
			mAdvLayout.addView(view);
			mAdvLayout.setVisibility(View.VISIBLE);
		} else {
			mAdvLayout.setVisibility(View.GONE);
		}
	}

	private void initView() {
		// Sized from layouts, so a row added here needs a matching label in strings.
		mIcons = new ColorSquareImageView[layouts.length];
		for (int i = 0; i < layouts.length; i++) {
			View view = findViewById(layouts[i]);
			TextView text = (TextView) view.findViewById(R.id.pwd_item_text);
			ColorSquareImageView icon = (ColorSquareImageView) view.findViewById(R.id.pwd_item_icon);
			mIcons[i] = icon;
			text.setText(strings[i]);
			// Only the two password-type rows keep their checkbox icon.
			if (i > 1) {
				icon.setVisibility(View.GONE);
			}
			view.findViewById(R.id.pwd_item_view).setOnClickListener(new MyOnClickListener(i));
		}
	}

	/**
	 * The pressed, tinted checkbox marks whichever of the two types PasswordModel reports; any
	 * other type leaves both unchecked.
	 */
	private void setIconStatus() {
		int type = PasswordModel.getPasswordType();
		if (type == PasswordModel.PASSWORD_PICTURE) {
			mIcons[0].setImageResource(R.drawable.checkbox_pressed);
			mIcons[0].setColorFilterEnabled(true);
		} else {
			mIcons[0].setImageResource(R.drawable.checkbox_normal);
			mIcons[0].setColorFilterEnabled(false);
		}
		if (type == PasswordModel.PASSWORD_NUMBER) {
			mIcons[1].setImageResource(R.drawable.checkbox_pressed);
			mIcons[1].setColorFilterEnabled(true);
		} else {
			mIcons[1].setImageResource(R.drawable.checkbox_normal);
			mIcons[1].setColorFilterEnabled(false);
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
				Intent pictureIntent = new Intent(ActivityPasswordSetting.this, ActivityDeblockPicture.class);
				pictureIntent.putExtra(ActivityBaseDeblock.KEY_FROM_COMPONENT, ActivityBaseDeblock.FROM_SETTING);
				pictureIntent.putExtra(ActivityBaseDeblock.KEY_TARGET, ActivityBaseDeblock.TARGET_SET_PASSWORD);
				startActivityForResult(pictureIntent, REQUEST_PICTURE);
				break;
			case 1:
				Intent numberIntent = new Intent(ActivityPasswordSetting.this, ActivityDeblockNumber.class);
				numberIntent.putExtra(ActivityBaseDeblock.KEY_FROM_COMPONENT, ActivityBaseDeblock.FROM_SETTING);
				numberIntent.putExtra(ActivityBaseDeblock.KEY_TARGET, ActivityBaseDeblock.TARGET_SET_PASSWORD);
				startActivityForResult(numberIntent, REQUEST_NUMBER);
				break;
			case 2:
				// Opening the security-question screen turns off the backup reminder that
				// ActivityMain's onStart reads, so the main screen banner no longer appears.
				MyApplication.mPreference.setShowBackupPwdValue(false);
				Intent intent = new Intent(ActivityPasswordSetting.this, ActivitySecurityQuestion.class);
				intent.putExtra(ActivitySecurityQuestion.KEY_OPERATION, ActivitySecurityQuestion.OPERATION_SET);
				startActivity(intent);
				break;
			case 3:
				Util.backupPassword(ActivityPasswordSetting.this);
				break;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled unlock screen returns no RESULT_OK and leaves the stored type and checkboxes
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICTURE:
				// The stored type follows the request code, so picture and number results stay
				// distinct even though both come from unlock screens.
				setPasswordComponentName(PasswordModel.PASSWORD_PICTURE);
				break;
			case REQUEST_NUMBER:
				setPasswordComponentName(PasswordModel.PASSWORD_NUMBER);
				break;
			}
			// Runs after any successful result, so the checkboxes show the new type before the
			// backup dialog opens over them.
			setIconStatus();
			showBackupDialog();
		}
	}

	/**
	 * The dialog is closed on either answer; only a confirmed answer runs the backup.
	 */
	private void showBackupDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_DARK);
		DialogBackupPwd view = new DialogBackupPwd(this);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		view.setMyBackupOnClickListener(new DialogBackupPwd.MyBackupOnClickListener() {

			@Override
			public void onClick(boolean confirmed) {
				dialog.dismiss();
				if (confirmed) {
					Util.backupPassword(ActivityPasswordSetting.this);
	        	}
			}
		});
		dialog.show();
	}
}
