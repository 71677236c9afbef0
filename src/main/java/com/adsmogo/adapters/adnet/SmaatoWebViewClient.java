/*
 * Watches the ad WebView. A finished page reports success with the WebView as the ad container.
 * Any navigation is taken out of the WebView and opened in the in-app AdsMogoWebView activity,
 * falling back to the system viewer if that activity can't be started.
 */
package com.adsmogo.adapters.adnet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.adview.AdsMogoWebView;
import com.adsmogo.util.L;

final class SmaatoWebViewClient extends WebViewClient {

    SmaatoWebViewClient(SmaatoAdapter owner) {
        adapter = owner;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs for each page that finishes, so a page that loads again reports success again.
        SmaatoAdapter.dispatchResult(adapter, true, view);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        AdsMogoLayout adMogoLayout = adapter.adMogoLayoutReference.get();
        if (adMogoLayout == null) {
            L.d("BannerHub SDK", "Smaato click error adMogoLayout is null");
        } else {
            Context context = adMogoLayout.activityReference.get();
            try {
                Intent intent = new Intent(context, AdsMogoWebView.class);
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
        // Returning true stops the WebView from loading the link itself, even when the layout is
        // gone and nothing was opened.
        return true;
    }

    private SmaatoAdapter adapter;
}
