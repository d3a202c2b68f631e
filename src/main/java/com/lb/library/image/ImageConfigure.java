/*
 * Holds loader settings; each setter returns the same object so calls can be chained.
 * ImageLoader.init reads the thread count for its pool and the log flag for BitmapDisplayer.DEBUG,
 * and passes the whole object to ImageCache.init. Defaults are memory cache on, disk cache off,
 * five threads, logging off, zero sizes and no cache directory.
 */
package com.lb.library.image;

public class ImageConfigure {
    private int memoryCacheSize;
    private long diskCacheSize;
    private boolean useMemoryCache = true;
    private boolean useDiskCache = false;
    /**
     * Becomes both the core and maximum pool size of the loader's ExecutorManager, so the thread
     * pool requires at least 1.
     */
    private int threadCount = 5;
    private String diskCacheDir;
    /**
     * Copied into BitmapDisplayer.DEBUG at init, which switches the stack traces and scale logs in
     * every displayer.
     */
    private boolean isLogEnabled;

    public int getMemoryCacheSize() {
        return memoryCacheSize;
    }

    public ImageConfigure setMemoryCacheSize(int memoryCacheSize) {
        this.memoryCacheSize = memoryCacheSize;
        return this;
    }

    public long getDiskCacheSize() {
        return diskCacheSize;
    }

    public ImageConfigure setDiskCacheSize(long diskCacheSize) {
        this.diskCacheSize = diskCacheSize;
        return this;
    }

    public boolean isUseMemoryCache() {
        return useMemoryCache;
    }

    public ImageConfigure setUseMemoryCache(boolean useMemoryCache) {
        this.useMemoryCache = useMemoryCache;
        return this;
    }

    public boolean isUseDiskCache() {
        return useDiskCache;
    }

    public ImageConfigure setUseDiskCache(boolean useDiskCache) {
        this.useDiskCache = useDiskCache;
        return this;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public ImageConfigure setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public String getDiskCacheDir() {
        return diskCacheDir;
    }

    public ImageConfigure setDiskCacheDir(String diskCacheDir) {
        this.diskCacheDir = diskCacheDir;
        return this;
    }

    public boolean isLogEnabled() {
        return isLogEnabled;
    }

    public ImageConfigure setLogEnabled(boolean isLogEnabled) {
        this.isLogEnabled = isLogEnabled;
        return this;
    }

}
