/*
 * Image view for a keypad key that draws centered white text or, when no text is set, its drawable
 * shrunk to a small centered square. Text of up to two characters is drawn at 30dp on one line.
 * Longer text is split into two 16dp lines, with the first two characters above the center and the
 * rest below.
 */
package com.prisario.applocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class EntryptKeyView extends ImageView {
	private Paint mTextPaint;
	private float largeTextSize,smallTextSize;
	private String text;

	public EntryptKeyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public EntryptKeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EntryptKeyView(Context context) {
		super(context);
		init();
	}

	/**
	 * Sizes are converted from dp to pixels once here, using the display metrics at construction.
	 */
	private void init() {
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextAlign(Paint.Align.CENTER);

		mTextPaint.setColor(Color.WHITE);
		
		largeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP , 30,
				getResources().getDisplayMetrics());
		smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP , 16,
				getResources().getDisplayMetrics());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int drawableCenterX = getWidth() / 2;
		int drawableCenterY = getHeight() / 2;
		// Half the small text size in pixels: it offsets the two text lines and is the half-side
		// of the drawable's square. At density 2, 16dp is 32px, so rule is 16 and the lines are
		// centered 21px above and below the middle.
		int rule = (int)smallTextSize/2;
		if (text != null) {

			if (text.length() > 2) {
				mTextPaint.setTextSize(smallTextSize);
				canvas.drawText(text.substring(0, 2), drawableCenterX,
						getTextBaseLine(drawableCenterY - rule - 5, mTextPaint), mTextPaint);
				canvas.drawText(text.substring(2, text.length()),
						drawableCenterX,
						getTextBaseLine(drawableCenterY + rule + 5, mTextPaint), mTextPaint);
			} else {
				mTextPaint.setTextSize(largeTextSize);
				canvas.drawText(text, drawableCenterX,
						getTextBaseLine(drawableCenterY, mTextPaint), mTextPaint);
			}
		} else {
			Drawable drawable = getDrawable();
			if (drawable != null) {
				drawable.setBounds(drawableCenterX - rule,
						drawableCenterY - rule, drawableCenterX + rule,
						drawableCenterY + rule);
				drawable.draw(canvas);
			}
		}
	}

	/**
	 * Turns a wanted vertical center into a baseline: centerY minus descent plus half the
	 * top-to-bottom height. It reads mTextPaint, not the paint argument, so the text size must be
	 * set before the call.
	 */
	private float getTextBaseLine(float centerY, Paint paint) {
		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		float top = fontMetrics.top;// 为基线到字体上边框的距离
		float bottom = fontMetrics.bottom;// 为基线到字体下边框的距离

		return centerY - fontMetrics.descent
				+ (bottom - top) / 2;
	}

	/**
	 * Only stores the text; the view shows it on its next draw, and null switches back to the
	 * drawable.
	 */
	public void setText(String text) {
		this.text = text;
	}
}
