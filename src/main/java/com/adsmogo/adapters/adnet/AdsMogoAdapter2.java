/*
 * Loads one banner ad for an ad layout. handle posts WebView setup to the layout's handler, works
 * out the banner size from the screen density and schedules a request task on the layout's
 * scheduler. parseAd turns the JSON reply into an ad model. showAd then builds a WebView that
 * renders text and image ads as inline HTML and loads the URL of any other type directly. Page
 * loading, touches and alerts go to helper clients that are given this adapter. notifyResult
 * reports success or failure to the core listener, but only while the layout and its activity are
 * still alive.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.AdsMogoScreenCalc;
import com.adsmogo.util.L;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdsMogoAdapter2 extends AdsMogoAdapter {

    /**
     * the single WebView for every request
     */
    static WebView sharedWebView;

    /**
     * This is the parsed ad that showAd renders; a null model or an empty type makes showAd report
     * failure.
     */
    com.adsmogo.model.obj.WeiQianAd adModel;

    String pendingUrl = "";

    public AdsMogoAdapter2(AdsMogoLayout adsMogoLayout, Ration ration) {
        super(adsMogoLayout, ration);
        L.v("BannerHub SDK", "WeiQianAPIAdapter start");
    }

    /**
     * This is the banner size in screen pixels, computed in handle from 48 by 320 and the
     * activity's density, and passed to requestAdSuccess as ints.
     */
    private double bannerHeight;
    private double bannerWidth;
    private double density;

    /**
     * Encodes with UTF-8; if that charset is reported unsupported, the input is returned
     * unchanged.
     */
    static String urlEncode(String url) {
        try {
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        return url;
    }

    /**
     * Request template whose twelve %s slots are filled in the order of its query keys; screen
     * size is fixed in the query at 320 by 48.
     */
    static String adUrlFormat = "http://s2s.adwaken.cn:8090/wqs2s/getad?dev=%s&key=%s&as=%s&pf=Android&pkg=%s&sw=320&sh=48&exm=true&IP=%s&ac=%s&sr=%s&ct=%s&mf=%s&md=%s&imei=%s&imsi=%s";

    /**
     * The adapter argument is ignored; the JSON is passed straight to parseAd.
     */
    static com.adsmogo.model.obj.WeiQianAd parseAdResponse(AdsMogoAdapter2 adapter, JSONObject jsonObject) {
        return parseAd(jsonObject);
    }

    /**
     * Only the first entry of the ads array is read. Returns null when the array is empty, when
     * the type is html, or when any required field is missing or malformed, so a partly filled
     * model is never returned. Text ads also need headline and body.
     */
    static com.adsmogo.model.obj.WeiQianAd parseAd(JSONObject jsonObject) {
        com.adsmogo.model.obj.WeiQianAd adModel = new com.adsmogo.model.obj.WeiQianAd();
        try {
            JSONArray ads = jsonObject.getJSONArray("ads");
            if (ads.length() <= 0)
                return null;

            JSONObject ad = ads.getJSONObject(0);
            String adType = ad.getString("type");
            adModel.setType(adType);
            // Types other than text and html, such as image, need no extra fields and go straight
            // on to url and beacons.
            if ("text".equals(adType)) {
                adModel.setHeadline(ad.getString("headline"));
                adModel.setBody(ad.getString("body"));
            } else if ("html".equals(adType)) {
                return null;
            }

            // clickUrl is optional
            try {
                // A missing clickUrl throws here and is swallowed, leaving the click URL unset; an
                // empty string is skipped the same way.
                String clickUrl = ad.getString("clickUrl");
                if (clickUrl != null && !clickUrl.equals("")) {
                    adModel.setClickUrl(clickUrl);
                }
            } catch (Exception e) {
            }

            // url is required: it is the icon src for text ads, the img src for image ads, and the
            // page that showAd loads for any other type.
            adModel.setUrl(ad.getString("url"));

            // beacons is required. Each entry's type picks the view or click beacon, a later entry
            // of the same type overwrites an earlier one, and other types are ignored.
            JSONArray beacons = ad.getJSONArray("beacons");
            int length = beacons.length();
            for (int i = 0; i < length; i++) {
                JSONObject beacon = beacons.getJSONObject(i);
                String beaconType = beacon.getString("type");
                if (beaconType.equals("view")) {
                    adModel.setViewBeacon(beacon.getString("url"));
                } else if (beaconType.equals("click")) {
                    adModel.setClickBeacon(beacon.getString("url"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // a partly parsed ad is no ad
            return null;
        }
        return adModel;
    }

    /**
     * Reads the user agent from the shared WebView, so sharedWebView must already exist when the
     * context is non-null; a null context yields an empty string.
     */
    static String getUserAgent(Context context) {
        return context == null ? "" : sharedWebView.getSettings().getUserAgentString();
    }

    private WebView webView;

    /**
     * The result is dropped silently when the layout or activity has been collected, when the
     * activity is finishing, or when no listener is attached. On success the constant 0x38 is
     * passed along with bannerWidth and bannerHeight truncated to int.
     */
    final void notifyResult(boolean success, ViewGroup adContainer) {
        AdsMogoLayout adMogoLayout = adMogoLayoutReference
                .get();
        if (adMogoLayout == null)
            return;
        Activity activity = adMogoLayout.activityReference
                .get();
        if (activity == null || activity.isFinishing()
                || adsMogoCoreListener == null) {
            return;
        }
        if (!success) {
            adsMogoCoreListener.requestAdFail(adContainer);
        } else {
            adsMogoCoreListener.requestAdSuccess(adContainer, 0x38,
                    (int) bannerWidth, (int) bannerHeight);
        }
    }

    public final void showAd() {
        AdsMogoLayout adMogoLayout = adMogoLayoutReference
                .get();
        if (adMogoLayout == null)
            return;
        Activity activity = adMogoLayout.activityReference
                .get();
        if (activity == null)
            return;
        // A new WebView is made on every call, even when there is no ad, and it replaces the
        // previous one held in webView.
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        if (adModel == null) {
            notifyResult(false, null);
        } else {
            String adType = adModel.getType();
            if (adType == null || adType.equals("")) {
                notifyResult(false, null);
            } else {
                if (adType.equals("text")) {
                    // Text ad: format order puts the ad url into the 42-unit icon, then the
                    // headline and body into the two paragraphs.
                    String contentText = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} a:link{text-decoration:none;}</style><div style='width:320dpx;height:48dpx; '><img style='width:42dpx;height:42dpx;float:left;padding:3px;' src='%s'><div style='height:50dpx;' ><p>%s</p><p>%s</p></div></div>";
                    contentText = String.format(contentText, adModel.getUrl(), adModel.getHeadline(), adModel.getBody());
                    webView.loadDataWithBaseURL(null, contentText, "text/html", "UTF-8", null);
                } else if (adType.equals("image")) {
                    // Image ad: a single 320 by 50 image whose source is the ad url.
                    String imgStr = "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style type='text/css'>*{padding:0px;margin:0px;} </style><img width='320' height='50' src='%s'></img>";
                    imgStr = String.format(imgStr, adModel.getUrl());
                    webView.loadDataWithBaseURL(null, imgStr, "text/html", "UTF-8", null);
                } else {
                    // Any other non-empty type is treated as a page address and loaded directly.
                    webView.loadUrl(adModel.getUrl());
                }
                // Clients are attached only when a type is present, after loading has begun;
                // PageLoadClient and AdTouchListener are given this adapter.
                webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                webView.setWebViewClient(new PageLoadClient(this));
                webView.setWebChromeClient(new AlertChromeClient());
                webView.setOnTouchListener(new AdTouchListener(this));
            }
        }
    }

    /**
     * Clears this adapter's own WebView and drops the reference; the static shared WebView is left
     * as it is.
     */
    @Override
    public final void clearCache() {
        if (webView != null) {
            webView.clearView();
            webView = null;
        }
    }

    /**
     * Always returns this adapter's ration.
     */
    @Override
    public final Ration click() {
        return getRation();
    }

    @Override
    public final void finish() {
    }

    /**
     * Order matters here. WebView setup is posted to the layout's handler first, then the banner
     * size is computed, and finally the request task is scheduled with no delay, getting this
     * adapter twice along with the ration.
     */
    @Override
    public final void handle() {
        AdsMogoLayout adMogoLayout = adMogoLayoutReference
                .get();
        if (adMogoLayout == null)
            return;
        Activity activity = adMogoLayout.activityReference
                .get();
        if (activity == null)
            return;
        adMogoLayout.handler.post(new WebViewSetupRunnable(this, activity));
        density = AdsMogoScreenCalc.getDensity(activity);
        bannerHeight = AdsMogoScreenCalc.convertToScreenPixels(48, density);
        bannerWidth = AdsMogoScreenCalc.convertToScreenPixels(320, density);
        adMogoLayout.configCenter.adsMogoConfigDataList
                .getCurConfigData().getExtra();
        Ration ration = getRation();
        adMogoLayout.scheduler.schedule(new WeiQianRequestRunnable(this, this, ration), 0,
                TimeUnit.SECONDS);
    }

}
