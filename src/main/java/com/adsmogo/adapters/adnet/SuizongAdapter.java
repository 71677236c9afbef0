/*
 * Fetches a Suizong HTML ad under a 15-second deadline. handle starts a daemon Timer with
 * TimeoutTimerTask and schedules SuizongLoadRunnable. fetchAd always leaves response set. showAd
 * loads its "html" with SuizongWebViewClient. dispatchResult cancels the timer and reports once
 * through AdSupport, so later calls report nothing. sendTracking appends a type to the tracking
 * URL from getTrackingUrl.
 */
package com.adsmogo.adapters.adnet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Suizong ads: the ad answers {"status","html","tracking"}, status "1" when there is an ad. Shows and
 * clicks are sent to the tracking URL; no result within the timeout is a failure.
 */
public final class SuizongAdapter extends AdsMogoAdapter {

    static String adUrlFormat = "http://ad.suizong.example/ad?key=%s&uid=%s&net=%s";

    AdsMogoLayout adsMogoLayout;

    AdInfo response;

    TimeoutHandler timeoutHandler;

    private Timer timer;

    private WebView adView;

    public SuizongAdapter(AdsMogoLayout adsMogoLayout, Ration ration) {
        super(adsMogoLayout, ration);
    }

    /** Always leaves a response; reports the failure when it holds no ad. */
    static void fetchAd(SuizongAdapter adapter, AdsMogoLayout layout, String key) {
        Activity activity = layout.activityReference.get();
        // An empty response is set first, so a fetch or parse error still leaves a response, one
        // with no status, and the check below reports failure.
        adapter.response = new AdInfo(new JSONObject());
        try {
            adapter.response = new AdInfo(new JSONObject(AdSupport.fetch(String.format(adUrlFormat,
                    AdsMogoAdapter2.urlEncode(key), AdsMogoAdapter2.urlEncode(GetUserInfo.getDeviceID(activity)),
                    GetUserInfo.getNetworkType(activity)))));
        } catch (Exception e) {
            L.e("BannerHub SDK", "Suizong request err:" + e);
        }
        // Any status but "1" fails now; with "1" nothing is reported here.
        if (!adapter.response.status.equals("1"))
            dispatchResult(adapter, false, null);
    }

    void showAd() {
        Activity activity = AdSupport.activityOf(this);
        if (activity == null)
            return;
        adView = AdSupport.newWebView(activity, new SuizongWebViewClient(this));
        adView.loadDataWithBaseURL(null, response.get("html"), "text/html", "UTF-8", null);
    }

    void reportClick() {
        new ClickTrackThread(this).start();
    }

    /** Reports once, whichever of the page and the timeout comes first, and tracks the show. */
    static void dispatchResult(SuizongAdapter adapter, boolean success, ViewGroup view) {
        // Cancelled first so the pending timeout task does not fire after this report.
        if (adapter.timer != null)
            adapter.timer.cancel();
        if (AdSupport.notifyResult(adapter, success, view) && success)
            new ImpressionTrackThread(adapter).start();
    }

    static String getTrackingUrl(SuizongAdapter adapter) {
        return adapter.response.get("tracking");
    }

    static void sendTracking(SuizongAdapter adapter, String url, String type) {
        if (!TextUtils.isEmpty(url))
            AdwoAdapter.loadUrl(url + "&type=" + type);
    }

    @Override
    public final void handle() {
        adsMogoLayout = adMogoLayoutReference.get();
        if (adsMogoLayout == null)
            return;
        timeoutHandler = new TimeoutHandler(this);
        // A daemon timer does not keep the process alive; it is cancelled in dispatchResult and in
        // finish.
        timer = new Timer(true);
        // 15000 ms: the timeout task fires 15 seconds after handle unless the timer is cancelled
        // first.
        timer.schedule(new TimeoutTimerTask(this), 15000);
        adsMogoLayout.scheduler.schedule(new SuizongLoadRunnable(this, this, getRation()), 0, TimeUnit.SECONDS);
    }

    @Override
    public final Ration click() {
        return getRation();
    }

    @Override
    public final void finish() {
        if (timer != null)
            timer.cancel();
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
