/*
 * Checks the favourites screen end to end. Two jobs are saved through their detail screens, one
 * post-style and one company-style. The list must then show both, open each with the matching
 * detail screen, and delete them one by one through the context menu until the empty text appears.
 * A second test opens the list with nothing saved.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import jobsite.JobSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    /** Saves a job as a user does: opens its detail screen and presses the favourite button. */
    private static void save(Class<? extends bbsdetail> screen, String web) throws Exception {
        // The detail screen fills its content after loading, so waiting for non-empty content
        // keeps the favourite press from running before the job is there.
        bbsdetail detail = start(screen, new Intent().putExtra("web", web).putExtra("date", "2026-12-10")
                .putExtra("title", "北辰网络").putExtra("company", "华星科技"));
        waitFor(() -> text(detail, R.id.text_jobcontent).length() > 0);
        detail.findViewById(R.id.btn_collect).performClick();
    }

    @Test
    public void listsOpensAndDeletesFavourites() throws Exception {
        JobSite.start();
        save(bbsdetail.class, "/job-102.html");
        save(jobdetail.class, "/job_101.html");
        mycollect screen = start(mycollect.class);
        // Child 0 of the switcher is the list, so the rows are counted only after it is shown.
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0);
        assertEquals(2, screen.adapter.getCount());

        // Row 0 is the job saved from the post detail screen, so it opens that screen and carries
        // the saved title through.
        screen.getListView().performItemClick(null, 0, 0);
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(bbsdetail.class.getName(), post.getComponent().getClassName());
        assertEquals("北辰网络", post.getStringExtra("title"));
        screen.getListView().performItemClick(null, 1, 0);
        assertEquals(".jobdetail", started(screen));

        // Each pass deletes row 0. After the first confirmation one favourite is left in both the
        // database and the adapter; after the second, none.
        for (int left = 1; left >= 0; left--) {
            screen.contextMenuListener.onCreateContextMenu(null, screen.getListView(),
                    new AdapterView.AdapterContextMenuInfo(null, 0, 0));
            assertEquals("您确定要取消收藏此条招聘信息？", message());
            press(AlertDialog.BUTTON_POSITIVE);
            assertEquals(left, JobDbQueries.queryJobList(screen.dbHelper).size());
            assertEquals(left, screen.adapter.getCount());
        }
        assertEquals(string(R.string.no_collect), text(screen, R.id.text_progbar));
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    @Test
    public void emptyBeforeAnythingIsSaved() {
        mycollect screen = start(mycollect.class);
        // With nothing saved the switcher stays on child 1, whose progress text shows the
        // no-favourites message.
        assertEquals(1, screen.viewSwitcher.getDisplayedChild());
        assertEquals(string(R.string.no_collect), text(screen, R.id.text_progbar));
    }
}
