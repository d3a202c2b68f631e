/*
 * Caches bitmaps by a string tag in two optional layers: an in-memory LRU cache bounded by bitmap
 * byte count, and a directory of PNG files named by the tag's MD5 hex digest. One shared instance
 * is created lazily. init sets up or turns off each layer from an ImageConfigure. While a layer is
 * off, its get returns null and its put does nothing, so init must run first. Each disk write is
 * followed by trimming the directory to the configured byte limit, oldest files first.
 */
package com.lb.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.lb.library.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

/**
 * 图片缓存: 内存(LruCache)与磁盘(以tag命名的文件), 各自按ImageConfigure开关
 */
public class ImageCache {
    /**
     * Subdirectory of the app cache dir, used when the configuration gives no disk cache path.
     */
    private static final String DISK_CACHE_NAME = "image";
    private static ImageCache instance;

    /**
     * Null while the memory layer is off; the get and put methods test this field instead of a
     * separate flag.
     */
    private LruCache<String, Bitmap> mMemoryCache;
    private File mDiskCacheDir;
    /**
     * Byte limit for the disk directory; zero or less means the directory is never trimmed.
     */
    private long mDiskCacheSize;

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    private ImageCache() {
    }

    /**
     * Both layers are reset to off first, so calling init again with a layer disabled turns that
     * layer off; files already on disk stay in place.
     */
    public void init(Context context, ImageConfigure configure) {
        mMemoryCache = null;
        mDiskCacheDir = null;
        if (configure.isUseMemoryCache()) {
            int size = configure.getMemoryCacheSize();
            if (size <= 0) {
                // The default budget is an eighth of the heap limit in bytes, e.g. a 256 MB heap
                // gives a 32 MB cache; sizeOf counts bytes, so the units match.
                size = (int) (Runtime.getRuntime().maxMemory() / 8);
            }
            mMemoryCache = new LruCache<String, Bitmap>(size) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
        if (configure.isUseDiskCache()) {
            String dir = configure.getDiskCacheDir();
            mDiskCacheDir = dir != null ? new File(dir) : new File(context.getCacheDir(), DISK_CACHE_NAME);
            mDiskCacheDir.mkdirs();
            mDiskCacheSize = configure.getDiskCacheSize();
        }
    }

    public Bitmap getBitmapFromMemory(String tag) {
        return mMemoryCache != null ? mMemoryCache.get(tag) : null;
    }

    public void putBitmapToMemory(String tag, Bitmap bitmap) {
        if (mMemoryCache != null && bitmap != null) {
            mMemoryCache.put(tag, bitmap);
        }
    }

    public Bitmap getBitmapFromDisk(String tag) {
        if (mDiskCacheDir == null) {
            return null;
        }
        File file = getDiskFile(tag);
        // Decodes the whole file at full size; an absent file gives null.
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public void putBitmapToDisk(String tag, Bitmap bitmap) {
        if (mDiskCacheDir == null || bitmap == null) {
            return;
        }
        // Recreates the directory in case it was deleted after init.
        mDiskCacheDir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getDiskFile(tag));
            // PNG is lossless, so the quality argument has no effect and the cached copy keeps
            // every pixel and the alpha channel.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.close(out);
        }
        // Runs even when the write failed, so any partial file still counts toward the size limit.
        trimDiskCache();
    }

    public void clearMemoryCache() {
        if (mMemoryCache != null) {
            mMemoryCache.evictAll();
        }
    }

    public void clearDiskCache() {
        // Deletes the files inside the directory but keeps the directory itself.
        File[] files = mDiskCacheDir != null ? mDiskCacheDir.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    // 超过磁盘缓存大小时删除最旧的文件
    private void trimDiskCache() {
        File[] files = mDiskCacheDir.listFiles();
        if (mDiskCacheSize <= 0 || files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // With a limit of 100 bytes and files of 60 (oldest), 50 and 30 bytes, the total of 140
        // drops to 80 after one pass and the loop ends.
        while (total > mDiskCacheSize) {
            File oldest = null;
            for (File file : files) {
                // Deleted files fail exists(), so each pass picks the oldest survivor of the array
                // listed once above.
                if (file.exists() && (oldest == null || file.lastModified() < oldest.lastModified())) {
                    oldest = file;
                }
            }
            // Stops when every listed file is already gone, so the loop cannot spin with a stale
            // total.
            if (oldest == null) {
                break;
            }
            total -= oldest.length();
            oldest.delete();
        }
    }

    /**
     * Names the file by the 32-character hex MD5 of the UTF-8 tag, so any tag, even one with
     * slashes, maps to a flat name. If hashing fails, the decimal hashCode is used instead, which
     * may start with a minus sign.
     */
    private File getDiskFile(String tag) {
        String name;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(tag.getBytes("UTF-8"))) {
                // %02x pads to two digits and prints a byte as unsigned: (byte) -1 becomes ff and
                // 10 becomes 0a.
                sb.append(String.format("%02x", b));
            }
            name = sb.toString();
        } catch (Exception e) {
            name = String.valueOf(tag.hashCode());
        }
        return new File(mDiskCacheDir, name);
    }
}
