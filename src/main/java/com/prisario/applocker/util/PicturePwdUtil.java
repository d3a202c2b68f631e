/*
 * Renders a pattern password as a 300 by 300 bitmap: a 3 by 3 grid of grey dots, the password's
 * points filled and joined in order, and a ring around the first point. The string holds one digit
 * per grid index from 0 to 8, the format LockPattern produces; a null or empty password yields
 * only the grey grid.
 */
package com.prisario.applocker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 把图形密码画成图片（用于备份密码）
 */
public class PicturePwdUtil {
	private static final int SIZE = 300;
	private static final int COLOR_BACKGROUND = 0xffffffff;
	private static final int COLOR_POINT = 0xffcccccc;
	private static final int COLOR_PATH = 0xff1e88e5;

	private String mPassword;

	public PicturePwdUtil(Context context, String picturePassword) {
		mPassword = picturePassword;
	}

	/**
	 * 300×300 的九宫格图片，按密码顺序连线，起点多画一个圆环
	 */
	public Bitmap createBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(COLOR_BACKGROUND);
		// With SIZE 300 each cell is 100 px and the dot radius 10 px, so lines are 8 px wide and
		// the start ring has radius 20 with a 4 px stroke.
		float cell = SIZE / 3f;
		float radius = cell * 0.1f;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setColor(COLOR_POINT);
		for (int i = 0; i < 9; i++) {
			canvas.drawCircle(getX(i, cell), getY(i, cell), radius, paint);
		}
		if (mPassword == null || mPassword.length() == 0) {
			return bitmap;
		}

		paint.setColor(COLOR_PATH);
		paint.setStrokeWidth(radius * 0.8f);
		paint.setStrokeCap(Paint.Cap.ROUND);
		int last = -1;
		for (int i = 0; i < mPassword.length(); i++) {
			// Each character is read as a grid index, so the string must hold only the digits 0 to
			// 8.
			int index = mPassword.charAt(i) - '0';
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(getX(index, cell), getY(index, cell), radius, paint);
			// Each point is joined to the previous one, starting from the second character.
			if (last != -1) {
				canvas.drawLine(getX(last, cell), getY(last, cell), getX(index, cell), getY(index, cell), paint);
			}
			last = index;
		}
		// 起点
		int first = mPassword.charAt(0) - '0';
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(radius * 0.4f);
		canvas.drawCircle(getX(first, cell), getY(first, cell), radius * 2, paint);
		return bitmap;
	}

	/**
	 * Column is index % 3 and row is index / 3; e.g. index 5 with cell 100 gives column 2, row 1,
	 * so its center is (250, 150).
	 */
	private static float getX(int index, float cell) {
		return cell * (index % 3 + 0.5f);
	}

	private static float getY(int index, float cell) {
		return cell * (index / 3 + 0.5f);
	}
}
