/*
 * Common contract that lets color, asset and file skins be listed, saved and drawn alike.
 */
package com.prisario.applocker.mode.skin;

import android.widget.ImageView;

public interface SkinInterface {
	public void loadThumb(ImageView imageView, int width, int height);

	public String getData();

	public void loadSkin(ImageView imageView);
}
