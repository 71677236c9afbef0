/*
 * Fetches a Fractal ad and shows its page in a WebView. handle first runs WebViewInitTask inline
 * on the UI thread, then schedules ConfigTask. requestAd fetches with the key and deviceInfo,
 * keeps adInfo and posts UrlTask to the layout's handler. handleUrl loads the page with
 * FractalWebViewClient. The static webView supplies the user agent read by readDeviceInfo and is
 * dropped in finish.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Fractal ads: the ad answers the URL of its page, its click action and its impression URL.
 */
public final class FractalAdapter extends AdsMogoAdapter {

    /**
     * The second slot takes deviceInfo whole, which already joins its ua, net and uid parameters
     * with &.
     */
    static String adUrlFormat = "http://ad.fractal.example/ad?key=%s&%s";

    static WebView webView;

    AdInfo adInfo;

    AdsMogoLayout adLayout;

    /** The device's query parameters: user agent, network and id. */
    String deviceInfo;

    private WebView adView;

    public FractalAdapter(AdsMogoLayout adsMogoLayout, Ration ration) {
        super(adsMogoLayout, ration);
    }

    /**
     * Reads the static webView, so it must be set before this runs, or a NullPointerException is
     * thrown.
     */
    static String readDeviceInfo(Context context) {
        return "ua=" + AdsMogoAdapter2.urlEncode(webView.getSettings().getUserAgentString()) + "&net="
                + GetUserInfo.getNetworkType(context) + "&uid=" + AdsMogoAdapter2.urlEncode(GetUserInfo.getDeviceID(context));
    }

    static void requestAd(FractalAdapter adapter, String key) {
        try {
            AdInfo info = new AdInfo(new JSONObject(AdSupport.fetch(String.format(adUrlFormat,
                    AdsMogoAdapter2.urlEncode(key), adapter.deviceInfo))));
            // Only an answer with a "url" is kept. Anything else, including a fetch or JSON error,
            // reports failure.
            if (!TextUtils.isEmpty(info.get("url"))) {
                adapter.adInfo = info;
                adapter.adLayout.handler.post(new UrlTask(adapter, info.get("url")));
                return;
            }
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "Fractal request err:" + e);
        }
        sendResult(adapter, false, null);
    }

    void handleUrl(String url) {
        Activity activity = AdSupport.activityOf(this);
        if (activity == null)
            return;
        adView = AdSupport.newWebView(activity, new FractalWebViewClient(this));
        adView.loadUrl(url);
    }

    static void sendResult(FractalAdapter adapter, boolean success, ViewGroup view) {
        AdSupport.notifyResult(adapter, success, view);
    }

    static void reportUrl(String url) {
        AdSupport.track(url);
    }

    @Override
    public final void handle() {
        adLayout = adMogoLayoutReference.get();
        if (adLayout == null)
            return;
        Activity activity = adLayout.activityReference.get();
        if (activity == null)
            return;
        // handle() runs on the UI thread, and the request needs deviceInfo first
        new WebViewInitTask(this, activity).run();
        // A zero delay still moves the request off the UI thread onto the scheduler.
        adLayout.scheduler.schedule(new ConfigTask(this, getRation()), 0, TimeUnit.SECONDS);
    }

    /** An ad without a click action ("0") shows its title and content in a dialog instead. */
    @Override
    public final Ration click() {
        // Click type "0" posts AdDialogTask and answers null. Any other type, or no ad yet,
        // answers the ration.
        if (adInfo != null && adLayout != null && "0".equals(adInfo.getClickType())) {
            adLayout.handler.post(new AdDialogTask(this));
            return null;
        }
        return getRation();
    }

    @Override
    public final void finish() {
        // webView is static, so clearing it here affects every Fractal adapter.
        webView = null;
        adsMogoCoreListener = null;
    }

    @Override
    public final void clearCache() {
        if (adView != null) {
            adView.clearView();
            adView = null;
        }
    }
}
