/*
 * Turns a press on the WeiQian banner into a hit on its click beacon and its click URL opened in
 * AdsMogoWebView, reading the ad from the adapter's adModel at touch time.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.adsmogo.adview.AdsMogoLayout;

/**
 * A touch on the WeiQian ad sends its click beacon and opens its click URL.
 */
final class AdTouchListener implements View.OnTouchListener {

    AdTouchListener(AdsMogoAdapter2 adapter) {
        this.adapter = adapter;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        AdsMogoLayout layout = adapter.adMogoLayoutReference.get();
        // Only ACTION_DOWN counts, so a gesture triggers the click once rather than again on its
        // move and up events.
        if (event.getAction() != MotionEvent.ACTION_DOWN || adapter.adModel == null || layout == null)
            return false;
        Activity activity = layout.activityReference.get();
        if (!TextUtils.isEmpty(adapter.adModel.getClickBeacon()))
            AdSupport.track(adapter.adModel.getClickBeacon());
        if (activity != null && !TextUtils.isEmpty(adapter.adModel.getClickUrl()))
            AdSupport.openLink(activity, adapter.adModel.getClickUrl());
        // Answering false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    private AdsMogoAdapter2 adapter;
}
