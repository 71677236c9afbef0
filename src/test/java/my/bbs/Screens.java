package my.bbs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helpers: start screens, wait for their background loads, answer dialogs. */
final class Screens {

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume, so the screen's first load is already posted when
        // it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper until done holds, for ten seconds at the most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // After ten seconds the loop stops and the assert below reports the timeout.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check so that results the background loads posted
            // are delivered first.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > deadline) break;
            // The sleep gives background threads time to finish. Idling alone would spin without
            // letting them progress.
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        // choose and press act on the newest dialog, so the click before them must have shown it.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** Picks an entry of the latest single-choice dialog. */
    static void choose(int which) {
        shadowOf(dialog()).clickOnItem(which);
        idle();
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE) of the latest dialog. */
    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** The screen class that the activity started last, or null. */
    static String started(Activity screen) {
        // getNextStartedActivity consumes the intent, so a second call gives the next one or null.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() + " " + intent.getData()
                : intent.getComponent().getShortClassName();
    }
}
