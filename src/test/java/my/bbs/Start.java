/*
 * Gives the process an exit code: 0 only when every StartScreen test passed, 1 otherwise. Before
 * exiting it prints each failure's header and trace to standard error.
 */
package my.bbs;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Command-line start: runs StartScreen under Robolectric via JUnitCore. */
public final class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
