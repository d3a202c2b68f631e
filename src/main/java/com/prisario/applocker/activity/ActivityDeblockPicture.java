/*
 * Runs the pattern lock screen, used both to unlock and to set a new pattern. onCreate sizes the
 * pattern view, loads the stored pattern and picks the start state from mTarget; the LockPattern
 * view then calls onComplete or onPwdShortOrLong on each drawing. In unlock mode wrong patterns
 * are counted, and after five in a row touch is disabled for a 30 s countdown. In set mode the
 * pattern must be drawn twice and match before it is saved.
 */
package com.prisario.applocker.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.mode.PasswordModel;
import com.prisario.applocker.util.Util;
import com.prisario.applocker.view.LockPattern;
import com.lb.library.ScreenUtils;

import protect.privacy.security.applocker.R;

public class ActivityDeblockPicture extends ActivityBaseDeblock implements
	LockPattern.OnCompleteListener
{

	private Vibrator mVibrator;
	private TextView mMessage;
	private ImageView mAppIcon;
	private LockPattern mLockView;
	private MyCountTimer mTimer;
	/**
	 * Consecutive wrong unlock patterns; it is reset to zero only in MyCountTimer.onFinish.
	 */
	private int errorCount;
	/**
	 * Any callbacks still queued on this handler are removed in onDestroy.
	 */
	private Handler mHandler = new Handler();

	private String mPassword;
	/**
	 * First drawing in set mode, kept so the confirming drawing can be compared with it.
	 */
	private String mFirstInput = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_picture);

		mAppIcon = (ImageView) findViewById(R.id.picture_icon);
		mMessage = (TextView) findViewById(R.id.picture_message);
		mLockView = (LockPattern) findViewById(R.id.picture_lockview);
		// 设置图形密码宽高为屏幕宽度，如果是平板，设置为屏幕宽度的二分之一
		int width = ScreenUtils.getScreenWidth(this);
		// Example: a 1200 px wide tablet screen gives a 600 x 600 pattern view, while a phone gets
		// a square as wide as the screen.
		if (Util.isTablet(this))
		{
			width /= 2;
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
				width);
		mLockView.setLayoutParams(lp);

		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		AppEntity ent = getTargetApp();
		if (ent != null)
		{
			mAppIcon.setImageDrawable(ent.getIcon());
		} else
		{
			mAppIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_launcher));
		}

		mMessage.setText(getString(R.string.draw_lock_pwd));
		mLockView.isHideLocus(!MyApplication.mPreference.getLockGestureValue());
		mLockView.setOnCompleteListener(this);


		// Compared with password.equals(mPassword), so a null stored pattern never matches in
		// unlock mode.
		mPassword = PasswordModel.getPicturePassword();

		// 0: 输入密码解锁, 1: 绘制新密码, 2: 确认新密码
		setCurrentState(mTarget == TARGET_SET_PASSWORD ? STATE_INPUT_SET_PWD
				: STATE_INPUT_NOMAL);
	}

	@Override
	protected void onStateChanged(int state)
	{
		switch (state)
		{
		case STATE_INPUT_NOMAL:
			mMessage.setText(R.string.input_lock_pwd);
			break;
		case STATE_INPUT_SET_PWD:
			mMessage.setText(R.string.draw_lock_pwd);
			break;
		case STATE_INPUT_SET_PWD_2:
			mMessage.setText(R.string.confirm_lock_pwd);
			break;
		}
	}

	@Override
	protected void onDestroy()
	{
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onComplete(String password)
	{
		switch (getCurrentState())
		{
		case STATE_INPUT_NOMAL:
			if (password.equals(mPassword))
			{
				doSuccessOperation();
			} else
			{
				mVibrator.vibrate(500);
				mLockView.passwordError();
				saveIntrudeAlertPicture();
				errorCount++;
				// Shows the tries left, e.g. after the third failure 5 - 3 = 2; from the fifth
				// failure on, the plain mismatch text is shown.
				if (errorCount < 5)
				{
					mMessage.setText(getString(R.string.pwd_not_match_02,
							5 - errorCount));
				} else
				{
					mMessage.setText(R.string.pwd_not_match_01);
				}
				// The 800 ms delay keeps the error pattern and message visible before the view is
				// cleared.
				mMessage.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						mLockView.clearPassword();
						// Reached on the fifth failure: drawing is blocked and a 30 s timer
						// ticking once a second starts, which re-enables touch when it ends.
						if (errorCount > 4)
						{
							mLockView.isTouchEnable(false);
							// 启动一个倒计时间，30s后释放错误次数
							mTimer = new MyCountTimer(30 * 1000, 1000);
							mTimer.start();
						} else
						{
							mMessage.setText(R.string.input_lock_pwd);
						}
					}
				}, 800);
			}
			break;
		case STATE_INPUT_SET_PWD:
			mFirstInput = password;
			setCurrentState(STATE_INPUT_SET_PWD_2);
			mLockView.clearPassword();
			break;
		case STATE_INPUT_SET_PWD_2:
			if (password.equals(mFirstInput))
			{
				showToast(R.string.pwd_save_success);
				PasswordModel.setPicturePassword(mFirstInput);
				doSuccessOperation();
			} else
			{
				mVibrator.vibrate(500);
				mLockView.passwordError();
				// A failed confirmation goes back to the first drawing, and the next drawing
				// overwrites mFirstInput.
				setCurrentState(STATE_INPUT_SET_PWD);
				mMessage.setText(R.string.pwd_not_match_01);
				mMessage.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						mLockView.clearPassword();
						mMessage.setText(R.string.draw_lock_pwd);
					}
				}, 800);
			}
			break;
		}
	}

	@Override
	public void onPwdShortOrLong(int count)
	{
		// Only drawings with fewer than four points are handled here; the intruder picture is
		// saved in every state, including set mode.
		if (count < 4)
		{
			mVibrator.vibrate(500);
			mLockView.passwordError();
			saveIntrudeAlertPicture();
			mMessage.setText(R.string.least_draw_four_point);
			mMessage.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					mLockView.clearPassword();
					int state = getCurrentState();
					if (state == STATE_INPUT_NOMAL)
					{
						mMessage.setText(R.string.input_lock_pwd);
					} else
					{
						mMessage.setText(R.string.draw_lock_pwd);
					}
				}
			}, 800);
		}
	}

	// 连续输错5次后，解锁功能失效30s，倒计时提示用户30s后再进行解锁
	class MyCountTimer extends CountDownTimer
	{
		public MyCountTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{
			// Ends the lockout: clears the failure count, re-enables touch and restores the unlock
			// prompt.
			errorCount = 0;
			mLockView.clearPassword();
			mLockView.isTouchEnable(true);
			mMessage.setText(R.string.input_lock_pwd);
			this.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Whole seconds left are shown, e.g. 29400 ms left displays 29.
			mMessage.setText(getString(R.string.retry_second,
					millisUntilFinished / 1000));
		}
	}
	
	@Override
	protected void closeCountDownTimer()
	{
		if(mTimer != null)
		{	
			// Calls onFinish directly to end a lockout at once; its cancel() stops the running
			// timer, and clearing mTimer makes a repeat call do nothing.
			mTimer.onFinish();
			mTimer = null;
		}
	}
}
