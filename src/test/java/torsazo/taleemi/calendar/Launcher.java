/*
 * Drives the app as a device host would under Robolectric: it builds and sets up whatever activity
 * an Intent names and starts the launcher entry. dashboard waits out the splash and then starts
 * the activity the splash asked for. idle moves the main looper's clock forward so posted and
 * delayed work runs. shown and tap let tests read the current fragment and click grid items.
 */
package torsazo.taleemi.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The host's part: starts the launcher activity and the activities the app asks for. */
final class Launcher {

    static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // The Intent must name an explicit component; the activity class is loaded by that name.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and becoming visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent).setup();
        // idle(0) runs work posted during start-up without moving the clock.
        idle(0);
        return controller;
    }

    /** Starts the app from its launcher entry. */
    static ActivityController<? extends Activity> splash() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app from its launcher entry, lets the splash pass and starts what it opens. */
    static ActivityController<? extends Activity> dashboard() throws ClassNotFoundException {
        Activity splash = splash().get();
        // 3000 ms is the splash delay that StartTest measures.
        idle(3000);
        return start(shadowOf(splash).getNextStartedActivity());
    }

    static void idle(long millis) {
        // The looper's clock moves by this amount, and every task that falls due runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The fragment that fragment_container shows. */
    static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Scrolls the grid to the item and taps it as a user would. */
    static void tap(RecyclerView grid, int position) {
        // RecyclerView binds only rows that are laid out, so without the scroll and the idle,
        // findViewHolderForAdapterPosition could return null for an off-screen row.
        grid.scrollToPosition(position);
        idle(100);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }
}
