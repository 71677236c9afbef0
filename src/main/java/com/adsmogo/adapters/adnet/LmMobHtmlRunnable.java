/*
 * Builds the WebView with LmMobWebViewClient and loads the HTML with a null base URL into
 * owner.adView. It returns without any report when no activity is left.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;

/**
 * Shows the LmMob ad's HTML in a WebView, on the UI thread.
 */
final class LmMobHtmlRunnable implements Runnable {

    LmMobHtmlRunnable(LmMobAdapter owner, String html) {
        this.owner = owner;
        this.html = html;
    }

    public final void run() {
        Activity activity = AdSupport.activityOf(owner);
        if (activity == null)
            return;
        owner.adView = AdSupport.newWebView(activity, new LmMobWebViewClient(owner));
        owner.adView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private String html;
    private LmMobAdapter owner;
}
