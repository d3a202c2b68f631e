/*
 * EditText whose right compound drawable acts as a button. A touch released over that icon goes to
 * the listener with a flag telling whether the text is empty, and the event is consumed rather
 * than passed to normal EditText handling. Without a listener or a right drawable, touches behave
 * as usual.
 */
package com.prisario.applocker.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 右侧图标可点击的输入框
 */
public class CustomEditText extends EditText {
	private OnCancelClickListener mListener;

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomEditText(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
			// Index 2 of getCompoundDrawables is the right drawable.
			Drawable drawable = getCompoundDrawables()[2];
			// 抬起的位置在右侧图标上
			if (drawable != null
					&& event.getX() >= getWidth() - getPaddingRight() - drawable.getBounds().width()) {
				// Reached when the up point lies at or right of the icon's left edge; e.g. width
				// 400, right padding 20 and an icon 48 wide accept x from 332 on.
				mListener.onCancelClicked(TextUtils.isEmpty(getText()));
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	public void setOnCancelClickListener(OnCancelClickListener listener) {
		this.mListener = listener;
	}

	public interface OnCancelClickListener {
		void onCancelClicked(boolean empty);
	}
}
