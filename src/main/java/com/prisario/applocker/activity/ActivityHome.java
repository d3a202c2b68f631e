/*
 * Acts as the launch screen that routes the user through unlocking before the main screen. It
 * starts the number or pattern lock screen for a result, in set or verify mode. After a successful
 * result it asks for a security question if none exists, then opens ActivityMain and finishes
 * itself. Analytics sessions are paused and resumed with the activity.
 */
package com.prisario.applocker.activity;

import android.content.Intent;
import android.os.Bundle;

import com.prisario.adv.AdvManager;
import com.prisario.applocker.mode.PasswordModel;
import com.umeng.analytics.MobclickAgent;

public class ActivityHome extends ActivityBase
{

	private static final int REQUEST_DEBLOCK = 1;
	private static final int REQUEST_SECURITY = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 如果当前没有设置密码启动设置密码Activity
		openDeblockActivity();
		AdvManager.getInstance().loadInterstitialAdv(this);
	}

	// 打开密码界面
	private void openDeblockActivity()
	{
		String number = PasswordModel.getNumberPassword();
		String picture = PasswordModel.getPicturePassword();

		Intent intent = null;
		// The number screen wins whenever a number password exists; the pattern screen is used
		// only when the number password is null.
		if (number != null)
			intent = new Intent(this, ActivityDeblockNumber.class);
		else
			intent = new Intent(this, ActivityDeblockPicture.class);

		// Set mode is requested when neither password exists or no security question has been set;
		// otherwise the stored password is verified.
		intent.putExtra(ActivityBaseDeblock.KEY_FROM_COMPONENT, ActivityBaseDeblock.FROM_MAINACTIVTY);
		// 1: 设置密码, 0: 解锁
		if ((picture == null && number == null) || !MyApplication.mPreference.hasSecurity())
			intent.putExtra(ActivityBaseDeblock.KEY_TARGET, ActivityBaseDeblock.TARGET_SET_PASSWORD);
		else
			intent.putExtra(ActivityBaseDeblock.KEY_TARGET, ActivityBaseDeblock.TARGET_VERIFY_PASSWORD);
		startActivityForResult(intent, REQUEST_DEBLOCK);
	}

	// 密保问题为空，打开设置页面
	private void openSecurityActivity()
	{
		Intent intent = new Intent(this, ActivitySecurityQuestion.class);
		intent.putExtra(ActivitySecurityQuestion.KEY_OPERATION, ActivitySecurityQuestion.OPERATION_SET);
		startActivityForResult(intent, REQUEST_SECURITY);
	}

	// 打开主页面
	private void openMainActivity()
	{
		Intent intent = new Intent(this, ActivityMain.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any result other than RESULT_OK from either screen finishes this activity without
		// reaching ActivityMain.
		if (requestCode == REQUEST_DEBLOCK)
		{
			if (resultCode != RESULT_OK)
				finish();
			else
			{
				// A successful unlock still requires a security question before the main screen is
				// shown.
				if (!MyApplication.mPreference.hasSecurity())
					openSecurityActivity();
				else
					openMainActivity();
			}
		} else if (requestCode == REQUEST_SECURITY)
		{
			if (resultCode != RESULT_OK)
				finish();
			else
				openMainActivity();
		}

	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
