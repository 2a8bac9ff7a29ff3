/*
 * Checks start-up. The launcher entry opens SplashActivity, which starts DasboardMainActivity
 * after exactly 3000 ms and finishes. The dashboard then lists twelve category names in a fixed
 * order. A splash sent to the background starts nothing until the user returns to it.
 */
package torsazo.taleemi.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensDashboardShowingTwelveCategories() throws Exception {
        Activity splash = Launcher.splash().get();
        assertTrue(splash instanceof SplashActivity);
        // At 2900 ms nothing has started yet; the next 100 ms reach the 3000 ms mark.
        Launcher.idle(2900);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        Launcher.idle(100);
        assertTrue(splash.isFinishing());
        Activity dashboard = Launcher.start(shadowOf(splash).getNextStartedActivity()).get();
        assertTrue(dashboard instanceof DasboardMainActivity);

        RecyclerView grid = dashboard.findViewById(R.id.recyclerview);
        List<String> names = new ArrayList<>();
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            // Each row is scrolled into view so that it gets bound before its label is read.
            grid.scrollToPosition(position);
            Launcher.idle(100);
            names.add(((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.galleryName)).getText().toString());
        }
        assertEquals(Arrays.asList("CLASS NURSERY", "CLASS ONE", "CLASS TWO", "CLASS THREE", "CLASS FOUR", "CLASS FIVE",
                "CLASS SIX", "CLASS SEVEN", "CLASS EIGHT", "CLASS NINE", "CLASS TEN", "ABOUT DEVELOPERS"), names);
    }

    @Test
    public void leavingSplashHoldsTheDashboardUntilTheUserReturns() throws Exception {
        ActivityController<? extends Activity> splash = Launcher.splash();
        Launcher.idle(1000);
        // The splash is stopped 1000 ms in. Five seconds more in the background, well past the
        // delay, must start nothing.
        splash.pause().stop();
        Launcher.idle(5000);
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());

        splash.restart().resume();
        // After the splash is resumed, the dashboard must start within 3000 ms.
        Launcher.idle(3000);
        assertEquals(DasboardMainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
