/*
 * Loads a Casee HTML banner. handle schedules AdLoadTask with the ration and this adapter. loadAd
 * fetches and parses the ad off the UI thread and answers null when there is no ad. showAd takes
 * the static ad into shownAd, builds the WebView and reports. The static ad is shared by every
 * instance, so shownAd keeps the one this adapter showed for click to use.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Casee banners: the ad answers its html, its link and its show and click tracking URLs.
 */
public final class CaseeAdapter extends AdsMogoAdapter {

    static String adUrlFormat = "http://ad.casee.example/ad?key=%s&uid=%s&net=%s";

    /** The ad last loaded, null when none came. */
    static AdInfo ad;

    /** The ad this adapter shows; its clicks go to it. */
    AdInfo shownAd;

    WebView adView;

    public CaseeAdapter(AdsMogoLayout adsMogoLayout, Ration ration) {
        super(adsMogoLayout, ration);
    }

    static AdInfo loadAd(AdsMogoLayout layout, String key) {
        Activity activity = layout.activityReference.get();
        if (activity == null)
            return null;
        try {
            AdInfo info = new AdInfo(new JSONObject(AdSupport.fetch(String.format(adUrlFormat,
                    AdsMogoAdapter2.urlEncode(key), AdsMogoAdapter2.urlEncode(GetUserInfo.getDeviceID(activity)),
                    GetUserInfo.getNetworkType(activity)))));
            // An answer without "html" counts as no ad, the same as a fetch or parse error.
            return TextUtils.isEmpty(info.get("html")) ? null : info;
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "Casee request err:" + e);
            return null;
        }
    }

    static void showAd(CaseeAdapter adapter) {
        Activity activity = AdSupport.activityOf(adapter);
        if (activity == null)
            return;
        // Copied so that a later load into the static field does not change what this adapter's
        // clicks track and open.
        adapter.shownAd = ad;
        if (adapter.shownAd == null) {
            AdSupport.notifyResult(adapter, false, null);
            return;
        }
        adapter.adView = AdSupport.newWebView(activity, null);
        adapter.adView.loadDataWithBaseURL(null, adapter.shownAd.get("html"), "text/html", "UTF-8", null);
        // The show is tracked only when this call actually reported, so a dropped listener or a
        // finishing activity sends no impression.
        if (AdSupport.notifyResult(adapter, true, adapter.adView))
            AdSupport.track(adapter.shownAd.get("impression"));
    }

    @Override
    public final void handle() {
        AdsMogoLayout layout = adMogoLayoutReference.get();
        if (layout != null)
            layout.scheduler.schedule(new AdLoadTask(getRation(), this), 0, TimeUnit.SECONDS);
    }

    @Override
    public final Ration click() {
        Activity activity = AdSupport.activityOf(this);
        // Without a shown ad or a live activity, the click answers null instead of the ration and
        // tracks nothing.
        if (shownAd == null || activity == null)
            return null;
        AdSupport.track(shownAd.get("click"));
        AdSupport.openLink(activity, shownAd.get("link"));
        return getRation();
    }

    @Override
    public final void finish() {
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
