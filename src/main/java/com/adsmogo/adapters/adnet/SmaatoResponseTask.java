package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.text.TextUtils;

import com.adsmogo.util.L;

import org.json.JSONObject;

/**
 * Shows the Smaato ad's HTML in a WebView, on the UI thread, and keeps its impression URL; an answer
 * without HTML is a failure.
 */
final class SmaatoResponseTask implements Runnable {

    SmaatoResponseTask(SmaatoAdapter adapter, String body) {
        this.adapter = adapter;
        this.body = body;
    }

    public final void run() {
        // It starts empty, so unreadable JSON falls into the failure branch below.
        String html = "";
        try {
            JSONObject ad = new JSONObject(body);
            html = ad.optString("html");
            // The impression URL is kept before the HTML check. It is empty when absent.
            adapter.impressionUrl = ad.optString("impression");
        } catch (Exception e) {
            L.e("BannerHub SDK", "Smaato parse err:" + e);
        }
        Activity activity = AdSupport.activityOf(adapter);
        // Empty HTML or a missing activity is reported as a failure.
        if (TextUtils.isEmpty(html) || activity == null) {
            SmaatoAdapter.dispatchResult(adapter, false, null);
            return;
        }
        adapter.adView = AdSupport.newWebView(activity, new SmaatoWebViewClient(adapter));
        adapter.adView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private SmaatoAdapter adapter;
    private String body;
}
