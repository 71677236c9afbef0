package com.adsmogo.adapters.adnet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsmogo.adapters.AdsMogoAdapter;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.AdsMogoCore;
import com.adsmogo.controller.listener.AdsMogoCoreListener;
import com.adsmogo.model.obj.Ration;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The ad adapters' example (not a test: the name matches none of surefire's patterns). It does the host's
 * part for each of the ten adapters: an Activity, an AdsMogoLayout and a Ration, a core and a listener,
 * handle(), then it idles until the listener hears back and prints the result. The ads come from the
 * stand-in ad server. Run: mvn -q test-compile exec:exec -Dexec.mainClass=com.adsmogo.adapters.adnet.AdExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample implements AdsMogoCoreListener {

    /** Each adapter with its ration's type and key. */
    static final Object[][] ADAPTERS = {
        { ApiAdapter.class, 66, "slot-api" },
        { AdsMogoAdapter2.class, 56, "slot-weiqian" },
        { AdwoAdapter.class, 33, "slot-adwo" },
        { CustomAdapter.class, 45, "" },
        { SuizongAdapter.class, 91, "slot-suizong" },
        { SmaatoAdapter.class, 92, "{\"AdSpaceId\":\"space-smaato\",\"PublisherId\":\"pub-7\"}" },
        { FractalAdapter.class, 93, "slot-fractal" },
        { AduuAdapter.class, 94, "{\"appid\":\"app-aduu\",\"appsecret\":\"secret-7\"}" },
        { LmMobAdapter.class, 95, "slot-lmmob" },
        { CaseeAdapter.class, 96, "slot-casee" },
    };

    /**
     * Kept here so the adapter's weak reference to the core stays reachable for the whole wait in
     * show().
     */
    final AdsMogoCore core = new AdsMogoCore();
    Activity activity;
    AdsMogoLayout layout;
    /**
     * Written by the listener callbacks and read by the wait loop in show(). Volatile so a
     * callback made on another thread is seen.
     */
    volatile String result;
    volatile ViewGroup view;
    volatile int width, height;

    public static void main(String[] args) {
        // Runs through JUnitCore so the Robolectric runner sets up the Android environment. The
        // exit code is 1 if any failure is reported.
        Result result = new JUnitCore().run(AdExample.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void showAll() throws Exception {
        for (Object[] row : ADAPTERS) {
            // A fresh host per adapter, so one adapter's result, view and size never carry over to
            // the next row.
            AdExample host = new AdExample();
            host.show((Class<?>) row[0], (Integer) row[1], (String) row[2]);
            String line = ((Class<?>) row[0]).getSimpleName() + ": " + host.result;
            // view, width and height are set only by requestAdSuccess, so they are read only on
            // "success". A timeout prints "null".
            if ("success".equals(host.result)) {
                line += ", " + host.view.getClass().getSimpleName() + " " + host.width + "x" + host.height + ": " + host.shown();
            }
            System.out.println(line);
        }
    }

    /** Does the host's part for one adapter and idles until the listener hears back (10 s at most). */
    AdsMogoAdapter show(Class<?> type, int rationType, String key) throws Exception {
        AdServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new AdsMogoLayout(activity, null);
        Ration ration = new Ration();
        ration.type = rationType;
        ration.key = key;
        AdsMogoAdapter adapter = (AdsMogoAdapter) type.getConstructor(AdsMogoLayout.class, Ration.class)
                .newInstance(layout, ration);
        // The adapter holds the core only weakly; the final field above keeps it alive.
        adapter.adsMogoCoreReference = new WeakReference<AdsMogoCore>(core);
        adapter.adsMogoCoreListener = this;
        adapter.handle();
        // Idling the main looper runs whatever the adapter posted to it. The sleep gives its
        // background work time. The loop stops at the first callback or after 10 s.
        for (long end = System.currentTimeMillis() + 10000; result == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return adapter;
    }

    /** What the ad's WebView was given to show: the text of its HTML, or its URL decoded. */
    String shown() {
        // Assumes a successful ad's view is a WebView; any other view fails the cast.
        ShadowWebView web = shadowOf((WebView) view);
        // Loaded HTML wins over a URL.
        if (web.getLastLoadDataWithBaseURL() != null)
            return web.getLastLoadDataWithBaseURL().data.replaceAll("<style.*?</style>|<[^>]*>", " ").trim().replaceAll(" +", " ");
        return URLDecoder.decode(web.getLastLoadedUrl(), StandardCharsets.UTF_8);
    }

    public void requestAdSuccess(ViewGroup view, int networkType, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
        result = "success";
    }

    public void requestAdFail(ViewGroup view) {
        result = "failure";
    }
}
