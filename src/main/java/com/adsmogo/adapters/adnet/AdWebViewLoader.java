/*
 * Runnable that builds and configures the WebView for an AdwoAdapter ad and starts loading the ad
 * URL. Failure is reported at once when ad info or its URL is missing. Success is reported later
 * by AdPageWebViewClient.onPageFinished. Touches on the view are routed through
 * WebViewTouchListener back to this loader's owner.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.util.L;

final class AdWebViewLoader implements Runnable {

    AdWebViewLoader(AdwoAdapter adwoadapter) {
        owner = adwoadapter;
    }

    public final void run() {
        AdsMogoLayout adsmogolayout = owner.adLayout;
        // When the layout or its activity is null, the method returns without reporting any
        // result.
        if (adsmogolayout != null) {

            Activity activity = adsmogolayout.activityReference.get();
            if (activity != null) {
                String s;
                if (owner.adInfo == null) {
                    L.e("AdsMOGO SDK", "adwo fail : adwo is null");
                    owner.notifyResult(false, null);
                } else {
                    s = owner.adInfo.getAdUrl();
                    // TextUtils.isEmpty treats both null and "" as missing, so either case reports
                    // failure.
                    if (TextUtils.isEmpty(s)) {
                        L.e("AdsMOGO SDK", "adwo fail : Adurl is null");
                        owner.notifyResult(false, null);
                    } else {
                        // The WebView is stored on the adapter, so the page client and the touch
                        // listener work on the same instance.
                        owner.webView = new WebView(activity);
                        owner.webView
                                .setWebViewClient(new AdPageWebViewClient(owner));
                        owner.webView.getSettings().setJavaScriptEnabled(true);
                        owner.webView.loadUrl(s);
                        owner.webView.getSettings().setDefaultTextEncodingName(
                                "UTF-8");
                        owner.webView.setHorizontalScrollBarEnabled(false);
                        owner.webView.setVerticalScrollBarEnabled(false);
                        // The listener is given this loader rather than the adapter and reaches
                        // the adapter through the owner field.
                        owner.webView.setOnTouchListener(new WebViewTouchListener(this));
                    }
                }
            }

        }
    }

    AdwoAdapter owner;
}
