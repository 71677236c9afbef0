/*
 * Checks that the tabbed home screen opens on the tab saved under chk_activity, and that switching
 * to tab 4 shows the search screen. It also checks that the four option menu items start, in
 * order, the favourites, system info, settings and ad-off screens.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void opensOnTheSavedTabSwitchesAndReachesTheMenuScreens() {
        // Tab 3 is the major screen. The value is committed before the home screen starts and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putInt("chk_activity", 3).commit();
        main home = start(main.class);
        assertTrue(home.getCurrentActivity() instanceof major);
        home.getTabHost().setCurrentTab(4);
        assertTrue(home.getCurrentActivity() instanceof search);
        String[] screens = { ".mycollect", ".sysInfo", ".setting", ".ad_off" };
        for (int i = 0; i < screens.length; i++) {
            // Menu item i must be handled and must start the screen named at screens[i].
            assertTrue(shadowOf((Activity) home).clickMenuItem(i));
            assertEquals(screens[i], started(home));
        }
    }
}
