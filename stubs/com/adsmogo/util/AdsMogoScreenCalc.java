/*
 * Stand-in for the ad SDK's screen maths (com.adsmogo.util.AdsMogoScreenCalc): density, dp to pixels and
 * the screen's size.
 */
package com.adsmogo.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdsMogoScreenCalc {

	public static double getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int convertToScreenPixels(int dp, double density) {
		return (int) (dp * density);
	}

	public static int[] getWidthAndHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
