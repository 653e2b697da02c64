package app.start;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivirel.gm.main.impl.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program the way the launcher does: Robolectric has created App from the manifest;
 * MainActivity is created, started and resumed, and the main looper runs what it posted.
 */
public final class ProgramStart {

    private ProgramStart() {
    }

    public static ActivityController<MainActivity> start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public static ActivityController<MainActivity> start(Intent intent) {
        // The device is locked, as at night: the screen-lock helper asks the keyguard to go away
        // without a callback, which Robolectric only accepts while the keyguard is locked.
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.KEYGUARD_SERVICE);
        Shadows.shadowOf(keyguard).setKeyguardLocked(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Starts the program and, on a first launch, leaves the onboarding offer it opens over the main
     * screen the way a user does (back), so that the main screen shows.
     */
    public static ActivityController<MainActivity> startPastOnboarding() {
        return pastOnboarding(start());
    }

    /** Leaves the onboarding offer the main screen opened, if it did, the way a user does (back). */
    public static ActivityController<MainActivity> pastOnboarding(ActivityController<MainActivity> main) {
        Intent offer = Shadows.shadowOf(main.get()).getNextStartedActivity();
        if (offer != null) {
            main.pause();
            ActivityController<? extends android.app.Activity> offerScreen =
                    Robolectric.buildActivity(activityClass(offer), offer).setup();
            idle();
            offerScreen.get().onBackPressed();
            offerScreen.pause().stop().destroy();
            main.resume();
            idle();
        }
        return main;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends android.app.Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what the app posted to the main thread, and lets background work finish. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
