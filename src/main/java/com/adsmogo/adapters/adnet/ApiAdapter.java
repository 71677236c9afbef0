/*
 * Fetches a banner ad from an HTTP API and shows it in a WebView. handle computes the banner size,
 * posts WebView setup to the layout's handler and schedules ApiRequestRunnable on the layout's
 * scheduler. parseResponse fills adData from the JSON reply, and loadAdHtml builds the WebView
 * that shows the returned HTML, with AdClickClient handling navigation. Once the page completes,
 * requestAd counts one show with the core and schedules an event request on the class-wide
 * single-thread executor. click schedules the same kind of event for link types 3 to 8.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.adview.AdsMogoWebView;
import com.adsmogo.controller.AdsMogoCore;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.AdsMogoScreenCalc;
import com.adsmogo.util.L;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter that loads banner ads from the SDK's own ad API.
 */
public final class ApiAdapter extends AdsMogoAdapter {

    /**
     * the single WebView for every request
     */
    static WebView sharedWebView;
    /**
     * This is the parsed reply: requestAd reads its sid and click reads its linkType, so both
     * depend on parseResponse having filled it first.
     */
    com.adsmogo.model.obj.ApiAd adData;

    /**
     * Ad request template with fifteen %s slots, filled in the order of its query keys.
     */
    static String adUrlFormat = "http://api.bannerhub.example/ad.mh?appid=%s"
            + "&width=%s&height=%s&imei=%s"
            + "&mac=%s&v=%s&imsi=%s"
            + "&net=%s&mno=%s&device=%s"
            + "&os=%s&screen_w=%s&screen_h=%s" + "&la=%s&ua=%s";

    /**
     * Event template whose slots are filled in order with the event type, the app id and the
     * session id.
     */
    static String eventUrlFormat = "http://api.bannerhub.example/Event.mh?type=%s&appid=%s&sessionid=%s";
    /**
     * Static user agent string.
     */
    static String userAgent = "";

    public ApiAdapter(AdsMogoLayout adsMogoLayout, Ration ration) {
        super(adsMogoLayout, ration);
    }

    /**
     * A single thread shared by all ApiAdapter instances, so event requests run one at a time in
     * the order they are scheduled.
     */
    public static final ScheduledExecutorService executor = Executors
            .newScheduledThreadPool(1);
    /**
     * This is the banner size in pixels, derived in handle from 320 by 50 and the density, and
     * passed to requestAdSuccess as ints.
     */
    private double bannerHeight;
    private double bannerWidth;
    private double density;
    WebView webView;
    private AdsMogoLayout layout;

    /**
     * Session id sent with each event request.
     */
    String sessionId;

    String sdkVersion = "1.0.0";

    /**
     * Needs sharedWebView to exist whenever the context is non-null; a null context gives an empty
     * string.
     */
    static String getUserAgent(Context context) {
        return context == null ? "" : sharedWebView.getSettings().getUserAgentString();
    }

