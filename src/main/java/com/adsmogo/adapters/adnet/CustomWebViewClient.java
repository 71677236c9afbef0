/*
 * Links a custom ad's WebView to its adapters. A finished page reports success at owner's width
 * and height. A navigation is counted and opened in AdsMogoWebView instead of loading inside the
 * banner.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsmogo.adview.AdsMogoLayout;

/**
 * Reports the custom html and gif ads once loaded; a click on them is counted and opens the link.
 */
final class CustomWebViewClient extends WebViewClient {

    CustomWebViewClient(CustomAdapter owner, CustomAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The width and height are cast to int, so any fraction is cut off; for example 320.7
        // becomes 320.
        owner.notifyAdResult(true, view, (int) owner.width, (int) owner.height);
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        AdsMogoLayout layout = adapter.adMogoLayoutReference.get();
        Activity activity = layout == null ? null : layout.activityReference.get();
        if (activity != null) {
            owner.sendCountClick();
            AdSupport.openLink(activity, url);
        }
        // Answering true keeps the banner WebView on its page, even when no activity is left to
        // open the link.
        return true;
    }

    private CustomAdapter adapter;
    private CustomAdapter owner;
}
