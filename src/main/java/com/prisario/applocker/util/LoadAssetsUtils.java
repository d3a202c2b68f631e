/*
 * Decodes bitmaps either from the app's assets or from a file path, with the same options in both
 * cases, and returns null instead of throwing when the source cannot be opened or decoded.
 */
package com.prisario.applocker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LoadAssetsUtils {
	public static Bitmap LoadBitmap(Context context, String fileName) {
		Bitmap image = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel instead of four and has no alpha channel, so
		// transparent images lose their transparency.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			// decodeStream returns null when the data is not a decodable image.
			image = BitmapFactory.decodeStream(is, null, options);
		} catch (IOException e) {
			// An asset that cannot be opened is logged and null is returned.
			e.printStackTrace();
		} finally {
			close(is);
		}
		return image;
	}

	public static Bitmap LoadBitmap(String fileName) {
		Bitmap image = null;
		File file = new File(fileName);
		// A missing file skips decoding and returns null.
		if (file.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			InputStream is = null;
			try {
				is = new FileInputStream(new File(fileName));
				image = BitmapFactory.decodeStream(is, null, options);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				close(is);
			}
		}
		return image;
	}

	public static void close(Closeable closeable) {
		// Null is accepted so callers can close in finally even when opening failed; close errors
		// are only logged.
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
