/*
 * Test helpers that act on screens the app has opened: they read the started-activity queue, wait
 * for the offer of a given spot, build the activity an intent names, tap views and let posted work
 * run, and find the current onboarding page or the first button in a tree. Every read of the queue
 * takes an intent off it, so intents a helper skips are gone for later callers.
 */
package com.brivirel.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** Opens the screens the app asked for and taps through them as a user does. */
public final class Screens {

    private Screens() {
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Each call removes one intent from the application's queue of started activities.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits (at most 10 s) for the app to start the offer of a spot, and returns its intent. */
    public static Intent offerFor(String spot) {
        // A one-element array so the lambda can hand the match back to this method.
        Intent[] offer = new Intent[1];
        StandIns.until(() -> {
            // Reads intents until one matches or the queue is empty. Intents for other spots are
            // dropped along the way, and the outer wait checks again after each round of the
            // looper.
            for (Intent intent = nextStarted(); intent != null && offer[0] == null; intent = nextStarted()) {
                // Calling equals on spot means an intent without a "source" extra simply does not
                // match.
                if (spot.equals(intent.getStringExtra("source"))) {
                    offer[0] = intent;
                }
            }
            return offer[0] != null;
        });
        return offer[0];
    }

    /** Opens the activity the intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component name, so the intent must be
        // explicit.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        ProgramStart.idle();
        return controller;
    }

    /** Taps the view and lets its animations and posted work run. */
    public static void tap(View view) {
        view.performClick();
        // Moves the main looper's clock on by one second so that delayed posts and short
        // animations started by the click run. idle then lets background work report back.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ProgramStart.idle();
    }

    /** The page of an onboarding offer's pager that shows now. */
    public static View currentPage(Activity offer) {
        ViewPager pager = offer.findViewById(ViewIds.pager);
        return ((FragmentActivity) offer).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).getView();
    }

    /** The first button under root. */
    public static Button button(View root) {
        // Depth-first search that returns the first Button found in child order, or null when the
        // tree has none.
        if (root instanceof Button) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button button = button(((ViewGroup) root).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
