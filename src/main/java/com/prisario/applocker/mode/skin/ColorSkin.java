/*
 * Represents a skin that is just a solid color, holding one ColorDrawable that both loadThumb and
 * loadSkin set on the view, whatever size is requested.
 */
package com.prisario.applocker.mode.skin;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class ColorSkin implements SkinInterface {
	private ColorDrawable drawable;

	public ColorSkin(int color) {
		drawable = new ColorDrawable(color);
	}

	@Override
	public void loadThumb(ImageView imageView, int width, int height) {
		imageView.setImageDrawable(drawable);
	}

	@Override
	public String getData() {
		return getClass().getSimpleName() + ":" + getColor();
	}

	public int getColor() {
		return drawable.getColor();
	}

	public void setColor(int color) {
		// Replaces the drawable rather than changing it, so views already given the old one keep
		// the old color.
		drawable = new ColorDrawable(color);
	}

	@Override
	public void loadSkin(ImageView imageView) {
		imageView.setImageDrawable(drawable);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Color is not compared: any two ColorSkins are equal, so in SkinManager.nextSkin a saved
		// color skin matches the list's first entry.
		if (getClass() != obj.getClass())
			return false;
		return true;
	}
}
