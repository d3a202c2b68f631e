/*
 * Stand-in for the maker's app-wall library (not rebuilt here): no app wall, so the number never changes.
 */
package com.prisario.appwall;

import android.content.Context;

public class AppWallReceiver {
	public interface OnNumChangeListener {
		void onNumChanged(String num);
	}

	private OnNumChangeListener mListener;

	public AppWallReceiver(OnNumChangeListener listener) {
		mListener = listener;
	}

	public void register(Context context) {
	}

	public void unRegister(Context context) {
	}
}
