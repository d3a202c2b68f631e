/*
 * Decodes an image file into a bitmap sized for the ImageInfo. It first adds the rotation from the
 * file's EXIF orientation tag to info.degrees, so the shared scale/rotate step turns the picture
 * upright. Decoding uses the same bounds-then-sample two passes as the other displayers, and any
 * failure returns null.
 */
package com.lb.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

public class FileImageBitmapDisplayer extends BitmapDisplayer {
    private static final String JPEG_1 = ".jpg";
    private static final String JPEG_2 = ".jpeg";

    @Override
    public Bitmap display(Context context, ImageInfo info) {
        // Adds to, rather than replaces, the rotation the caller asked for, and writes the sum
        // back into info.
        info.degrees += getExifOrientation(info.path);
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(info.path, opt);
            opt.inSampleSize = computeSampleSize(opt, info.width, info.height);
            opt.inJustDecodeBounds = false;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            opt.inDither = false;
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bm = BitmapFactory.decodeFile(info.path, opt);
            bitmap = scaleAndRotateBitmap(bm, info.width, info.height, info.degrees);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Only the three pure rotation orientations map to degrees. A missing tag, a mirrored
     * orientation or an unreadable file gives 0.
     */
    public int getExifOrientation(String filepath) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            }
        } catch (Exception ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
        }
        return degree;
    }

    /**
     * The suffix check is case-sensitive, so ".JPG" does not match.
     */
    public boolean isJpeg(String path) {
        return path.endsWith(JPEG_1) || path.endsWith(JPEG_2);
    }
}
