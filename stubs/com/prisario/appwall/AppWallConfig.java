/*
 * Stand-in for the maker's app-wall library (not rebuilt here): nothing to set up, no requests.
 */
package com.prisario.appwall;

import android.content.Context;

public class AppWallConfig {
	public static void init(Context context) {
	}
}
