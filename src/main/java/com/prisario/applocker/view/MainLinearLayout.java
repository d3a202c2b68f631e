/*
 * Before each measure pass, stretches the main_empty child to the parent's current height minus
 * the message view's height (when visible) and this layout's vertical padding, then measures as a
 * normal LinearLayout.
 */
package com.prisario.applocker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import protect.privacy.security.applocker.R;

public class MainLinearLayout extends LinearLayout {
	@SuppressLint("NewApi")
	public MainLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public MainLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MainLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainLinearLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the parent's height from its last layout, which is 0 before the first layout.
		// Example: a 1000px parent, a visible 200px message view and 20px padding top and bottom
		// give an empty view 760px tall.
		View parentView = (View) this.getParent();
		int height = parentView.getHeight();
		View messageView = findViewById(R.id.main_message_view);
		// Unspecified specs give the message view its natural height, whatever constraints this
		// layout receives.
		messageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec
				(0, MeasureSpec.UNSPECIFIED));
		int messageHeight = 0;
		if (messageView.getVisibility() == VISIBLE) {
			messageHeight = messageView.getMeasuredHeight();
		}
		height = height - messageHeight - getPaddingTop() - getPaddingBottom();
		View emptyView = findViewById(R.id.main_empty);
		ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		emptyView.setLayoutParams(params);
		emptyView.requestLayout();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
