/*
 * Handles the SuizongAdapter ad WebView. A finished page reports success with the WebView, and
 * each link tap is intercepted, counted with reportClick and opened outside the WebView. Links
 * ending in .apk go to UpdateService with the fixed title "APK"; others open in AdsMogoWebView or,
 * if that can't start, in the system viewer.
 */
package com.adsmogo.adapters.adnet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsmogo.adview.AdsMogoWebView;
import com.adsmogo.controller.service.UpdateService;
import com.adsmogo.util.L;

final class SuizongWebViewClient extends WebViewClient {

    private SuizongAdapter adapter;

    /**
     * Instantiates a new web view client.
     *
     * @param suizongadapter the owner
     */
    SuizongWebViewClient(SuizongAdapter suizongadapter) {
        adapter = suizongadapter;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        SuizongAdapter.dispatchResult(adapter, true, view);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Uses the adapter's adsMogoLayout field directly; when it is null, the tap is logged and
        // nothing opens or gets counted.
        if (adapter.adsMogoLayout == null) {
            L.d("BannerHub SDK", "Suizong click error adMogoLayout is null");
        } else {
            Context context = adapter.adsMogoLayout.activityReference
                    .get();
            // The match ignores case, so "FILE.APK" counts, but a link such as "x.apk?v=1" does
            // not end with .apk and opens as a page.
            if (url.toLowerCase().endsWith(".apk")) {
                Intent intent = new Intent(context, UpdateService.class);
                intent.putExtra("mogo_title", "APK");
                intent.putExtra("mogo_link", url);
                context.startService(intent);
                adapter.reportClick();
            } else {
                adapter.reportClick();
                try {
                    Intent intent = new Intent(context,
                            AdsMogoWebView.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("link", url);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                }
            }
        }
        // Always true, so the WebView never follows a tapped link on its own.
        return true;
    }
}
