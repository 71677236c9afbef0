/*
 * Checks the recommended list against the job site. Rows carry company-position text and a tag
 * drawable, and open a company job, a post or, after confirmation, an outside link. More appends a
 * page, and the style picker reloads the list with another keyword.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.Map;

import jobsite.JobSite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    @Before
    public void site() throws Exception {
        JobSite.start();
    }

    @Test
    public void listsTagsPagesAndOpensRows() throws Exception {
        recommend screen = start(recommend.class);
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0);
        assertEquals(6, screen.items.size());
        Map pinned = (Map) screen.items.get(0);
        assertEquals("华星科技-软件工程师", pinned.get("company"));
        // Tags are chosen per row: row 0 gets image_tag_r, row 1 image_tag_new and row 3 none.
        assertEquals(R.drawable.image_tag_r, pinned.get("image_mark"));
        assertEquals(R.drawable.image_tag_new, ((Map) screen.items.get(1)).get("image_mark"));
        assertNull(((Map) screen.items.get(3)).get("image_mark"));

        ListView list = screen.getListView();
        list.performItemClick(null, 0, 0);
        Intent job = shadowOf(screen).getNextStartedActivity();
        assertEquals(jobdetail.class.getName(), job.getComponent().getClassName());
        assertEquals("/job_101.html", job.getStringExtra("web"));
        // The company job receives tag number 2, the value the detail screen maps to image_tag_r.
        assertEquals(2, job.getIntExtra("image_mark_no", 0));
        list.performItemClick(null, 1, 0);
        assertEquals(".bbsdetail", started(screen));
        // Row 3 asks for confirmation before starting a view intent.
        list.performItemClick(null, 3, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW http://careers.example.org/apply/104", started(screen));

        screen.moreText.performClick();
        waitFor(() -> screen.items.size() == 12);
        // Once the page is appended, the more label returns to its normal text.
        assertEquals(string(R.string.more), screen.moreText.getText().toString());
    }

    @Test
    public void stylePickerReloadsWithItsKeyword() throws Exception {
        recommend screen = start(recommend.class);
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0);
        screen.styleButton.performClick();
        choose(1);
        // commendType changes as soon as the choice is made, before the reload that the next wait
        // covers.
        assertEquals("commend-intern", screen.commendType);
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0);
        assertEquals("华星科技-软件开发实习生", ((Map) screen.items.get(0)).get("company"));
        assertEquals("实习", screen.styleButton.getText().toString());
    }
}
