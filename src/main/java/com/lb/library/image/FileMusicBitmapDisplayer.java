/*
 * Loads album artwork for a music track from the media store and sizes it like the other
 * displayers. info.path holds either an album id or a file path; a path is resolved to the album
 * id through the audio table. The artwork content URI for that id is opened as a file descriptor,
 * decoded in two passes and passed to scaleAndRotateBitmap. A missing album, missing artwork or
 * any error yields null.
 */
package com.lb.library.image;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.lb.library.DBUtil;

import java.io.IOException;

public class FileMusicBitmapDisplayer extends BitmapDisplayer {
    private static final Uri ARTWORK_URI = Uri.parse("content://media/external/audio/albumart");
    private static final String MODE_READ = "r";

    @Override
    public Bitmap display(Context context, ImageInfo info) {
        Bitmap bitmap = null;
        AssetFileDescriptor fd = null;
        int albumId = 0;
        try {
            // A numeric path is used directly as the album id, e.g. "42" opens the artwork for
            // album 42. Anything else throws and falls through to the lookup by file path.
            albumId = Integer.parseInt(info.path);
        } catch (Exception e) {
            // path is not an album id, look it up by file path
            ContentResolver contentResolver = context.getContentResolver();
            albumId = queryAlbumId(contentResolver, info.path);
        }
        // Ids below 1, including the 0 returned when the lookup finds no row, skip loading
        // entirely.
        if (albumId >= 1) {
            try {
                Uri uri = ContentUris.withAppendedId(ARTWORK_URI, albumId);
                fd = context.getContentResolver().openAssetFileDescriptor(uri, MODE_READ);
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, opt);
                opt.inSampleSize = computeSampleSize(opt, info.width, info.height);
                opt.inJustDecodeBounds = false;
                opt.inPurgeable = true;
                opt.inInputShareable = true;
                opt.inDither = false;
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bm = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, opt);
                bitmap = scaleAndRotateBitmap(bm, info.width, info.height, info.degrees);
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            } finally {
                // The descriptor is closed whether decoding succeeded or not; a failure to close
                // is only logged.
                try {
                    if (fd != null) {
                        fd.close();
                    }
                } catch (IOException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Matches the stored file path column, quoted in brackets, against path and reads the album id
     * from the first row. Returns 0 when the cursor is null or empty.
     */
    private int queryAlbumId(ContentResolver contentResolver, String path) {
        int album_id = 0;
        Cursor c = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Audio.Media.ALBUM_ID }, String.format("[%s] = ?",
                        MediaStore.Audio.Media.DATA), new String[] { path }, null);
        if (c != null) {
            if (c.moveToNext()) {
                album_id = c.getInt(0);
            }
            DBUtil.close(c, null);
        }
        return album_id;
    }
}
