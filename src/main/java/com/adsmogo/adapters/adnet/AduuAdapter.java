/*
 * Fetches an Aduu ad off the UI thread, then loads its page in a WebView and reports through
 * AdSupport.notifyResult. handle schedules AppKeyFetchTask on the layout's scheduler. requestAd
 * builds a signed URL from appKeys, parses the JSON and posts UrlLoadTask with the page URL to the
 * layout's handler. handleUrl builds the WebView with AduuWebViewClient. adInfo and appKeys are
 * read by buildCountParams, so both must be set before any count is built.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adapters.AppUtil;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Aduu ads: the request is signed with the app id and secret; the ad answers the URL of its page and
 * its action; shows and clicks are counted by POST to countUrl.
 */
public final class AduuAdapter extends AdsMogoAdapter {

    /**
     * Filled in order with the url-encoded app id, the sign of app id plus secret, and the
     * url-encoded device id.
     */
    static String adUrlFormat = "http://ad.aduu.example/ad?appid=%s&sign=%s&uid=%s";

    AdInfo adInfo;

    AdsMogoLayout adLayout;

    /** The app id and the app secret. */
    String[] appKeys;

    String countUrl = "http://ad.aduu.example/count";

    private WebView adView;

    public AduuAdapter(AdsMogoLayout adsMogoLayout, Ration ration) {
        super(adsMogoLayout, ration);
    }

    static void requestAd(AduuAdapter adapter) {
        Activity activity = AdSupport.activityOf(adapter);
        try {
            // A missing app key throws an exception into the catch below, so it ends as a failure
            // report like any fetch error.
            String url = String.format(adUrlFormat, AdsMogoAdapter2.urlEncode(adapter.appKeys[0]),
                    AppUtil.sign(adapter.appKeys[0] + adapter.appKeys[1]),
                    AdsMogoAdapter2.urlEncode(GetUserInfo.getDeviceID(activity)));
            AdInfo info = new AdInfo(new JSONObject(AdSupport.fetch(url)));
            // An answer with no "url" falls through to the failure report, as does any fetch or
            // JSON error.
            if (!TextUtils.isEmpty(info.get("url"))) {
                adapter.adInfo = info;
                // The WebView is built and loaded on the UI thread, so the page load is posted to
                // the layout's handler rather than run on this worker.
                adapter.adLayout.handler.post(new UrlLoadTask(adapter, info.get("url")));
                return;
            }
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "Aduu request err:" + e);
        }
        adapter.notifyResult(false, null);
    }

    /** The count of a show ("1") or a click ("2"). */
    static ArrayList<NameValuePair> buildCountParams(AduuAdapter adapter, String eventType) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("appid", adapter.appKeys[0]));
        params.add(new BasicNameValuePair("reqid", adapter.adInfo.getRequestId()));
        params.add(new BasicNameValuePair("adid", adapter.adInfo.getAdId()));
        params.add(new BasicNameValuePair("event", eventType));
        // The sign covers app id, request id, event type and secret in that order; for example app
        // id "a", request "r", event "1" and secret "s" sign "ar1s".
        params.add(new BasicNameValuePair("sign", AppUtil.sign(adapter.appKeys[0] + adapter.adInfo.getRequestId()
                + eventType + adapter.appKeys[1])));
        return params;
    }

    final void notifyResult(boolean success, ViewGroup view) {
        AdSupport.notifyResult(this, success, view);
    }

    void handleUrl(String url) {
        Activity activity = AdSupport.activityOf(this);
        if (activity == null)
            return;
        // Each call replaces adView, so clearCache only clears the latest WebView.
        adView = AdSupport.newWebView(activity, new AduuWebViewClient(this));
        adView.loadUrl(url);
    }

    @Override
    public final void handle() {
        adLayout = adMogoLayoutReference.get();
        if (adLayout != null)
            adLayout.scheduler.schedule(new AppKeyFetchTask(this), 0, TimeUnit.SECONDS);
    }

    @Override
    public final Ration click() {
        return getRation();
    }

    @Override
    public final void finish() {
        // With the listener dropped, any later AdSupport.notifyResult answers false and reports
        // nothing.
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
