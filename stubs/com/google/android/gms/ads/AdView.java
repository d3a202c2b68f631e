/*
 * Stand-in for Google's AdView (not rebuilt here): an empty ViewGroup; the ad stand-in never hands one out.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Extends FrameLayout here; Google's AdView extends BaseAdView, a plain ViewGroup.
 */
public class AdView extends FrameLayout {
	public AdView(Context context) {
		super(context);
	}
}
