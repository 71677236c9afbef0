package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.adview.AdsMogoWebView;
import com.adsmogo.controller.listener.AdsMogoCoreListener;
import com.adsmogo.util.AdsMogoScreenCalc;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * What the six later adapters and the helpers written for the others share: the GET of an ad,
 * the ad's WebView, a tracking hit, opening a link in AdsMogoWebView and reporting once.
 */
final class AdSupport {

    private AdSupport() {
    }

    /** GETs a URL and answers the body of a 200, or throws. */
    static String fetch(String url) throws IOException {
        BasicHttpParams params = new BasicHttpParams();
        // Both limits are 30 seconds: one to connect, one for each wait on a read.
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        DefaultHttpClient client = new DefaultHttpClient(params);
        try {
            HttpResponse response = client.execute(new HttpGet(url));
            int status = response.getStatusLine().getStatusCode();
            // Any answer but 200 is thrown, so callers handle it in the same catch as a network
            // error.
            if (status != 200)
                throw new IOException("StatusCode:" + status);
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } finally {
            // The client is new for each call. Shutting it down here frees the connection on the
            // success path and the throwing path alike.
            client.getConnectionManager().shutdown();
        }
    }

    static WebView newWebView(Activity activity, WebViewClient client) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(client);
        return webView;
    }

    /** Hits a tracking URL on a thread of its own. */
    static void track(String url) {
        new UrlCacheThread(null, 1, new String[] { url }).start();
    }

    static void openLink(Context context, String url) {
        Intent intent = new Intent(context, AdsMogoWebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("link", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    static Activity activityOf(AdsMogoAdapter adapter) {
        AdsMogoLayout layout = adapter.adMogoLayoutReference.get();
        // Either reference may have been cleared. A null answer means there is no screen to show
        // the ad on.
        return layout == null ? null : layout.activityReference.get();
    }

    /**
     * Reports the result to the adapter's listener, once: the listener is dropped after it.
     * A success is a 320x50 banner. Answers whether it reported.
     */
    static synchronized boolean notifyResult(AdsMogoAdapter adapter, boolean success, ViewGroup view) {
        // The method is static synchronized, so it locks the class. Two threads racing to report,
        // such as a page load and a timeout, cannot both get past the listener check.
        Activity activity = activityOf(adapter);
        AdsMogoCoreListener listener = adapter.adsMogoCoreListener;
        // Nothing is reported when the activity is gone or finishing. The false return lets
        // callers skip their show tracking.
        if (activity == null || activity.isFinishing() || listener == null)
            return false;
        // The listener is cleared before it is called, so any second call answers false.
        adapter.adsMogoCoreListener = null;
        if (success) {
            // The size reported is always 320 by 50, converted with the activity's density,
            // whatever the ad's page holds.
            double density = AdsMogoScreenCalc.getDensity(activity);
            listener.requestAdSuccess(view, adapter.getRation().type,
                    AdsMogoScreenCalc.convertToScreenPixels(320, density),
                    AdsMogoScreenCalc.convertToScreenPixels(50, density));
        } else {
            listener.requestAdFail(view);
        }
        return true;
    }
}
