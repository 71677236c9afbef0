/*
 * Robolectric tests of the job search form and its result list, with JobSite started before each
 * test. One test checks that an empty keyword raises a dialog and opens nothing. Another fills the
 * form, checks the extras handed on, starts search_result with that same intent, then checks its
 * rows and what tapping them opens. The last checks paging: each press of the more text adds a
 * page until a short page arrives.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Map;

import jobsite.JobSite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void site() throws Exception {
        JobSite.start();
    }

    @Test
    public void emptyKeywordIsRefused() {
        search screen = start(search.class);
        screen.findViewById(R.id.button_ok).performClick();
        // message() reads the latest AlertDialog, so the refusal has to be a dialog, and started()
        // giving null means no result screen was opened.
        assertEquals("搜索职位不能为空", message());
        assertNull(started(screen));
    }

    @Test
    public void keywordCityAndKindGiveMatchingResults() throws Exception {
        search screen = start(search.class);
        ((EditText) screen.findViewById(R.id.input_job)).setText("工程师");
        ((Spinner) screen.findViewById(R.id.sp_city)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.sp_jobstyle)).setSelection(1);
        // Runs queued main-looper work, such as the spinners' selection callbacks, before the
        // click reads the form.
        idle();
        screen.findViewById(R.id.button_ok).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Spinner positions go out as codes, not labels: city position 1 is sent as "beijing" and
        // kind position 1 as "1".
        assertEquals("beijing", intent.getStringExtra("sp_city_no"));
        assertEquals("1", intent.getStringExtra("sp_jobstyle_no"));

        // The result screen is built from the intent the form produced; waitFor keeps idling the
        // main looper until ten rows arrive, and fails after ten seconds.
        search_result results = start(search_result.class, intent);
        waitFor(() -> results.items.size() == 10);
        for (Object item : results.items) {
            assertTrue(((Map) item).get("job").toString().contains("工程师"));
            assertTrue(((Map) item).get("from").toString().endsWith("北京"));
        }
        // Rows of one list lead to different screens: row 0 opens with a "web" extra holding a job
        // page path, while row 1 opens bbsdetail.
        results.getListView().performItemClick(null, 0, 0);
        assertEquals("/job_101.html", shadowOf(results).getNextStartedActivity().getStringExtra("web"));
        results.getListView().performItemClick(null, 1, 0);
        assertEquals(".bbsdetail", started(results));
    }

    /**
     * Builds the three extras the form passes on, so search_result can be started without going
     * through the form.
     */
    private static Intent query(String keyword, String city, String kind) {
        return new Intent().putExtra("keyword", keyword).putExtra("sp_city_no", city).putExtra("sp_jobstyle_no", kind);
    }

    @Test
    public void resultsPageDownToAShortPage() throws Exception {
        // A narrow query whose load must stop at two rows.
        search_result few = start(search_result.class, query("测试", "beijing", "1"));
        waitFor(() -> few.items.size() == 2);

        search_result results = start(search_result.class, query("工程师", "0", "0"));
        waitFor(() -> results.items.size() == 10);
        // Each click on moreText loads the next page: 10 becomes 20, then a last page of one row
        // gives 21, and hrefs must grow in step with items.
        results.moreText.performClick();
        waitFor(() -> results.items.size() == 20);
        results.moreText.performClick();
        waitFor(() -> results.items.size() == 21);
        assertEquals(21, results.hrefs.size());
    }
}
