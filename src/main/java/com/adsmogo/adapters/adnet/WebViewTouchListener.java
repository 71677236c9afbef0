/*
 * Touch listener on the Adwo ad WebView that reports a click to the adapter on each finger-down.
 */
package com.adsmogo.adapters.adnet;

import android.view.MotionEvent;
import android.view.View;

final class WebViewTouchListener implements android.view.View.OnTouchListener {

    WebViewTouchListener(AdWebViewLoader adwebviewloader) {
        loader = adwebviewloader;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Only ACTION_DOWN counts, so one tap reports one click even though its move and up events
        // also arrive here.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
            AdwoAdapter.handleClick(loader.owner);
        // Returning false leaves the event unconsumed, so the WebView still handles the touch
        // itself.
        return false;
    }

    private AdWebViewLoader loader;
}
