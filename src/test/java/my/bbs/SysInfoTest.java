/*
 * Robolectric tests of the notices list. With JobSite started and the splash screen given two
 * seconds, the list loads two unread notices. Opening the first one shows its title, text and
 * date, and marks it read in the database. The second test runs neither step and expects the
 * no-notices text.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Map;

import jobsite.JobSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SysInfoTest {

    @Test
    public void noticesFromTheSplashListOpenAndTurnRead() throws Exception {
        JobSite.start();
        start(index.class);
        // idleFor advances the main looper's clock by two seconds, so work the splash screen
        // posted for that time gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sysInfo screen = start(sysInfo.class);
        waitFor(() -> screen.infos.size() == 2);
        assertEquals("未读", ((Map) screen.infos.get(0)).get("readState"));

        screen.getListView().performItemClick(null, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        infodetail detail = start(infodetail.class, open);
        assertEquals("版本更新提示", text(detail, R.id.text_title));
        assertEquals("新版本增加了宣讲会倒计时。\n请在设置中检查更新。", text(detail, R.id.text_content));
        assertEquals("2026-12-01 09:00:00", text(detail, R.id.text_date));
        // The state is read back through JobDbQueries on the screen's own db, so this checks the
        // stored row, not the list held in memory.
        assertEquals("已读", ((Map) JobDbQueries.queryInfoList(screen.db).get(0)).get("readState"));
    }

    @Test
    public void noNoticesSaysSo() {
        sysInfo screen = start(sysInfo.class);
        assertEquals(string(R.string.no_sysInfo), text(screen, R.id.text_progbar));
    }
}
