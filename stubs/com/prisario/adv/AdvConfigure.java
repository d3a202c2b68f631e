/*
 * Stand-in for the maker's ad library settings (not rebuilt here): holds the values MyApplication sets.
 */
package com.prisario.adv;

/**
 * Keeps ad settings in private fields through setters that each return this, so calls can be
 * chained; this stub has no getters, so no stored value is read back.
 */
public class AdvConfigure {
	private boolean mAdvEnabled;
	private boolean mStartAdvRepeatEnabled;
	private boolean mRectFirstShow;
	private float mRateProbability;
	private boolean mShowRemindButton;
	private boolean mShowRateAdv;
	private boolean mInterstitialFirstShow;
	private boolean mInterstitialRepeatLoadAllowed;
	private boolean mAwaysShowEnterAdv;

	public AdvConfigure setAdvEnabled(boolean enabled) {
		mAdvEnabled = enabled;
		return this;
	}

	public AdvConfigure setStartAdvRepeatEnabled(boolean enabled) {
		mStartAdvRepeatEnabled = enabled;
		return this;
	}

	public AdvConfigure setRectFirstShow(boolean first) {
		mRectFirstShow = first;
		return this;
	}

	public AdvConfigure setRateProbability(float probability) {
		mRateProbability = probability;
		return this;
	}

	public AdvConfigure setShowRemindButton(boolean show) {
		mShowRemindButton = show;
		return this;
	}

	public AdvConfigure setShowRateAdv(boolean show) {
		mShowRateAdv = show;
		return this;
	}

	public AdvConfigure setInterstitialFirstShow(boolean first) {
		mInterstitialFirstShow = first;
		return this;
	}

	public AdvConfigure setInterstitialRepeatLoadAllowed(boolean allowed) {
		mInterstitialRepeatLoadAllowed = allowed;
		return this;
	}

	public AdvConfigure setAwaysShowEnterAdv(boolean show) {
		mAwaysShowEnterAdv = show;
		return this;
	}
}
