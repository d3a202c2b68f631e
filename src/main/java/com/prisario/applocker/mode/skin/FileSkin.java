/*
 * Represents a lock-screen skin taken from an image file on the device, identified by its path.
 * loadThumb passes the path to ImageLoader with the "file" scheme at the requested thumbnail size.
 * loadSkin requests a screen-sized bitmap and sets it or, when none comes back, a ColorDrawable of
 * the current color. getData yields the "FileSkin:path" text that SkinManager stores and later
 * parses back into a FileSkin; these paths come from the "&&"-joined preference list SkinManager
 * reads.
 */
package com.prisario.applocker.mode.skin;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.prisario.applocker.mode.ColorManager;
import com.lb.library.L;
import com.lb.library.ScreenUtils;
import com.lb.library.image.ImageInfo;
import com.lb.library.image.ImageLoader;

import protect.privacy.security.applocker.R;

public class FileSkin implements SkinInterface {
	private String path;

	public FileSkin(String path) {
		this.path = path;
	}

	@Override
	public void loadThumb(ImageView imageView, int width, int height) {
		ImageInfo imageInfo = new ImageInfo();
		imageInfo.scheme = "file";
		imageInfo.defaultImageId = R.drawable.default_pic_v;
		imageInfo.path = path;
		imageInfo.width = width;
		imageInfo.height = height;
		L.e("FileSkin", imageInfo.getTag());
		ImageLoader.getInstance().loadImage(imageView, imageInfo);
	}

	@Override
	public String getData() {
		// For example, "/sdcard/bg.png" gives "FileSkin:/sdcard/bg.png", which getSavedSkin splits
		// on ':' to rebuild the skin.
		return getClass().getSimpleName() + ":" + path;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The class must match exactly, so a FileSkin never equals an AssetsSkin even with the
		// same path.
		if (getClass() != obj.getClass())
			return false;
		FileSkin other = (FileSkin) obj;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		return true;
	}

	@Override
	public void loadSkin(ImageView imageView) {
		ImageInfo imageInfo = new ImageInfo();
		imageInfo.scheme = "file";
		imageInfo.defaultImageId = R.drawable.default_pic_v;
		imageInfo.path = path;
		imageInfo.width = ScreenUtils.getScreenWidth(imageView.getContext());
		imageInfo.height = ScreenUtils.getScreenHeight(imageView.getContext());
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imageInfo);
		// When no bitmap is returned, the current ColorManager color fills the view instead.
		if (bitmap == null) {
			imageView.setImageDrawable(new ColorDrawable(ColorManager.getInstance().getCurrentColor()));
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}
}
