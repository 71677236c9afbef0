package com.adsmogo.adapters.adnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adview.AdsMogoWebView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each adapter through its real class on the stand-in ad server, as the example hosts it; then the failures and a click. */
@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {

    /**
     * Shared by assertShows and the click tests, so a test can inspect the view and activity left
     * by its last show.
     */
    private final AdExample host = new AdExample();

    /** Hosts the adapter with its example ration: the listener hears success and the slot's ad reaches the WebView. */
    private void assertShows(Class<?> type, String slot) throws Exception {
        // Finds the ration type and key for type in AdExample.ADAPTERS. A class missing from the
        // table is never shown, so result stays null and the next assertion fails.
        for (Object[] row : AdExample.ADAPTERS)
            if (row[0] == type)
                host.show(type, (Integer) row[1], (String) row[2]);
        assertEquals("success", host.result);
        assertTrue(host.shown(), host.shown().contains("ad for " + slot));
    }

    private static String resultOf(Class<?> type, String key) throws Exception {
        AdExample host = new AdExample();
        host.show(type, 1, key);
        return host.result;
    }

    /** Waits up to ten seconds for the stand-in ad server to receive a request that starts with start. */
    private static void awaitRequest(String start) throws InterruptedException {
        // Polls every 20 ms and holds the requests lock only while scanning the list.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20))
            synchronized (AdServer.requests) {
                for (String request : AdServer.requests)
                    if (request.startsWith(start))
                        return;
            }
        fail("no request " + start);
    }

    @Test
    public void api() throws Exception {
        assertShows(ApiAdapter.class, "slot-api");
    }

    @Test
    public void weiQian() throws Exception {
        assertShows(AdsMogoAdapter2.class, "slot-weiqian");
    }

    @Test
    public void adwo() throws Exception {
        assertShows(AdwoAdapter.class, "slot-adwo");
        // A touch-down at (1, 1) on the ad view should make the adapter send its click beacon.
        shadowOf(host.view).getOnTouchListener().onTouch(host.view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        awaitRequest("/clickbeacon?adid=adwo-");
    }

    @Test
    public void custom() throws Exception {
        // CustomAdapter's example key is empty; the expected text uses 45, the same number as its
        // ration type in ADAPTERS.
        assertShows(CustomAdapter.class, "45");
    }

    @Test
    public void suizong() throws Exception {
        assertShows(SuizongAdapter.class, "slot-suizong");
    }

    @Test
    public void smaato() throws Exception {
        assertShows(SmaatoAdapter.class, "space-smaato");
    }

    @Test
    public void fractal() throws Exception {
        assertShows(FractalAdapter.class, "slot-fractal");
    }

    @Test
    public void aduu() throws Exception {
        assertShows(AduuAdapter.class, "app-aduu");
    }

    @Test
    public void lmMob() throws Exception {
        assertShows(LmMobAdapter.class, "slot-lmmob");
    }

    @Test
    public void casee() throws Exception {
        assertShows(CaseeAdapter.class, "slot-casee");
    }

    @Test
    public void serverErrorBadBodyAndEmptyAdAreFailures() throws Exception {
        AdServer.fault = "error";
        assertEquals("failure", resultOf(SmaatoAdapter.class, "{\"AdSpaceId\":\"s\",\"PublisherId\":\"p\"}"));
        AdServer.fault = "truncated";
        assertEquals("failure", resultOf(LmMobAdapter.class, "slot-lmmob"));
        // Suizong with an empty key must also fail while the truncated fault is still set.
        assertEquals("failure", resultOf(SuizongAdapter.class, ""));
        AdServer.fault = "without clickbeaconurl";
        assertEquals("failure", resultOf(AdwoAdapter.class, "slot-adwo"));
    }

    @Test
    public void clickOpensTheLinkInAdsMogoWebViewWhichCountsIt() throws Exception {
        assertShows(ApiAdapter.class, "slot-api");
        WebView view = (WebView) host.view;
        String link = "http://api.bannerhub.example/land?key=slot-api";
        // Simulates the WebView following the ad link. The adapter's client must start
        // AdsMogoWebView with the link as an extra.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        Intent opened = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(AdsMogoWebView.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getStringExtra("link"));
        Robolectric.buildActivity(AdsMogoWebView.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Once AdsMogoWebView is created and the looper idled, core.counts must hold exactly
        // show:66, the API ration's type.
        assertEquals("[show:66]", host.core.counts.toString());
    }

    @Test
    public void eachCaseeBarClicksThroughToItsOwnAd() throws Exception {
        AdsMogoAdapter first = host.show(CaseeAdapter.class, 96, "bars-casee-50");
        // A second Casee ad is shown by another host before the first is clicked, so the click
        // must keep the first ad's link rather than the latest one.
        new AdExample().show(CaseeAdapter.class, 96, "bars-casee-51");
        first.click();
        String link = shadowOf(host.activity).getNextStartedActivity().getStringExtra("link");
        // The link is URL-decoded before matching because the landing key may be encoded inside
        // it.
        assertTrue(link, URLDecoder.decode(link, StandardCharsets.UTF_8).contains("land?key=bars-casee-50"));
    }
}
