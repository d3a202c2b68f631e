/*
 * Makes a small thumbnail from a video file with the platform thumbnail utility, then scales and
 * rotates it to the requested size. A null thumbnail or an error gives null.
 */
package com.lb.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

public class FileVideoBitmapDisplayer extends BitmapDisplayer {

    @Override
    public Bitmap display(Context context, ImageInfo info) {
        Bitmap bitmap = null;
        try {
            Bitmap bm = ThumbnailUtils.createVideoThumbnail(info.path, MediaStore.Video.Thumbnails.MINI_KIND);
            bitmap = scaleAndRotateBitmap(bm, info.width, info.height, info.degrees);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
