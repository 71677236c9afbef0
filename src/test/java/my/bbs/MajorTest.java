/*
 * Covers the major grid and its job list against the job site. Each grid cell opens the job list
 * with a major name, a keyword and a sort value that tells the two grids apart; the title picker
 * switches to the hot-job grid. The job list shows job and source text, opens a company or post
 * screen by row, pages with more and reloads for a chosen city.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.Map;

import jobsite.JobSite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MajorTest {

    @Before
    public void site() throws Exception {
        JobSite.start();
    }

    /** Taps a cell of the grid, as the row's listener sees it. */
    private static Intent tap(major screen, int row, int cellId) {
        // The row view is built straight from the adapter, not through the list, so its cells
        // carry the click listeners the adapter set. The started intent is then read from the
        // screen.
        View cells = screen.adapter.getView(row, null, (ListView) screen.findViewById(R.id.list));
        cells.findViewById(cellId).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void gridsOpenTheJobListOfACell() {
        major screen = start(major.class);
        assertEquals(11, screen.items.size());
        // Row 2, cell tv_2 of the default grid gives one major with sort 0, which marks the major
        // grid.
        Intent hotMajor = tap(screen, 2, R.id.tv_2);
        assertEquals(major_result.class.getName(), hotMajor.getComponent().getClassName());
        assertEquals("建筑学", hotMajor.getStringExtra("major"));
        assertEquals("jianzhu", hotMajor.getStringExtra("keyword"));
        assertEquals(0, hotMajor.getIntExtra("sort", -1));

        screen.titleText.performClick();
        // Choice 1 switches to hot jobs with four rows, and their cells send sort 1.
        choose(1);
        assertEquals("热门职位", screen.titleText.getText().toString());
        assertEquals(4, screen.items.size());
        Intent hotJob = tap(screen, 0, R.id.tv_1);
        assertEquals("ruanjiangcs", hotJob.getStringExtra("keyword"));
        assertEquals(1, hotJob.getIntExtra("sort", -1));
    }

    @Test
    public void jobListPagesPicksCityAndOpensRows() throws Exception {
        Intent intent = new Intent().putExtra("major", "计算机科学与技术").putExtra("keyword", "jisuanji").putExtra("sort", 0);
        major_result screen = start(major_result.class, intent);
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0);
        assertEquals("软件工程师（华星科技）", ((Map) screen.items.get(0)).get("job"));
        // Trimming lets the comparison ignore spaces around the city and job type.
        assertEquals("北京 全职", ((Map) screen.items.get(0)).get("from").toString().trim());
        screen.getListView().performItemClick(null, 0, 0);
        Intent job = shadowOf(screen).getNextStartedActivity();
        assertEquals(jobdetail.class.getName(), job.getComponent().getClassName());
        assertEquals("/job_101.html", job.getStringExtra("web"));
        // Row 1 is a post, also identified by its web path.
        screen.getListView().performItemClick(null, 1, 0);
        assertEquals("/job-102.html", shadowOf(screen).getNextStartedActivity().getStringExtra("web"));

        screen.moreText.performClick();
        // More appends a page, bringing the list to twelve rows.
        waitFor(() -> screen.items.size() == 12);

        screen.findViewById(R.id.btn_job_city).performClick();
        choose(2);
        // Choice 2 of the city picker reloads with that city's keyword. Waiting for both
        // conditions keeps the switcher check from passing before the two-row page arrives.
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0 && screen.items.size() == 2);
        assertEquals("shanghai", screen.cityKeyword);
    }
}
