/*
 * Stand-in for the maker's ad library (not rebuilt here): it shows no ads and makes no requests.
 * Only the members the app calls; onExit still runs the exit it is handed.
 */
package com.prisario.adv;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public class AdvManager {
	private static AdvManager instance;
	private AdvConfigure mConfigure;

	public static synchronized AdvManager getInstance() {
		if (instance == null) {
			instance = new AdvManager();
		}
		return instance;
	}

	public void init(Context context, AdvConfigure configure) {
		mConfigure = configure;
	}

	public void loadInterstitialAdv(Activity activity) {
	}

	public boolean isInterstitialAdvLoaded() {
		return false;
	}

	public void showInterstitialAdv(Activity activity, boolean exit) {
	}

	public void showBannerAdv(ViewGroup parent) {
	}

	public void onCreateLoading(Activity activity, int bannerLayoutId, int timeout) {
	}

	public AdView getRectAdvView(boolean show) {
		return null;
	}

	public void onExit(Activity activity, Runnable exit) {
		exit.run();
	}
}
