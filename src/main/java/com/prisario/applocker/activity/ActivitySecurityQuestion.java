/*
 * Lets the user either set a security question and answer or prove they know the stored answer,
 * depending on the operation passed in the launching intent. onCreate chooses the mode and
 * prepares the fields, and handleCompleteClicked validates the input before saving or comparing it
 * through MyApplication.mPreference. On success the activity returns RESULT_OK and finishes.
 * handleMoreClicked shows a popup list of preset questions anchored under the question field, and
 * the window is dimmed while that popup is open.
 */
package com.prisario.applocker.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import protect.privacy.security.applocker.R;

/**
 * 设置或验证安全问题
 * 
 */
public class ActivitySecurityQuestion extends ActivityBase {
	/**
	 * Intent extra key that selects the mode; when the extra is absent, onCreate falls back to
	 * OPERATION_SET.
	 */
	public static final String KEY_OPERATION = "KEY_OPERATION";
	public static final int OPERATION_SET = 0;
	public static final int OPERATION_VERIFY =1;

	/**
	 * Created on the first handleMoreClicked call and reused afterwards, so the list and its
	 * listeners are built only once.
	 */
	PopupWindow mPopupWindow;
	private TextView mMessage;
	private EditText mQuestion;
	private EditText mAnswer;
	private int mOperation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security_question);
		mOperation = getIntent().getIntExtra(KEY_OPERATION, OPERATION_SET);
		mMessage = (TextView) findViewById(R.id.secrecy_message);
		mQuestion = (EditText) findViewById(R.id.secrecy_question);
		mAnswer = (EditText) findViewById(R.id.secrecy_answer);
		View ruestionMore = findViewById(R.id.secrecy_question_more);
		// In verify mode the stored question is shown read-only and the preset picker is hidden,
		// so only the answer can be typed.
		if (mOperation == OPERATION_VERIFY) {
			mMessage.setText(getString(R.string.secrecy_tip_1));
			mQuestion.setText(MyApplication.mPreference.getSecurityQuestionValue());
			mQuestion.setEnabled(false);
			mQuestion.setFocusable(false);
			ruestionMore.setVisibility(View.GONE);
		} else {
			mMessage.setText(getString(R.string.secrecy_tip_0));
		}
	}

	public void handleCompleteClicked(View view) {
		String question = mQuestion.getText().toString();
		String answer = mAnswer.getText().toString();
		// Input made only of whitespace counts as empty, but once it passes this check the
		// untrimmed strings are used for saving and comparing.
		if (question == null || question.trim().length() == 0 || answer == null || answer.trim().length() == 0) {
			showToast(R.string.input_error);
		} else {
			// 过滤所有特殊符号
			String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]*";
			Pattern p = Pattern.compile(regEx);
			int count = 0;
			// Tests one character at a time against the symbol class and stops at the first hit.
			// For example, "abc!" is rejected when it reaches '!'.
			for (int i = 0; i < answer.length(); i++) {
				String str = answer.substring(i, i + 1);
				Matcher m = p.matcher(str);
				if (m.matches()) {
					count++;
					break;
				}
			}
			if (count > 0) {
				showToast(R.string.input_error_02);
				return;
			}

			if (mOperation == OPERATION_SET) {
				showToast(R.string.secrecy_successed);
				MyApplication.mPreference.setSecurityQuestionValue(question);
				MyApplication.mPreference.setSecurityAnswerValue(answer);
				setResult(RESULT_OK);
				finish();
			} else {
				// The comparison is exact and case-sensitive, so "Blue" does not match a stored
				// "blue".
				if (answer.equals(MyApplication.mPreference.getSecurityAnswerValue())) {
					setResult(RESULT_OK);
					finish();
				} else {
					showToast(R.string.secrecy_failed);
				}
			}
		}
	}

	public void handleMoreClicked(View view) {
		// Hides the soft keyboard first so it does not cover the dropdown.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mQuestion.getWindowToken(), 0);
		if (mPopupWindow == null) {
			ListView listview = new ListView(this);
			final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.activity_security_question_item,
					getResources().getStringArray(R.array.secrecy_question_array));
			listview.setAdapter(adapter);
			// The popup takes the measured width of the question field so it lines up under it;
			// passing true makes it focusable, which lets it receive touches and be dismissed.
			mPopupWindow = new PopupWindow(listview, mQuestion.getMeasuredWidth(), LayoutParams.WRAP_CONTENT, true);
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
			mPopupWindow.setTouchable(true);
			mPopupWindow.setOutsideTouchable(true);
			// Restores full window opacity whenever the popup closes, undoing the 0.8 dimming
			// applied just before it is shown.
			mPopupWindow.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					Window window = getWindow();
					WindowManager.LayoutParams params = window.getAttributes();
					params.alpha = 1.0f;
					window.setAttributes(params);
				}
			});
			listview.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					mPopupWindow.dismiss();
					// The last entry of the preset array is handled differently: it clears the
					// field so the user can type a question of their own.
					if (position != adapter.getCount() - 1) {
						mQuestion.setText(adapter.getItem(position));
					} else {
						mQuestion.setText("");
					}
				}
			});
		}

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.alpha = 0.8f;
		window.setAttributes(params);
		mPopupWindow.showAsDropDown(mQuestion);

	}
}
