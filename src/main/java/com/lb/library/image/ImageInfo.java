/*
 * Describes one image request: source path and scheme, media type, target size, extra rotation and
 * placeholder resource. Its tag is the cache key, and also the ImageView tag that ties a finished
 * load to its view.
 */
package com.lb.library.image;

public class ImageInfo {
    public static final String SCHEME_FILE = "file";
    public static final String SCHEME_ASSETS = "assets";

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_MUSIC = 1;
    public static final int TYPE_VIDEO = 2;

    public static final int DEFAUT_SIZE = 128;

    public String path;
    public String scheme = SCHEME_FILE;

    public int defaultImageId;
    public int degrees;

    public int width = DEFAUT_SIZE;
    public int height = DEFAUT_SIZE;

    public int type = TYPE_IMAGE;

    private String tag;

    public ImageInfo() {

    }

    public ImageInfo(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    /**
     * Built once and cached, e.g. "0-a.jpg-128-128-0". Fields changed after the first call do not
     * change it, and scheme is not part of it.
     */
    public String getTag() {
        if (tag == null) {
            tag = new StringBuilder(String.valueOf(type)).append("-").append(path).append("-").append(width)
                    .append("-").append(height).append("-").append(degrees).toString();
        }
        return tag;
    }
}
