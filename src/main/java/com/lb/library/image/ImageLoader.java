/*
 * A singleton that loads bitmaps into ImageViews off the main thread, with memory and disk
 * caching; init must run first to set up the cache, pool and log flag. loadImage serves memory
 * hits at once; otherwise it shows the placeholder and queues a LoadTask. The task checks disk,
 * decodes through BitmapDisplayer, fills both caches and posts to a main-thread Handler. The view
 * tag is compared with the request tag before the work and again before display, so a view reused
 * for another image does not show a stale result.
 */
package com.lb.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

public class ImageLoader {
    private static ImageLoader instance;

    private ImageCache mImageCache;
    private ExecutorManager mExecutor;
    private Context context;

    private boolean hasDestoryed;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private ImageLoader() {

    }

    public void init(Context context, ImageConfigure configure) {
        this.context = context;
        mImageCache = ImageCache.getInstance();
        mImageCache.init(context, configure);
        mExecutor = new ExecutorManager(configure.getThreadCount());
        BitmapDisplayer.DEBUG = configure.isLogEnabled();
        hasDestoryed = false;
    }

    /**
     * Runs on the calling thread, checking memory, then disk, then decoding. The result is put to
     * the memory cache only, and null is returned when every step fails.
     */
    public Bitmap loadImageSync(ImageInfo info) {
        Bitmap bitmap = mImageCache.getBitmapFromMemory(info.getTag());
        if (bitmap == null) {
            bitmap = mImageCache.getBitmapFromDisk(info.getTag());
        }
        if (bitmap == null) {
            bitmap = BitmapDisplayer.displayImage(context, info);
        }
        mImageCache.putBitmapToMemory(info.getTag(), bitmap);

        return bitmap;
    }

    /**
     * Drops results not yet delivered and stops running tasks from posting new ones, then empties
     * both caches. Tasks already queued still run.
     */
    public void onDestory() {
        mHandler.removeMessages(0);
        hasDestoryed = true;
        ImageCache.getInstance().clearMemoryCache();
        ImageCache.getInstance().clearDiskCache();
    }

    public final void loadImage(ImageView view, ImageInfo info) {
        // Tagging the view first marks this request as its latest one. Earlier tasks for the same
        // view then see a different tag and skip their work.
        view.setTag(info.getTag());

        Bitmap bitmap = mImageCache.getBitmapFromMemory(info.getTag());
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            if (info.defaultImageId != 0) {
                view.setImageResource(info.defaultImageId);
            }
            mExecutor.execute(new LoadTask(info, view));
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LoadResult result = (LoadResult) msg.obj;
            // This check runs on the main thread and catches views that were rebound to another
            // image while decoding ran.
            if (result != null && result.info.getTag().equals(result.view.getTag())) {
                result.view.setImageBitmap(result.bm);
            }
        }
    };

    class LoadResult {
        public ImageInfo info;
        public ImageView view;
        public Bitmap bm;

        public LoadResult(ImageInfo i, ImageView v, Bitmap b) {
            info = i;
            view = v;
            bm = b;
        }
    }

    class LoadTask implements Runnable {

        private ImageInfo info;
        private ImageView view;

        public LoadTask(ImageInfo i, ImageView v) {
            info = i;
            view = v;
        }

        @Override
        public void run() {
            if (info.getTag().equals(view.getTag())) {
                Bitmap bitmap = mImageCache.getBitmapFromDisk(info.getTag());
                if (bitmap == null) {
                    bitmap = BitmapDisplayer.displayImage(context, info);
                    mImageCache.putBitmapToDisk(info.getTag(), bitmap);
                }
                mImageCache.putBitmapToMemory(info.getTag(), bitmap);
                if (view != null && bitmap != null && !hasDestoryed) {
                    LoadResult result = new LoadResult(info, view, bitmap);
                    mHandler.obtainMessage(0, result).sendToTarget();
                }
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            LoadTask other = (LoadTask) obj;
            if (!getOuterType().equals(other.getOuterType())) {
                return false;
            }
            if (view == null) {
                if (other.view != null) {
                    return false;
                }
            } else if (view != other.view) {
                return false;
            }
            return true;
        }

        private ImageLoader getOuterType() {
            return ImageLoader.this;
        }

    }
}
