/*
 * handle schedules LmMobRequestTask on the layout's scheduler. parseResponse keeps the ad only for
 * types "1" and "3". LmMobHtmlRunnable shows the HTML in adView on the UI thread. notifyResult
 * reports through AdSupport once and tracks the ad's "impression" URL only on a success it
 * actually reported.
 */
package com.adsmogo.adapters.adnet;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.L;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * LmMob ads: a text link (type "1") or an image link (type "3"), shown as HTML.
 */
public final class LmMobAdapter extends AdsMogoAdapter {

    static String requestUrlFormat = "http://ad.lmmob.example/ad?key=%s&uid=%s&rnd=%s&ip=%s";

    private static final Random random = new Random();

    AdInfo adInfo;

    WebView adView;

    public LmMobAdapter(AdsMogoLayout adsMogoLayout, Ration ration) {
        super(adsMogoLayout, ration);
    }

    /**
     * Answers a decimal from 0 to Integer.MAX_VALUE - 1, drawn from one Random shared by all
     * instances.
     */
    static String generateRandom() {
        return String.valueOf(random.nextInt(Integer.MAX_VALUE));
    }

    /** Sets adInfo from a text or image ad; reports the failure of anything else. */
    static void parseResponse(LmMobAdapter adapter, String body) {
        try {
            AdInfo info = new AdInfo(new JSONObject(body));
            // A missing type comes back as "" from optString, so it fails both tests rather than
            // throwing.
            if (info.getType().equals("1") || info.getType().equals("3")) {
                adapter.adInfo = info;
                return;
            }
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "LmMob parse err:" + e);
        }
        // Reached on any other type and on a parse error; a kept ad returns above without a
        // report.
        adapter.notifyResult(false, null);
    }

    /** Reports once, and tracks the show. */
    final void notifyResult(boolean success, ViewGroup view) {
        // Tracking reads adInfo, so a success must only be reported after parseResponse has kept
        // an ad.
        if (AdSupport.notifyResult(this, success, view) && success)
            AdSupport.track(adInfo.get("impression"));
    }

    @Override
    public final void handle() {
        AdsMogoLayout layout = adMogoLayoutReference.get();
        if (layout != null)
            layout.scheduler.schedule(new LmMobRequestTask(this, this, getRation()), 0, TimeUnit.SECONDS);
    }

    @Override
    public final Ration click() {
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
