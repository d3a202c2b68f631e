/*
 * Square image view that forces its measured height to equal its measured width, and can tint its
 * image with the shared color manager's current color or remove that tint.
 */
package com.prisario.applocker.view.skin;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.prisario.applocker.mode.ColorManager;

/**
 * 正方形 ImageView，可用当前皮肤颜色着色
 */
public class ColorSquareImageView extends ImageView {

	public ColorSquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ColorSquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorSquareImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		// Reuses the width from the normal measure pass as the height, so a view measured 120px
		// wide becomes 120x120 whatever height its spec asked for.
		setMeasuredDimension(width, width);
	}

	/**
	 * true: 用当前颜色着色, false: 清除着色
	 */
	public void setColorFilterEnabled(boolean enabled) {
		if (enabled) {
			// SRC_IN keeps the image's alpha shape but fills it with the color read at this
			// moment, so a later color change needs another call.
			setColorFilter(ColorManager.getInstance().getCurrentColor(), PorterDuff.Mode.SRC_IN);
		} else {
			clearColorFilter();
		}
	}
}
