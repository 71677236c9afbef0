/*
 * WebViewClient for the Adwo ad page. When the page finishes, it reports success to the
 * AdwoAdapter and, if ad info exists, fires the show beacons on a ResourceLoadThread.
 */
package com.adsmogo.adapters.adnet;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdPageWebViewClient extends WebViewClient {

    AdPageWebViewClient(AdwoAdapter adwoadapter) {
        owner = adwoadapter;
    }

    public final void onPageFinished(WebView webview, String url) {
        owner.notifyResult(true, webview);
        // The beacons are requested on a separate thread, so their network calls do not block the
        // WebView callback.
        if (owner.adInfo != null)
            (new ResourceLoadThread(this)).start();
        super.onPageFinished(webview, url);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        return super.shouldOverrideUrlLoading(webview, url);
    }

    AdwoAdapter owner;
}
