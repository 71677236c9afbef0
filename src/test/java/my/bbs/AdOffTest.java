/*
 * Drives the ad-removal screen through its points check. The screen is opened three times: with no
 * points, after crediting 100 points, and once ads are already off. Each time the dialog text and
 * the stored ad_on setting are checked. The test ends on a post detail screen whose ad bar must
 * then be hidden.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import net.youmi.android.appoffers.YoumiPointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdOffTest {

    /**
     * Opens a fresh ad-off screen and presses its remove button. It captures the dialog message
     * before dismissing it with the positive button, and checks that dismissing closes the screen.
     * The message is returned so that each call can assert a different outcome.
     */
    private static String adOff() {
        ad_off screen = start(ad_off.class);
        screen.findViewById(R.id.btn_adoff).performClick();
        String said = message();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        return said;
    }

    @Test
    public void rewardOpensTheOfferWall() {
        start(ad_off.class).findViewById(R.id.btn_reward).performClick();
        assertEquals("积分墙", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void adsOffNeedsEnoughPointsAndHappensOnce() {
        // ad_on is read with a default of true, so a missing key counts as ads still on.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
        assertEquals("您的积分不足，请继续下载软件赚取积分", adOff());
        assertTrue(prefs.getBoolean("ad_on", true));

        // 100 credited points let the second attempt succeed. The third attempt, with ads already
        // off, must say that no points are spent again.
        YoumiPointsManager.credit(100);
        assertEquals("应用广告去除成功！请享受无广告的纯净招聘信息", adOff());
        assertFalse(prefs.getBoolean("ad_on", true));
        assertTrue(com.baidu.mobstat.b.events.contains("ad_kickoff:pass"));
        assertEquals("应用广告已经去除，您无需重复消费积分", adOff());

        // The detail screen reads the same settings file, so turning ads off here leaves its ad
        // bar gone.
        bbsdetail detail = start(bbsdetail.class, new Intent().putExtra("web", "/job-102.html").putExtra("date", "2026-12-10"));
        assertEquals(View.GONE, detail.findViewById(R.id.admogo_layout).getVisibility());
    }
}
