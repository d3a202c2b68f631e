/*
 * Four-digit PIN lock screen on the shared deblock base. Keypad presses build mCurrent and the
 * dots mirror its length. Reaching four digits runs onInputFinished, which either checks the
 * stored number password or, in set mode, asks for the new PIN twice and saves it when both
 * entries match. Five wrong PINs in a row lock the keypad behind a 30-second countdown.
 */
package com.prisario.applocker.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisario.applocker.entity.AppEntity;
import com.prisario.applocker.mode.PasswordModel;
import com.prisario.applocker.util.Util;
import com.prisario.applocker.view.EntryptKeyView;
import com.lb.library.DensityUtils;

import protect.privacy.security.applocker.R;

public class ActivityDeblockNumber extends ActivityBaseDeblock {

	private TextView mMessage;
	private ImageView[] mDotArray = new ImageView[4];
	private String mPassword;
	private String mFirstInput;
	private int[] mKeyViewIds = new int[] { R.id.key_view_0, R.id.key_view_1, R.id.key_view_2, R.id.key_view_3,
			R.id.key_view_4, R.id.key_view_5, R.id.key_view_6, R.id.key_view_7, R.id.key_view_8, R.id.key_view_9,
			R.id.key_view_10, R.id.key_view_11, };
	private EntryptKeyView[] mKeyViews = new EntryptKeyView[mKeyViewIds.length];
	private String mCurrent = "";
	private View entryptView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_number);
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		initView();
		// Set mode starts by asking for a new password and verify mode for the current one; the
		// state change also clears the input.
		setCurrentState(mTarget == TARGET_SET_PASSWORD ? STATE_INPUT_SET_PWD : STATE_INPUT_NOMAL);
	}

	private void initView() {
		ImageView icon = (ImageView) findViewById(R.id.number_icon);
		AppEntity app = getTargetApp();
		if (app != null) {
			icon.setImageDrawable(app.getIcon());
		} else {
			icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
		}

		mMessage = (TextView) findViewById(R.id.encrypt_input_tip);
		LinearLayout dotParent = (LinearLayout) findViewById(R.id.encrypt_input_dot_parent);
		for (int i = 0; i < mDotArray.length; i++) {
			mDotArray[i] = (ImageView) dotParent.getChildAt(i);
		}
		entryptView = findViewById(R.id.entrypt_layout);

		// All keys share one 55 dp square LayoutParams with a 12 dp margin, which is widened to 20
		// dp on tablets.
		int wh = DensityUtils.dp2px(this, 55);
		int marig = DensityUtils.dp2px(this, 12);
		if (Util.isTablet(this)) {
			marig = DensityUtils.dp2px(this, 20);
		}
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(wh, wh);
		param.setMargins(marig, marig, marig, marig);

		for (int i = 0; i < mKeyViewIds.length; i++) {
			EntryptKeyView keyView = (EntryptKeyView) entryptView.findViewById(mKeyViewIds[i]);
			keyView.setLayoutParams(param);
			// Positions 0 to 8 show digits 1 to 9, position 10 shows 0 and position 11 is delete.
			// Position 9 keeps its layout defaults.
			if (i < 9) {
				keyView.setText(String.valueOf((i + 1)));
				keyView.setBackgroundResource(R.drawable.encrypt_key_selector);
			} else if (i == 10) {
				keyView.setText(String.valueOf(0));
				keyView.setBackgroundResource(R.drawable.encrypt_key_selector);
			} else if (i == 11) {
				keyView.setBackgroundResource(R.drawable.pwd_number_delete);
			}
			keyView.setOnClickListener(new KeyClickListener(i));
			mKeyViews[i] = keyView;
		}

		// Read once; every verification compares against this copy.
		mPassword = PasswordModel.getNumberPassword();
	}

	class KeyClickListener implements View.OnClickListener {
		private int position;

		public KeyClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (position == 9) {
				// the key at position 9 has no action
			} else if (position == 11) {
				onBackspaceInput();
			} else {
				// Maps a key position to its digit, e.g. position 4 gives 5 and position 10 gives
				// 0.
				onKeyInput(position < 9 ? position + 1 : 0);
			}
		}
	}

	/**
	 * The single place where input changes. It updates the dots and triggers onInputFinished at
	 * four characters; together with onKeyInput's length guard, this caps input at four.
	 */
	private void setCurrentText(String current) {
		mCurrent = current;
		int length = mCurrent != null ? mCurrent.length() : 0;
		for (int i = 0; i < mDotArray.length; i++) {
			mDotArray[i].setSelected(i < length);
		}
		if (mCurrent.length() == 4) {
			onInputFinished();
		}
	}

	@Override
	protected void onStateChanged(int state) {
		// Each state change starts with empty input. STATE_INPUT_SET_PWD_2 keeps mFirstInput so
		// the repeated entry can be compared with it.
		setCurrentText("");
		switch (state) {
		case STATE_INPUT_NOMAL:
			mMessage.setText(R.string.entrypt_input_password);
			mFirstInput = null;
			break;
		case STATE_INPUT_SET_PWD:
			mMessage.setText(R.string.entrypt_input_new_password);
			mFirstInput = null;
			break;
		case STATE_INPUT_SET_PWD_2:
			mMessage.setText(R.string.entrypt_input_new_password_repeat);
			break;
		}
	}

	private void onBackspaceInput() {
		if (mCurrent.length() > 0) {
			setCurrentText(mCurrent.substring(0, mCurrent.length() - 1));
		}
	}

	private void onKeyInput(int key) {
		if (mCurrent.length() < 4) {
			setCurrentText(mCurrent + key);
		}
	}

	private Vibrator mVibrator;
	/**
	 * Counts consecutive wrong PINs and is reset to 0 only in MyCountTimer.onFinish.
	 */
	private int errorCount;
	private int errorSum = 5;
	private MyCountTimer mTimer;

	private void onInputFinished() {

		switch (getCurrentState()) {
		case STATE_INPUT_NOMAL:
			if (mCurrent.equals(mPassword)) {
				doSuccessOperation();
			} else {
				saveIntrudeAlertPicture();
				mVibrator.vibrate(500);
				setCurrentText("");
				errorCount++;
				if (errorCount < errorSum) {
					// Shows the attempts left, e.g. after the third failure 5 - 3 = 2.
					mMessage.setText(getString(R.string.pwd_not_match_02, errorSum - errorCount));
				} else {
					mMessage.setText(R.string.pwd_not_match_01);
				}
				setButtonEnabled(false);
				// Keys stay disabled for 800 ms. After that, the fifth failure (errorCount above
				// 4) starts a 30 s timer that ticks every second; otherwise the prompt returns and
				// the keys are re-enabled.
				mMessage.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (errorCount > 4) {
							mTimer = new MyCountTimer(30000, 1000);
							mTimer.start();
						} else {
							mMessage.setText(R.string.entrypt_input_password);
							setButtonEnabled(true);
						}
					}
				}, 800);
			}
			break;
		case STATE_INPUT_SET_PWD:
			mFirstInput = mCurrent;
			setCurrentState(STATE_INPUT_SET_PWD_2);
			break;
		case STATE_INPUT_SET_PWD_2:
			if (mCurrent.equals(mFirstInput)) {
				PasswordModel.setNumberPassword(mCurrent);
				doSuccessOperation();
			} else {
				mVibrator.vibrate(500);
				setCurrentText("");
				// A mismatch restarts from the first new PIN, and that state clears mFirstInput.
				// The mismatch text then replaces the state's prompt for 800 ms.
				setCurrentState(STATE_INPUT_SET_PWD);
				mMessage.setText(R.string.pwd_not_match_01);
				setButtonEnabled(false);
				mMessage.postDelayed(new Runnable() {

					@Override
					public void run() {
						setButtonEnabled(true);
						mMessage.setText(R.string.entrypt_input_new_password);
					}
				}, 800);
			}
			break;
		}
	}

	private void setButtonEnabled(boolean enabled) {
		for (int i = 0; i < mKeyViewIds.length; i++) {
			// Views are looked up again on each call, which also refreshes mKeyViews.
			mKeyViews[i] = (EntryptKeyView) entryptView.findViewById(mKeyViewIds[i]);
			mKeyViews[i].setEnabled(enabled);
		}
	}

	class MyCountTimer extends CountDownTimer {

		public MyCountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Clears the failure count, so the next wrong PIN again gets five attempts.
			errorCount = 0;
			setButtonEnabled(true);
			mMessage.setText(R.string.entrypt_input_password);
			cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, e.g. 29999 ms shows 29.
			mMessage.setText(getString(R.string.retry_second, millisUntilFinished / 1000));
		}
	}

	@Override
	protected void closeCountDownTimer() {
		if (mTimer != null) {
			// Calls onFinish directly, so a reset from the security question also clears the count
			// and re-enables the keys, rather than only stopping the ticks.
			mTimer.onFinish();
			mTimer = null;
		}
	}
}
