/*
 * Robolectric tests of the teach_in list of talks, with JobSite started before each test. The
 * first test checks a first page of twenty rows, with their dates and countdown images. It then
 * loads a shorter last page, after which the more text reads load_over and can't be clicked. The
 * second test switches cities through the picker: one city with three talks, the first city again
 * with twenty, and one with none, which shows load_xjover on switcher child 1.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.Map;

import jobsite.JobSite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachInTest {

    @Before
    public void site() throws Exception {
        JobSite.start();
    }

    @Test
    public void listsTalksWithCountdownsAndPages() throws Exception {
        teach_in screen = start(teach_in.class);
        // Child 0 of the switcher is the state these tests treat as a finished load; an empty city
        // leaves child 1 showing instead.
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0);
        assertEquals(20, screen.items.size());
        Map first = (Map) screen.items.get(0);
        // The first talk is dated tomorrow, counted from the test's own clock, and carries
        // countdown image n1.
        assertEquals(LocalDate.now().plusDays(1).toString(), first.get("date"));
        assertEquals(R.drawable.n1, first.get("djs"));
        assertEquals("二教101", first.get("classroom"));
        // the second row of a talk carries no date; a countdown past 9 after one of 9 shows n00
        assertNull(((Map) screen.items.get(1)).get("date"));
        assertEquals(R.drawable.n00, ((Map) screen.items.get(10)).get("djs"));
        assertEquals(string(R.string.more), screen.moreText.getText().toString());

        screen.moreText.performClick();
        // the short last page ends the list
        waitFor(() -> string(R.string.load_over).equals(screen.moreText.getText().toString()));
        // Twenty rows from the first page plus the three of the short last page.
        assertEquals(23, screen.items.size());
        assertFalse(screen.moreText.isClickable());
    }

    @Test
    public void cityPickerReloadsShortAndEmptyCities() throws Exception {
        teach_in screen = start(teach_in.class);
        waitFor(() -> screen.viewSwitcher.getDisplayedChild() == 0);
        screen.cityButton.performClick();
        choose(1);
        // Both conditions are checked: the count shows the new city's rows have arrived, and child
        // 0 shows the list is displayed again.
        waitFor(() -> screen.items.size() == 3 && screen.viewSwitcher.getDisplayedChild() == 0);
        assertEquals("上海", screen.cityButton.getText().toString());
        assertEquals(string(R.string.load_over), screen.moreText.getText().toString());
        assertFalse(screen.moreText.isClickable());

        screen.cityButton.performClick();
        choose(0);
        // Back on the first city, a full page of twenty turns paging back on: the more text
        // returns and becomes clickable.
        waitFor(() -> screen.items.size() == 20 && screen.viewSwitcher.getDisplayedChild() == 0);
        assertEquals(string(R.string.more), screen.moreText.getText().toString());
        assertTrue(screen.moreText.isClickable());

        screen.cityButton.performClick();
        choose(2);
        // A city with no talks shows load_xjover in statusText and leaves the switcher on child 1
        // instead of the list.
        waitFor(() -> string(R.string.load_xjover).equals(screen.statusText.getText().toString()));
        assertEquals(1, screen.viewSwitcher.getDisplayedChild());
    }
}
