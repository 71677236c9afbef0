/*
 * Runs the same checks over five list screens, each opened with the extras it needs. With the site
 * stopped before opening, every screen shows load_error on switcher child 1, and a tap on the
 * content area reloads rows once the site is back. With the site stopped after loading, pressing
 * more shows an error toast, keeps its label and leaves the row count alone.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import jobsite.JobSite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The list screens when the site fails, on the first load and on "more"; and a page that "more" appends. */
@RunWith(RobolectricTestRunner.class)
public class ListErrorsTest {

    @Before
    public void site() throws Exception {
        JobSite.start();
    }

    /**
     * All five screens start before any waiting, so their loads overlap; each test then walks the
     * returned array.
     */
    private static Activity[] screens() {
        return new Activity[] { start(recommend.class), start(job_info.class), start(teach_in.class),
                start(major_result.class, new Intent().putExtra("major", "计算机").putExtra("keyword", "jisuanji")),
                start(search_result.class, new Intent().putExtra("keyword", "工程师").putExtra("sp_city_no", "0")
                        .putExtra("sp_jobstyle_no", "0")) };
    }

    private static int rows(Activity screen) {
        // One adapter entry is left out of the count. The tests only compare counts before and
        // after, or need a positive result.
        return ((ListView) screen.findViewById(android.R.id.list)).getAdapter().getCount() - 1;
    }

    @Test
    public void failedFirstLoadShowsErrorAndTapRetries() throws Exception {
        JobSite.stop();
        Activity[] screens = screens();
        for (Activity screen : screens) {
            // With the site stopped the first load fails, and switcher child 1 holds the error
            // text.
            waitFor(() -> string(R.string.load_error).equals(text(screen, R.id.text_progbar)));
            assertEquals(1, ((ViewSwitcher) screen.findViewById(R.id.view_swi)).getDisplayedChild());
        }
        JobSite.start();
        for (Activity screen : screens) {
            // A click on ly_content retries the load. The message argument of the assertion names
            // the screen that failed.
            screen.findViewById(R.id.ly_content).performClick();
            waitFor(() -> ((ViewSwitcher) screen.findViewById(R.id.view_swi)).getDisplayedChild() == 0);
            assertEquals(screen.getLocalClassName(), true, rows(screen) > 0);
        }
    }

    @Test
    public void failedMoreKeepsTheRowsAndSaysSo() throws Exception {
        Activity[] screens = screens();
        for (Activity screen : screens) {
            waitFor(() -> ((ViewSwitcher) screen.findViewById(R.id.view_swi)).getDisplayedChild() == 0);
        }
        JobSite.stop();
        for (Activity screen : screens) {
            int before = rows(screen);
            // Resetting toasts first means the wait can only see the toast raised by this screen's
            // failed more.
            ShadowToast.reset();
            screen.findViewById(R.id.text_more).performClick();
            waitFor(() -> "未知网络错误".equals(ShadowToast.getTextOfLatestToast()));
            // The more label is restored after the failure, so the user can press it again.
            assertEquals(screen.getLocalClassName(), string(R.string.more), text(screen, R.id.text_more));
            assertEquals(before, rows(screen));
        }
    }

    /** A page that "more" loads reaches the list on the UI thread: until then, paging down by key finds the list unchanged. */
    @Test
    public void appendedPageJoinsTheListOnTheUiThread() throws Exception {
        for (Activity screen : screens()) {
            waitFor(() -> ((ViewSwitcher) screen.findViewById(R.id.view_swi)).getDisplayedChild() == 0);
            // handler is read by reflection from each screen class, which must declare a field of
            // that name that this package can access.
            Handler handler = (Handler) screen.getClass().getDeclaredField("handler").get(screen);
            int before = rows(screen);
            screen.findViewById(R.id.text_more).performClick();
            // Polls for up to ten seconds, in 20 ms steps, until message what 2 is queued but not
            // yet run by the looper.
            for (long end = System.currentTimeMillis() + 10000; !handler.hasMessages(2) && System.currentTimeMillis() < end; )
                Thread.sleep(20);
            ListView list = (ListView) screen.findViewById(android.R.id.list);
            // The key event is handled while message 2 is still waiting, so the row count must
            // equal the earlier one. It grows only once the looper delivers the message.
            list.onKeyDown(KeyEvent.KEYCODE_PAGE_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_DOWN));
            assertEquals(screen.getLocalClassName(), before, rows(screen));
            waitFor(() -> rows(screen) > before);
        }
    }
}
