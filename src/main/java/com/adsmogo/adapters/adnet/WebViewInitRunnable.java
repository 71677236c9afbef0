package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Creates ApiAdapter's shared WebView on the UI thread and keeps its user agent for the requests.
 */
final class WebViewInitRunnable implements Runnable {

    WebViewInitRunnable(Activity activity) {
        this.activity = activity;
    }

    /**
     * Posted to the UI thread because a WebView may only be created there.
     */
    public final void run() {
        // Replaces any earlier shared view.
        ApiAdapter.sharedWebView = new WebView(activity);
        ApiAdapter.userAgent = ApiAdapter.getUserAgent(activity);
    }

    private Activity activity;
}