    /**
     * Returns an empty string when the key is absent or its value can't be read, so callers never
     * get an exception.
     */
    private static String getStringOrEmpty(JSONObject json, String key) {
        String stringOrEmpty = "";
        try {
            if (json.has(key)) {
                stringOrEmpty = json.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stringOrEmpty;
    }

    /**
     * Puts the adapter into AdsMogoWebView.apiAdapter and then opens the link in that in-app
     * activity. If starting it throws, the static is cleared, the link goes to the system VIEW
     * intent instead, and requestAd is called directly.
     */
    static void openLink(ApiAdapter adapter, Context context, String url) {
        try {
            AdsMogoWebView.apiAdapter = adapter;
            Intent intent = new Intent(context, AdsMogoWebView.class);
            Bundle bundle = new Bundle();
            bundle.putString("link", url);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            // fall back to the system browser
            AdsMogoWebView.apiAdapter = null;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            adapter.requestAd();
        }
    }

    /**
     * A null or empty body reports failure. Otherwise a fresh ApiAd replaces adData, and each
     * field falls back to empty or 0 when absent. Only the JSONObject constructor can throw here,
     * because the helpers catch their own errors, so bad JSON reports failure and leaves adData as
     * it was.
     */
    static void parseResponse(ApiAdapter adapter, String json) {
        if (TextUtils.isEmpty(json)) {
            L.w("BannerHub SDK", "API request Fail at json is null");
            adapter.notifyResult(false, null);
        } else {
            try {
                JSONObject object = new JSONObject(json);
                adapter.adData = new com.adsmogo.model.obj.ApiAd();
                adapter.adData.sid = getStringOrEmpty(object, "sid");
                adapter.adData.adText = getStringOrEmpty(object, "ad_text");
                adapter.adData.adImage = getStringOrEmpty(object, "ad_img");
                adapter.adData.linkUrl = getStringOrEmpty(object, "link_url");
                // the apk value is read but not kept
                getStringOrEmpty(object, "apk");
                adapter.adData.adType = getIntOrZero(object, "ad_type");
                adapter.adData.linkType = getIntOrZero(object, "link_type");
            } catch (JSONException e) {
                L.w("BannerHub SDK", "API analysis json Fail :" + e);
                adapter.notifyResult(false, null);
            }
        }
    }

    /**
     * Lets code outside this class reach the private notifyResult.
     */
    static void dispatchResult(ApiAdapter adapter, boolean success, ViewGroup adContainer) {
        adapter.notifyResult(success, adContainer);
    }

    /**
     * Drops the result silently when the layout or activity is gone, when the activity is
     * finishing, or when no listener is attached. On success it passes the constant 0x42 along
     * with the size computed in handle.
     */
    private void notifyResult(boolean success, ViewGroup adContainer) {
        AdsMogoLayout adMogoLayout = adMogoLayoutReference.get();
        if (adMogoLayout == null)
            return;
        Activity activity = adMogoLayout.activityReference.get();
        if (activity == null || activity.isFinishing()
                || adsMogoCoreListener == null) {
            return;
        }
        if (!success) {
            adsMogoCoreListener.requestAdFail(adContainer);
        } else {
            adsMogoCoreListener.requestAdSuccess(adContainer, 0x42,
                    (int) bannerWidth, (int) bannerHeight);
        }
    }

    /**
     * Returns 0 for a missing key or a value that can't be read as an int; for example, a reply
     * without ad_type gives adType 0.
     */
    static int getIntOrZero(JSONObject json, String key) {
        int atoIOrZero = 0;
        try {
            if (json.has(key)) {
                atoIOrZero = json.getInt(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return atoIOrZero;
    }

    /**
     * Builds a fresh WebView with JavaScript on, loads the HTML with no base URL and attaches
     * AdClickClient. It stops quietly if the layout or activity has been collected.
     */
    static void loadAdHtml(ApiAdapter adapter, String html) {
        AdsMogoLayout adMogoLayout = adapter.adMogoLayoutReference.get();
        if (adMogoLayout == null)
            return;
        Activity activity = adMogoLayout.activityReference.get();
        if (activity == null)
            return;
        L.d("BannerHub SDK", "Serving API type: banner");
        adapter.webView = new WebView(activity);
        adapter.webView.getSettings().setJavaScriptEnabled(true);
        adapter.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        adapter.webView.setHorizontalScrollBarEnabled(false);
        adapter.webView.setVerticalScrollBarEnabled(false);
        adapter.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        adapter.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        adapter.webView.setWebViewClient(new AdClickClient(adapter));
    }

    /**
     * Makes sure the show is counted and the event sent at most once per adapter; it is set only
     * once the core is known to be reachable.
     */
    private boolean requested = false;

    /**
     * Called from onPageComplete and from the openLink fallback; after the first counted call,
     * further calls do nothing.
     */
    public final void requestAd() {
        if (requested)
            return;
        AdsMogoCore adsMogoCore = adsMogoCoreReference.get();
        if (adsMogoCore != null) {
            requested = true;
            adsMogoCore.countShow(getRation());
            // Sends event type "2" with the session id and the ad's sid, with no delay.
            executor.schedule(new CountRequestRunnable("2", sessionId, adData.sid), 0, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final void clearCache() {
        if (webView != null) {
            webView.clearView();
            webView = null;
        }
    }

    /**
     * For link types 3 to 8 this sends the same type "2" event and returns the ration; any other
     * link type returns null.
     */
    @Override
    public final Ration click() {
        Ration ration = null;
        switch (adData.linkType) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                executor.schedule(new CountRequestRunnable("2", sessionId, adData.sid), 0, TimeUnit.MILLISECONDS);
                ration = getRation();
                break;
            default:
                break;
        }
        return ration;
    }

    /**
     * Clears the class-wide WebView for every instance and detaches the listener, so later
     * notifyResult calls report nothing.
     */
    @Override
    public final void finish() {
        L.d("BannerHub SDK", "API Finished");
        if (sharedWebView != null) {
            sharedWebView.clearCache(true);
            sharedWebView.clearView();
            sharedWebView = null;
        }
        adsMogoCoreListener = null;
    }

    /**
     * Keeps the layout in a field, computes the size, posts WebView setup to the handler, and then
     * runs the request task at once on the layout's scheduler.
     */
    @Override
    public final void handle() {
        layout = adMogoLayoutReference.get();
        if (layout == null)
            return;

        Activity activity = layout.activityReference.get();
        density = AdsMogoScreenCalc.getDensity(activity);
        bannerHeight = AdsMogoScreenCalc.convertToScreenPixels(50, density);
        bannerWidth = AdsMogoScreenCalc.convertToScreenPixels(320, density);
        layout.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra();

        layout.handler.post(new WebViewInitRunnable(activity));
        getRation();
        layout.scheduler.schedule(new ApiRequestRunnable(this, this), 0, TimeUnit.SECONDS);
    }

    /**
     * The show is counted when the page finishes loading, not when the ad data arrives.
     */
    @Override
    public final void onPageComplete() {
        super.onPageComplete();
        requestAd();
    }

}
