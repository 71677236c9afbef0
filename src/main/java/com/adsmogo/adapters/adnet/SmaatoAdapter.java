/*
 * handle reads the WebView user agent on the UI thread and schedules SmaatoRequestTask.
 * SmaatoResponseTask later sets impressionUrl and adView. dispatchResult reports through AdSupport
 * once and tracks impressionUrl only on a success it actually reported.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;

import java.util.concurrent.TimeUnit;

/**
 * Smaato ads: the key is {"AdSpaceId","PublisherId"}; the ad answers {"html","impression"}.
 */
public final class SmaatoAdapter extends AdsMogoAdapter {

    static String adUrlFormat = "http://ad.smaato.example/ad?space=%s&pub=%s&ip=%s&ua=%s&imei=%s";

    /** The WebView's user agent; the request URL carries it encoded. */
    String userAgent;

    /**
     * Set by SmaatoResponseTask from the ad's "impression"; dispatchResult tracks it after a
     * reported success.
     */
    String impressionUrl;

    WebView adView;

    public SmaatoAdapter(AdsMogoLayout adsMogoLayout, Ration ration) {
        super(adsMogoLayout, ration);
    }

    /** Reports once, and tracks the show. */
    static void dispatchResult(SmaatoAdapter adapter, boolean success, ViewGroup view) {
        if (AdSupport.notifyResult(adapter, success, view) && success)
            AdSupport.track(adapter.impressionUrl);
    }

    @Override
    public final void handle() {
        AdsMogoLayout layout = adMogoLayoutReference.get();
        Activity activity = AdSupport.activityOf(this);
        if (activity == null)
            return;
        // A WebView is built here only to read its user agent, before scheduling so the request
        // task finds userAgent already set.
        userAgent = new WebView(activity).getSettings().getUserAgentString();
        layout.scheduler.schedule(new SmaatoRequestTask(this, this, getRation()), 0, TimeUnit.SECONDS);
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
