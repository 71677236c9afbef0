/*
 * Walks the feedback form through its three outcomes against the job site. Whitespace-only content
 * is refused with a toast and posts nothing. Real content is posted as content and contact joined
 * by a bar, and both fields are cleared. With the site stopped, the post ends in the failure
 * toast.
 */
package my.bbs;

import static my.bbs.Screens.*;
import static org.junit.Assert.assertEquals;

import jobsite.JobSite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void blankIsRefusedOtherwisePostedOrFailed() throws Exception {
        JobSite.start();
        feedback screen = start(feedback.class);
        // Comparing the site's feedback count before and after shows the blank submission never
        // reached it.
        int before = JobSite.feedback.size();
        screen.contentEdit.setText("   ");
        screen.submitButton.performClick();
        assertEquals(string(R.string.feedback_null), ShadowToast.getTextOfLatestToast());
        assertEquals(before, JobSite.feedback.size());

        screen.contentEdit.setText("宣讲会列表很有用");
        screen.contactEdit.setText("qq 10001");
        screen.submitButton.performClick();
        // Right after the click the button shows the in-progress label. Its becoming enabled again
        // is what the next wait treats as the request being finished.
        assertEquals("the POST waits off the UI thread", string(R.string.feedback_doing), screen.submitButton.getText().toString());
        waitFor(() -> screen.submitButton.isEnabled());
        assertEquals(string(R.string.feedback_suc), ShadowToast.getTextOfLatestToast());
        assertEquals("宣讲会列表很有用|qq 10001", JobSite.feedback.get(JobSite.feedback.size() - 1));
        assertEquals("", screen.contentEdit.getText().toString() + screen.contactEdit.getText());

        JobSite.stop();
        try {
            screen.contentEdit.setText("再试一次");
            screen.submitButton.performClick();
            waitFor(() -> screen.submitButton.isEnabled());
            assertEquals(string(R.string.feedback_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            JobSite.start();
        }
    }
}
