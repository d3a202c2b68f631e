/*
 * Touch-driven 3 by 3 pattern input that produces a password string of grid indices 0 to 8 in the
 * order they were joined, the format PicturePwdUtil draws. Point positions come from the view
 * size; a gesture from down to up selects points, adding any point jumped over, and the up event
 * hands the result to the listener. The owner then shows an error with passwordError or resets
 * with clearPassword, and the next touch down also resets. Hiding the locus and blocking touch can
 * be toggled at any time.
 */
package com.prisario.applocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 图形密码控件，密码为按顺序经过的点的序号(0..8)组成的字符串
 */
public class LockPattern extends View {
	/**
	 * Patterns with fewer points are reported as a count, not as a password.
	 */
	private static final int MIN_COUNT = 4;

	private static final int COLOR_NORMAL = 0x80ffffff;
	private static final int COLOR_SELECTED = 0xffffffff;
	private static final int COLOR_ERROR = 0xffff4444;
	private static final int COLOR_LINE = 0xb0ffffff;
	private static final int COLOR_ERROR_LINE = 0xb0ff4444;

	private final Point[] mPoints = new Point[9];
	private final List<Point> mSelected = new ArrayList<Point>();
	private Paint mPaint;
	private float mRadius;
	/**
	 * Last finger position, used for the trailing line from the last selected point while moving.
	 */
	private float mMoveX, mMoveY;
	private boolean mMoving;
	/**
	 * False until positions are computed for a positive size; touches are refused and drawing
	 * retries until then.
	 */
	private boolean mHasSize;
	private boolean mError;
	private boolean mHideLocus;
	private boolean mTouchEnable = true;
	private OnCompleteListener mListener;

	public LockPattern(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public LockPattern(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LockPattern(Context context) {
		super(context);
		init();
	}

	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		// Height is set to the measured width, so the view is square.
		setMeasuredDimension(width, width);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		initPoints(w, h);
	}

	// 根据控件宽高计算 9 个点的位置
	private void initPoints(int w, int h) {
		// Example for 900 by 900: cell 300, left and top 0, point 4 at (450, 450), ring radius 90
		// and stroke 9. For a non-square size the grid is centered along the longer side.
		float cell = Math.min(w, h) / 3f;
		float left = (w - cell * 3) / 2;
		float top = (h - cell * 3) / 2;
		for (int i = 0; i < 9; i++) {
			float x = left + cell * (i % 3 + 0.5f);
			float y = top + cell * (i / 3 + 0.5f);
			// Point objects are created once and only moved on later size changes, so entries in
			// mSelected stay the same objects.
			if (mPoints[i] == null) {
				mPoints[i] = new Point(x, y, i);
			} else {
				mPoints[i].x = x;
				mPoints[i].y = y;
			}
		}
		mRadius = cell * 0.3f;
		mPaint.setStrokeWidth(cell * 0.03f);
		mHasSize = w > 0 && h > 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!mHasSize) {
			initPoints(getWidth(), getHeight());
			if (!mHasSize) {
				return;
			}
		}
		boolean showLocus = !mHideLocus;
		// 连线
		if (showLocus && !mSelected.isEmpty()) {
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(mError ? COLOR_ERROR_LINE : COLOR_LINE);
			float strokeWidth = mPaint.getStrokeWidth();
			// Lines use a stroke of a fifth of the radius; the previous width is restored
			// afterwards for the rings.
			mPaint.setStrokeWidth(mRadius * 0.2f);
			for (int i = 1; i < mSelected.size(); i++) {
				Point a = mSelected.get(i - 1);
				Point b = mSelected.get(i);
				canvas.drawLine(a.x, a.y, b.x, b.y, mPaint);
			}
			if (mMoving) {
				Point last = mSelected.get(mSelected.size() - 1);
				canvas.drawLine(last.x, last.y, mMoveX, mMoveY, mPaint);
			}
			mPaint.setStrokeWidth(strokeWidth);
		}
		// 圆点
		for (Point p : mPoints) {
			int color = COLOR_NORMAL;
			// With the locus hidden every point draws in the normal color, so the selection cannot
			// be seen.
			if (showLocus && mSelected.contains(p)) {
				color = mError ? COLOR_ERROR : COLOR_SELECTED;
			}
			mPaint.setColor(color);
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(p.x, p.y, mRadius, mPaint);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(p.x, p.y, mRadius / 4, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false for a down event means the view gets no further events of that gesture.
		if (!mTouchEnable || !mHasSize) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each new gesture starts from an empty selection and clears any error color.
			clearPassword();
			mMoving = true;
			selectPoint(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mMoving) {
				return false;
			}
			selectPoint(x, y);
			break;
		case MotionEvent.ACTION_UP:
			if (!mMoving) {
				return false;
			}
			// The up position can still select a final point; mMoving is cleared so no trailing
			// line is drawn, and returning here skips the update of mMoveX and mMoveY.
			selectPoint(x, y);
			mMoving = false;
			invalidate();
			complete();
			return true;
		default:
			return false;
		}
		mMoveX = x;
		mMoveY = y;
		invalidate();
		return true;
	}

	// 选中手指所在的点，以及与上一个点之间被跨过的点
	private void selectPoint(float x, float y) {
		// Stops at the first circle that contains the touch; a touch over an already selected
		// point adds nothing, so no point repeats.
		for (Point p : mPoints) {
			if (MathUtils.isInRound(p.x, p.y, mRadius, x, y)) {
				if (mSelected.contains(p)) {
					return;
				}
				if (!mSelected.isEmpty()) {
					Point last = mSelected.get(mSelected.size() - 1);
					int lastRow = last.index / 3, lastCol = last.index % 3;
					int row = p.index / 3, col = p.index % 3;
					// Both sums are even only when the midpoint is a grid point: 0 to 8 adds 4 and
					// 0 to 2 adds 1, while 0 to 5 has an odd row sum and adds nothing. A middle
					// point already selected is not added again.
					if ((lastRow + row) % 2 == 0 && (lastCol + col) % 2 == 0) {
						Point middle = mPoints[(lastRow + row) / 2 * 3 + (lastCol + col) / 2];
						if (!mSelected.contains(middle)) {
							mSelected.add(middle);
						}
					}
				}
				mSelected.add(p);
				return;
			}
		}
	}

	private void complete() {
		int count = mSelected.size();
		if (count == 0 || mListener == null) {
			return;
		}
		if (count < MIN_COUNT) {
			// Called only for counts 1 to 3, since an empty selection returns above.
			mListener.onPwdShortOrLong(count);
		} else {
			// Indices are appended as digits, e.g. points 0, 4, 8, 5 give 0485.
			StringBuilder password = new StringBuilder();
			for (Point p : mSelected) {
				password.append(p.index);
			}
			mListener.onComplete(password.toString());
		}
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		this.mListener = listener;
	}

	/**
	 * 是否隐藏轨迹
	 */
	public void isHideLocus(boolean hide) {
		mHideLocus = hide;
		invalidate();
	}

	/**
	 * 密码错误，显示错误颜色
	 */
	public void passwordError() {
		// The error color stays until clearPassword, which the next touch down also calls.
		mError = true;
		invalidate();
	}

	public void clearPassword() {
		mSelected.clear();
		mError = false;
		mMoving = false;
		invalidate();
	}

	/**
	 * 是否允许触摸
	 */
	public void isTouchEnable(boolean enable) {
		// The current selection is kept; only new touch events are refused.
		mTouchEnable = enable;
	}

	public interface OnCompleteListener {
		void onComplete(String password);

		void onPwdShortOrLong(int count);
	}
}
