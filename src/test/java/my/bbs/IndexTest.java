package my.bbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    @Test
    public void splashStartsMainAfterTwoSeconds() {
        index splash = Robolectric.buildActivity(index.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
