/*
 * Exercises the two job detail screens against the job site started before each test. A post page
 * shows its title, source, parsed content and ad bar, and toggles a favourite in the database. A
 * company page shows company, position and a tag drawable picked by image_mark_no. A missing page
 * shows the second load error while ads switched off in settings keep the ad bar hidden.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jobsite.JobSite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void site() throws Exception {
        JobSite.start();
    }

    /**
     * Counts favourites through the screen's own database helper, so the count reflects what the
     * collect button wrote.
     */
    private static int saved(bbsdetail screen) {
        return JobDbQueries.queryJobList(screen.dbHelper).size();
    }

    @Test
    public void postShowsItsPageAndTogglesTheFavourite() throws Exception {
        bbsdetail screen = start(bbsdetail.class, new Intent().putExtra("web", "/job-102.html").putExtra("date", "2026-12-10")
                .putExtra("title", "北辰网络").putExtra("from", "后端开发工程师"));
        // Content arrives after the page is fetched, so every later assertion on this screen waits
        // for this text first.
        waitFor(() -> text(screen, R.id.text_jobcontent).contains("岗位职责"));
        assertEquals("北辰网络", text(screen, R.id.text_jobtitle));
        assertEquals("来源：后端开发工程师", text(screen, R.id.text_frombbs));
        // The pattern needs the location and job-type lines, one or more newlines, then the body
        // opening. The (.|\n)* group is needed because a plain dot does not match newlines in the
        // rest of the text.
        assertTrue(text(screen, R.id.text_jobcontent).matches("工作地点：北京\n职位类型：全职\n+ 北辰网络招聘后端开发工程师。(.|\n)*"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.admogo_layout).getVisibility());

        // Two presses toggle the favourite. The first saves one row and shows collect_yes; the
        // second removes the row and restores collect_no.
        screen.findViewById(R.id.btn_collect).performClick();
        assertEquals(string(R.string.collect_yes), text(screen, R.id.btn_collect));
        assertEquals(1, saved(screen));
        screen.findViewById(R.id.btn_collect).performClick();
        assertEquals(string(R.string.collect_no), text(screen, R.id.btn_collect));
        assertEquals(0, saved(screen));
    }

    @Test
    public void companyJobShowsCompanyPositionAndTag() throws Exception {
        jobdetail screen = start(jobdetail.class, new Intent().putExtra("web", "/job_101.html").putExtra("date", "2026-12-10")
                .putExtra("company", "华星科技").putExtra("position", "软件工程师").putExtra("image_mark_no", 2));
        waitFor(() -> text(screen, R.id.text_jobcontent).contains("华星科技招聘软件工程师"));
        assertEquals("华星科技", text(screen, R.id.text_jobtitle));
        assertEquals("来源：软件工程师", text(screen, R.id.text_frombbs));
        // image_mark_no 2 selects image_tag_r, checked through the resource the background
        // drawable was created from.
        assertEquals(R.drawable.image_tag_r, shadowOf(screen.findViewById(R.id.image_detail_mark).getBackground()).getCreatedFromResId());
        screen.findViewById(R.id.btn_collect).performClick();
        // The stored row prints as a map-like string. The regex keeps only the text after web= up
        // to the next comma or closing brace.
        assertEquals("/job_101.html", JobDbQueries.queryJobList(screen.dbHelper).get(0).toString().replaceAll(".*web=([^,}]*).*", "$1"));
    }

    @Test
    public void missingPageShowsLoadErrorAndAdsOffHidesTheAdBar() throws Exception {
        // commit writes synchronously, so the setting is in place before the screen starts and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("ad_on", false).commit();
        bbsdetail screen = start(bbsdetail.class, new Intent().putExtra("web", "/job-999.html").putExtra("date", "2026-12-10"));
        // This path has no page on the site, so the test waits for load_error2 in the progress
        // text.
        waitFor(() -> string(R.string.load_error2).equals(text(screen, R.id.text_progbar)));
        assertEquals(View.GONE, screen.findViewById(R.id.admogo_layout).getVisibility());
    }
}
