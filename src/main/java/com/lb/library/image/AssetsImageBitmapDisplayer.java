/*
 * Decodes an image stored in the app's assets into a bitmap sized for the ImageInfo width and
 * height, using the base class's sampling and scale/rotate steps. Any failure is swallowed and
 * yields null.
 */
package com.lb.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lb.library.IOUtil;

import java.io.InputStream;

public class AssetsImageBitmapDisplayer extends BitmapDisplayer {
    @Override
    public Bitmap display(Context context, ImageInfo info) {
        InputStream in = null;
        Bitmap bitmap = null;
        try {
            in = context.getAssets().open(info.path);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            // The first pass only reads the image's dimensions into opt, so a sample size can be
            // chosen before any pixels are loaded.
            BitmapFactory.decodeStream(in, null, opt);
            // Rewinds the asset stream so the second decode reads the image from its start again.
            in.reset();
            opt.inSampleSize = computeSampleSize(opt, info.width, info.height);
            opt.inJustDecodeBounds = false;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            opt.inDither = false;
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bm = BitmapFactory.decodeStream(in, null, opt);
            bitmap = scaleAndRotateBitmap(bm, info.width, info.height, info.degrees);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            IOUtil.close(in);
        }
        return bitmap;
    }
}
