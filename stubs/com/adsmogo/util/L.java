/*
 * Stand-in for the ad SDK's logger (com.adsmogo.util.L): android.util.Log.
 */
package com.adsmogo.util;

import android.util.Log;

/**
 * Forwards each call unchanged to the matching android.util.Log method.
 */
public class L {

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void w(String tag, String msg, Throwable t) {
		Log.w(tag, msg, t);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
