/*
 * Picks a decoder by media type and source scheme, and holds the sizing steps every decoder
 * shares. displayImage looks up the decoder registered for the pair and calls its display. Each
 * subclass decodes bounds first, calls computeSampleSize, decodes with that sample size and hands
 * the result to scaleAndRotateBitmap, which scales, center-crops and rotates it onto a fresh
 * RGB_565 bitmap.
 */
package com.lb.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

abstract public class BitmapDisplayer {
    /**
     * ImageLoader.init overwrites this from the configuration.
     */
    public static boolean DEBUG = true;

    /**
     * Keys are "type-scheme" strings from getKey, e.g. TYPE_IMAGE with "file" gives "0-file".
     * Pairs not registered here, such as music from assets, have no displayer.
     */
    private static final Map<String, BitmapDisplayer> DISPLAYER_MAP = new HashMap<String, BitmapDisplayer>();
    static {
        DISPLAYER_MAP.put(getKey(ImageInfo.TYPE_IMAGE, ImageInfo.SCHEME_FILE), new FileImageBitmapDisplayer());
        DISPLAYER_MAP.put(getKey(ImageInfo.TYPE_IMAGE, ImageInfo.SCHEME_ASSETS), new AssetsImageBitmapDisplayer());
        DISPLAYER_MAP.put(getKey(ImageInfo.TYPE_VIDEO, ImageInfo.SCHEME_FILE), new FileVideoBitmapDisplayer());
        DISPLAYER_MAP.put(getKey(ImageInfo.TYPE_MUSIC, ImageInfo.SCHEME_FILE), new FileMusicBitmapDisplayer());
    }

    public static Bitmap displayImage(Context context, ImageInfo info) {
        final BitmapDisplayer displayer = DISPLAYER_MAP.get(getKey(info.type, info.scheme));
        Bitmap bitmap = null;
        // With no registered displayer the result stays null, as it does when decoding fails.
        if (displayer != null) {
            bitmap = displayer.display(context, info);
        }
        return bitmap;
    }

    private static String getKey(int type, String scheme) {
        return String.format("%s-%s", type, scheme);
    }

    /**
     * Rounds the initial size up to a power of two when it is at most 8, otherwise up to a
     * multiple of 8. An initial 7 steps through 1, 2, 4, 8 and gives 8, while 13 gives (13 + 7) /
     * 8 * 8 = 16.
     */
    public int computeSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        int initialSize = computeInitialSampleSize(options, targetWidth, targetHeight);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Needs options filled by a bounds-only decode. Returns the larger of two factors: the one
     * that keeps the pixel count within targetWidth * targetHeight, and how often the shorter
     * target side fits into the smaller image side. For 1000x800 with a 128x128 target,
     * sqrt(800000 / 16384) rounds up to 7 and min(7, 6) is 6, so 7 is returned.
     */
    public int computeInitialSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        double w = options.outWidth;
        double h = options.outHeight;
        int maxNumOfPixels = targetWidth * targetHeight;
        int minSideLength = Math.min(targetHeight, targetWidth);
        int lowerBound = (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        return Math.max(lowerBound, upperBound);
    }

    /**
     * Never enlarges: scale is the larger target/source ratio capped at 1, so the scaled image
     * covers the target and the overflow is cropped evenly. A 400x300 bitmap with a 128x128 target
     * gets scale 0.4267, is drawn about 171x128 and shifted left about 21 pixels. The input is
     * returned unchanged when null, empty or needing no change; otherwise it is recycled and a new
     * bitmap returned.
     */
    public Bitmap scaleAndRotateBitmap(Bitmap bitmap, int targetWidth, int targetHeight, int degrees) {
        if (DEBUG) {
            Log.i("scaleAndRotateBitmap", "targetWidth:" + targetWidth + "targetHeight:" + targetHeight + "degrees:"
                    + degrees);
        }
        if (bitmap != null) {
            float sourceW = bitmap.getWidth();
            float sourceH = bitmap.getHeight();
            if (DEBUG) {
                Log.i("scaleAndRotateBitmap", "sourceW:" + sourceW + "sourceH:" + sourceH);
            }
            if (sourceW > 0 && sourceH > 0) {
                float scale = Math.max(targetWidth / sourceW, targetHeight / sourceH);
                scale = Math.min(1f, scale);
                if (DEBUG) {
                    Log.i("scaleAndRotateBitmap", "scale:" + scale);
                }
                if (!(scale == 1f && degrees % 360 == 0)) {
                    Matrix matrix = new Matrix();
                    Bitmap temp = null;
                    // When scaling, the output takes the target size, otherwise the source size.
                    // For quarter turns width and height swap so the rotated image fits.
                    if (scale != 1f) {
                        if (degrees % 180 == 90) {
                            temp = Bitmap.createBitmap(targetHeight, targetWidth, Bitmap.Config.RGB_565);
                        } else {
                            temp = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.RGB_565);
                        }
                        matrix.postScale(scale, scale);
                    } else {
                        if (degrees % 180 == 90) {
                            temp = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.RGB_565);
                        } else {
                            temp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                        }
                    }
                    if (degrees % 360 != 0) {
                        // Rotates about the center of the scaled image; the translation that
                        // follows moves that center to the middle of temp.
                        matrix.postRotate(degrees, sourceW * scale / 2, sourceH * scale / 2);
                    }
                    float dx = (temp.getWidth() - bitmap.getWidth() * scale) / 2;
                    float dy = (temp.getHeight() - bitmap.getHeight() * scale) / 2;
                    matrix.postTranslate(dx, dy);
                    Canvas canvas = new Canvas(temp);
                    canvas.drawBitmap(bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG));
                    if (bitmap != temp) {
                        bitmap.recycle();
                    }
                    if (DEBUG) {
                        Log.i("scaleAndRotateBitmap", "resultW:" + temp.getWidth() + "resultH:" + temp.getHeight());
                    }
                    bitmap = temp;
                }
            }
        }
        return bitmap;
    }

    abstract public Bitmap display(Context context, ImageInfo info);
}
