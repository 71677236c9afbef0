/*
 * Stand-in for the ad SDK's ad bar (com.adsmogo.adview.AdsMogoLayout): a plain RelativeLayout that
 * screens place in their layouts. It holds what the SDK gives the adapters: the activity, a main-thread
 * handler, a scheduler for background work and the config. The SDK itself is not rebuilt here.
 */
package com.adsmogo.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AdsMogoLayout extends RelativeLayout {

	public WeakReference<Activity> activityReference;

	public final Handler handler = new Handler(Looper.getMainLooper());

	public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

	public final AdsMogoConfigCenter configCenter = new AdsMogoConfigCenter();

	/** Ask before an ad starts a download. */
	public boolean downloadIsShowDialog = true;

	public AdsMogoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		activityReference = new WeakReference<Activity>(context instanceof Activity ? (Activity) context : null);
	}
}
