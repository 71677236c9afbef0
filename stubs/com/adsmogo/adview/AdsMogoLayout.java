/*
 * Stand-in for the ad SDK's ad bar (com.adsmogo.adview.AdsMogoLayout): a plain RelativeLayout that
 * screens place in their layouts. The SDK itself is not rebuilt here.
 */
package com.adsmogo.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdsMogoLayout extends RelativeLayout {

	public AdsMogoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
