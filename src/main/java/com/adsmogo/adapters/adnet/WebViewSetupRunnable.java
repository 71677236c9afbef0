/*
 * Running it replaces the static AdsMogoAdapter2.sharedWebView with a new WebView built on the
 * given activity, on whichever thread calls run().
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Creates AdsMogoAdapter2's shared WebView on the UI thread.
 */
final class WebViewSetupRunnable implements Runnable {

    WebViewSetupRunnable(AdsMogoAdapter2 adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    public final void run() {
        AdsMogoAdapter2.sharedWebView = new WebView(activity);
    }

    private Activity activity;
    private AdsMogoAdapter2 adapter;
}
