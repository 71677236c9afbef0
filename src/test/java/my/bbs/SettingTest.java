/*
 * Robolectric tests of the settings screen: its six pickers, the update check, and the feedback
 * and about entries. The first test picks an entry in each picker and stops the screen before
 * reading the "settings" preferences. It then starts other screens and checks that each one
 * follows its saved pick. The update test raises JobSite.version so the check offers a newer
 * build, then stops JobSite so the check fails. The finally block puts both back.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import jobsite.JobSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Opens the picker behind a button, chooses entry which from the single-choice dialog, and
     * returns the button's new label, so each call checks that the label follows the choice.
     */
    private static String pick(setting screen, int button, int which) {
        screen.findViewById(button).performClick();
        choose(which);
        return text(screen, button);
    }

    @Test
    public void pickersSaveUnderTheirKeysAndSteerTheirScreens() throws Exception {
        JobSite.start();
        // Kept as a controller rather than built through start, so the screen can be paused and
        // stopped before the preferences are read.
        ActivityController<setting> controller = Robolectric.buildActivity(setting.class).setup();
        setting screen = controller.get();
        // Before any pick, the first picker shows its default label.
        assertEquals("首页推荐", text(screen, R.id.btn_activity));
        assertEquals("宣讲会", pick(screen, R.id.btn_activity, 2));
        assertEquals("实习", pick(screen, R.id.btn_recommend, 1));
        assertEquals("上海", pick(screen, R.id.btn_jobcity, 1));
        assertEquals("实习招聘", pick(screen, R.id.btn_jobstyle, 1));
        assertEquals("上海", pick(screen, R.id.btn_sortcity, 2));
        assertEquals("上海", pick(screen, R.id.btn_teachin, 1));
        controller.pause().stop();
        SharedPreferences prefs = screen.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Each key stores the picked position, not the label. The picks above were 2, 1, 1, 1, 2,
        // 1, in the same order as these keys.
        assertEquals("2 1 1 1 2 1", prefs.getInt("chk_activity", -1) + " " + prefs.getInt("chk_recommend", -1) + " "
                + prefs.getInt("chk_jobcity", -1) + " " + prefs.getInt("chk_jobstyle", -1) + " "
                + prefs.getInt("chk_sortcity", -1) + " " + prefs.getInt("chk_teachin", -1));

        // With chk_activity at 2, main opens on the teach_in tab; each screen after it is checked
        // against one saved pick.
        assertTrue(start(main.class).getCurrentActivity() instanceof teach_in);
        recommend recommend = start(recommend.class);
        assertEquals("commend-intern", recommend.commendType);
        job_info jobInfo = start(job_info.class);
        // jobcity 1 must give the city key shanghai, and jobstyle 1 must give the title text of
        // the pick made above.
        assertEquals("shanghai 实习招聘", jobInfo.cityKeyword + " " + jobInfo.titleButton.getText());
        assertEquals("shanghai", start(major_result.class, new Intent().putExtra("major", "软件工程")
                .putExtra("keyword", "ruanjian")).cityKeyword);
        assertEquals("上海", start(teach_in.class).cityButton.getText().toString());
        // Waits until recommend's switcher shows child 0, the state the other tests treat as
        // loaded.
        waitFor(() -> recommend.viewSwitcher.getDisplayedChild() == 0);
    }

    @Test
    public void updateCheckSaysLatestOffersNewerOrFails() throws Exception {
        JobSite.start();
        setting screen = start(setting.class);
        // A click makes the field unclickable until the check ends, so isClickable serves as
        // waitFor's done signal.
        screen.updateField.performClick();
        assertFalse("the check waits off the UI thread", screen.updateField.isClickable());
        waitFor(() -> screen.updateField.isClickable());
        assertEquals("您的应用已经是最新版本", message());
        // A site version above the app's makes the check offer an update. The finally block
        // restores 7 and restarts the site, so a failed assertion cannot leave either changed for
        // later tests.
        JobSite.version = 8;
        try {
            screen.updateField.performClick();
            waitFor(() -> screen.updateField.isClickable());
            assertEquals("版本 8 更新说明\n修正了已知问题", message());
            // The intent has no component, so started() returns its action plus data. Its data
            // must end in the download path for build 8.
            press(AlertDialog.BUTTON_POSITIVE);
            assertTrue(started(screen).endsWith("/download/bbs-8.apk"));
            // With the site stopped, the check fails: a toast appears instead of a dialog, and the
            // field must become clickable again.
            JobSite.stop();
            screen.updateField.performClick();
            waitFor(() -> screen.updateField.isClickable());
            assertEquals(string(R.string.update_fail), ShadowToast.getTextOfLatestToast());
            assertTrue(screen.updateField.isClickable());
        } finally {
            JobSite.version = 7;
            JobSite.start();
        }
    }

    @Test
    public void feedbackAndAboutOpen() {
        setting screen = start(setting.class);
        // feedback is checked only by the class name of the started activity, while about is
        // actually started from the intent the click produced.
        screen.findViewById(R.id.field_feedback).performClick();
        assertEquals(".feedback", started(screen));
        screen.findViewById(R.id.field_about).performClick();
        about aboutScreen = start(about.class, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
        // The first child of the about screen's content frame must be a TextView that shows
        // R.string.about.
        TextView text = (TextView) ((ViewGroup) aboutScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(string(R.string.about), text.getText().toString());
    }
}
