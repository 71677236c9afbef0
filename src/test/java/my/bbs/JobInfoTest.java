/*
 * Drives the job list screen against the job site. The default category lists six rows that open
 * company jobs, the status text loads a further page, and the category picker switches to the BBS
 * list, whose rows open post screens. A second test picks cities. A city list disables the
 * category picker and mixes company, post and external-link rows, and some picks are labelled as
 * merged regions.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.Map;

import jobsite.JobSite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobInfoTest {

    @Before
    public void site() throws Exception {
        JobSite.start();
    }

    @Test
    public void categoryListPagesAndOpensCompanyJobs() throws Exception {
        job_info screen = start(job_info.class);
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0);
        assertEquals("全职招聘", screen.titleButton.getText().toString());
        // The first page has six rows; tapping the status text below brings the list to nine.
        assertEquals(6, screen.items.size());
        screen.getListView().performItemClick(null, 0, 0);
        Intent job = shadowOf(screen).getNextStartedActivity();
        assertEquals(jobdetail.class.getName(), job.getComponent().getClassName());
        assertEquals("/job_101.html", job.getStringExtra("web"));
        assertEquals("软件工程师", job.getStringExtra("position"));

        screen.statusText.performClick();
        waitFor(() -> screen.items.size() == 9);

        screen.titleButton.performClick();
        // Index 2 of the category picker is the BBS list, whose rows pass web and from extras to
        // the post screen.
        choose(2);
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0);
        assertEquals("BBS招聘", screen.titleButton.getText().toString());
        screen.getListView().performItemClick(null, 0, 0);
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(bbsdetail.class.getName(), post.getComponent().getClassName());
        assertEquals("/job-102.html", post.getStringExtra("web"));
        assertEquals("后端开发工程师", post.getStringExtra("from"));
    }

    @Test
    public void cityPickerSwitchesCategoriesOffAndLabelsMergedRegions() throws Exception {
        job_info screen = start(job_info.class);
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0);
        screen.cityButton.performClick();
        // After choice 36 the category button shows the plain job title, no longer takes clicks
        // and hides its arrow.
        choose(36);
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0);
        assertEquals("兰州", screen.cityButton.getText().toString());
        assertEquals(string(R.string.job_title), screen.titleButton.getText().toString());
        assertFalse(screen.titleButton.isClickable());
        assertEquals(View.GONE, screen.arrowImage.getVisibility());
        screen.getListView().performItemClick(null, 0, 0);
        assertEquals("/job_501.html", shadowOf(screen).getNextStartedActivity().getStringExtra("web"));
        screen.getListView().performItemClick(null, 1, 0);
        assertEquals(".bbsdetail", started(screen));
        // The third row starts a view intent only after the confirmation dialog is accepted.
        screen.getListView().performItemClick(null, 2, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW http://careers.example.org/apply/503", started(screen));

        screen.cityButton.performClick();
        // Choices 51 and 52 show merged-region labels. The second label is checked right away,
        // without waiting for its list to load.
        choose(51);
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0);
        assertEquals("甘青宁", screen.cityButton.getText().toString());
        // items holds raw maps, hence the cast before reading the company key.
        assertEquals("宁夏数科", ((Map) screen.items.get(0)).get("company"));
        screen.cityButton.performClick();
        choose(52);
        assertEquals("疆藏", screen.cityButton.getText().toString());
    }
}
