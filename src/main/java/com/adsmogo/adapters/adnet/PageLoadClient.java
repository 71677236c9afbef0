package com.adsmogo.adapters.adnet;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Reports the WeiQian ad once its page has loaded, and sends its view beacon.
 */
final class PageLoadClient extends WebViewClient {

    PageLoadClient(AdsMogoAdapter2 adapter) {
        this.adapter = adapter;
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs on every finished page. The view beacon goes each time, whatever the report
        // did.
        adapter.notifyResult(true, view);
        if (adapter.adModel != null && !TextUtils.isEmpty(adapter.adModel.getViewBeacon()))
            AdSupport.track(adapter.adModel.getViewBeacon());
    }

    private AdsMogoAdapter2 adapter;
}
