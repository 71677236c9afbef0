package my.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a unit test (the name matches none of surefire's patterns): run by {@link Start#main}.
 * Launches the launcher activity index, lets the two-second splash pass, then shows main and
 * prints the text of its visible views once the first tab has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void show() throws Exception {
        jobsite.JobSite.start();
        Activity splash = Robolectric.buildActivity(index.class).setup().get();
        // This runs the splash's two-second delay, after which the splash starts main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(main.class, next).setup().get();
        View decor = home.getWindow().getDecorView();
        // A tab without view_swi counts as loaded at once. Otherwise the list must show, or the
        // progress text must leave "loading".
        Activity tab = ((main) home).getCurrentActivity();
        // the first tab's list has loaded, or failed to
        Screens.waitFor(() -> tab.findViewById(R.id.view_swi) == null
                || ((ViewSwitcher) tab.findViewById(R.id.view_swi)).getDisplayedChild() == 0
                || !Screens.string(R.string.loading).equals(Screens.text(tab, R.id.text_progbar)));
        // a tall screen, so that the whole first page is laid out
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        // Exact specs ignore the emulated screen, so every tab lays out at 480 by 2400.
        decor.layout(0, 0, 480, 2400);
        print(decor);
    }

    private static void print(View v) {
        // A view that is not visible is skipped together with all its children. Texts print
        // depth-first in child order, and empty ones are left out.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) System.out.println(text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
        }
    }
}
