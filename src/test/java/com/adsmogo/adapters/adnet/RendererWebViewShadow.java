/*
 * Each of the three load overrides keeps the superclass behaviour first, so the shadow still
 * records the request, and then calls finish. Loads made from a data string report about:blank as
 * the URL instead of the base URL.
 */
package com.adsmogo.adapters.adnet;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Renderer stand-in for WebView: after each load it posts onPageFinished to the WebViewClient that the
 * view has by then. Robolectric's own WebView never calls it.
 */
@Implements(WebView.class)
public class RendererWebViewShadow extends ShadowWebView {

    /**
     * Robolectric injects the real WebView here; it is passed back as the view argument of
     * onPageFinished.
     */
    @RealObject
    private WebView view;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        finish(url);
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        finish("about:blank");
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        finish("about:blank");
    }

    /**
     * Nothing is delivered until the test runs the main looper, for example by idling it. A client
     * that is still null at that point means the event is dropped without any call.
     */
    private void finish(final String url) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                WebViewClient client = getWebViewClient();
                if (client != null) {
                    client.onPageFinished(view, url);
                }
            }
        });
    }
}
