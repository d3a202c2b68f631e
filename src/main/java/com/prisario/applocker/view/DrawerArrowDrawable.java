/*
 * Draws a three-line menu icon that morphs into a back arrow as the parameter goes from 0 to 1.
 * The middle line never moves; the top and bottom lines slide their left ends onto the middle
 * line's left end and pull their right ends in to form the arrow head. Every setter invalidates,
 * so an animation can call setParameter each frame, and flip mirrors the drawing horizontally.
 */
package com.prisario.applocker.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 菜单图标：parameter 为 0 时是三条横线，为 1 时是返回箭头
 */
public class DrawerArrowDrawable extends Drawable {
	private final Paint mPaint;
	private final int mSize;
	private float mParameter;
	private boolean mFlip;

	public DrawerArrowDrawable(Resources resources) {
		float density = resources.getDisplayMetrics().density;
		// Intrinsic size is 24 dp with a 2 dp stroke.
		mSize = Math.round(24 * density);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.SQUARE);
		mPaint.setStrokeWidth(2 * density);
		mPaint.setColor(0xff000000);
	}

	public void setStrokeColor(int color) {
		mPaint.setColor(color);
		invalidateSelf();
	}

	/**
	 * 是否左右翻转（箭头指向右边）
	 */
	public void setFlip(boolean flip) {
		mFlip = flip;
		invalidateSelf();
	}

	/**
	 * @param parameter 0..1，0 为菜单，1 为箭头
	 */
	public void setParameter(float parameter) {
		// Values outside 0..1 are not clamped; lerp just extrapolates past the menu or arrow
		// shape.
		mParameter = parameter;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float size = Math.min(bounds.width(), bounds.height());
		float cx = bounds.exactCenterX();
		float cy = bounds.exactCenterY();
		// For a 48 px box: half 18, gap 12, head 13.5.
		float half = size * 0.375f; // 横线长度的一半
		float gap = size * 0.25f; // 横线间距
		float head = half * 0.75f; // 箭头斜线在两个方向上的长度
		float p = mParameter;

		canvas.save();
		if (mFlip) {
			// Mirrors around the center so the arrow points right; save and restore keep this
			// scale from affecting later drawing on the canvas.
			canvas.scale(-1, 1, cx, cy);
		}
		// 中间横线不变
		canvas.drawLine(cx - half, cy, cx + half, cy, mPaint);
		// 上下横线的左端移到箭头尖，右端收成箭头斜线
		float startX = cx - half;
		// With the 48 px numbers, at p 0 the top line is flat from cx-18 to cx+18 at cy-12; at p 1
		// it runs from (cx-18, cy) to (cx-4.5, cy-13.5), the upper stroke of the arrow head.
		float endX = lerp(cx + half, cx - half + head, p);
		canvas.drawLine(startX, lerp(cy - gap, cy, p), endX, lerp(cy - gap, cy - head, p), mPaint);
		canvas.drawLine(startX, lerp(cy + gap, cy, p), endX, lerp(cy + gap, cy + head, p), mPaint);
		canvas.restore();
	}

	/**
	 * p 0 gives start, p 1 gives end and 0.5 the midpoint.
	 */
	private static float lerp(float start, float end, float p) {
		return start + (end - start) * p;
	}

	@Override
	public int getIntrinsicWidth() {
		return mSize;
	}

	@Override
	public int getIntrinsicHeight() {
		return mSize;
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPaint.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// Translucent because the lines cover only part of the bounds and may be drawn with
		// reduced alpha.
		return PixelFormat.TRANSLUCENT;
	}
}
