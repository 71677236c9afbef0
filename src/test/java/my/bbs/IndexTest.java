/*
 * Covers the splash screen, whose delayed work on the main looper starts the main screen. Online,
 * with the site advertising version 8, it stores the site's notices, shows the update notes and
 * opens the download on confirmation. Offline it shows the network tip, and on stop it writes back
 * the saved dates instead of new ones.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;

import jobsite.JobSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    private static index splash() {
        index splash = start(index.class);
        // Idling the main looper for two seconds lets the splash's delayed work run, including the
        // start of the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void onlineStoresNoticesOnceOffersTheNewerVersionAndStartsMain() throws Exception {
        JobSite.start();
        // Version 8 makes the splash offer an update; 7 is restored in finally so that later tests
        // see the site's usual version.
        JobSite.version = 8;
        try {
            index splash = splash();
            assertEquals(".main", started(splash));
            assertEquals("版本 8 更新说明\n修正了已知问题", message());
            press(AlertDialog.BUTTON_POSITIVE);
            assertTrue(started(splash).endsWith("/download/bbs-8.apk"));
            // A second launch against the same site must not duplicate the notices, so two rows
            // remain.
            splash();
            assertEquals(2, JobDbQueries.queryInfoList(splash.dbHelper).size());
        } finally {
            JobSite.version = 7;
        }
    }

    @Test
    public void offlineShowsTheTipStartsMainAndKeepsTheSavedDates() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
        prefs.edit().putString("lastInfo", "2026-12-01 09:00:00").commit();
        // A null active network sends the splash down its offline path.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ActivityController<index> controller = Robolectric.buildActivity(index.class).setup();
        assertEquals(string(R.string.netconnect_tip), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(".main", started(controller.get()));
        // The settings are cleared before stopping, so any values found afterwards were written by
        // pause or stop. lastInfo comes back with the value read at start, and lastUpdate comes
        // back with a fixed value.
        prefs.edit().clear().commit();
        controller.pause().stop();
        assertEquals("2026-12-01 09:00:00", prefs.getString("lastInfo", null));
        assertEquals("2013-01-01 00:00:00", prefs.getString("lastUpdate", null));
    }
}
