/*
 * Adds a log line for each lifecycle step and drives the injected app launcher from pause and
 * resume, on top of AdActivity. Immersive flags are applied on every resume and every window focus
 * change, so they are set again whenever the window regains focus; below API 29 nothing is
 * changed. Each override calls super first, so AdActivity's ad handling precedes the log line and
 * the launcher call.
 */
package e.f.a.e.s.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.core.prefs.AppLauncher;
import app.util.log.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base activity that logs lifecycle events and applies immersive mode on API 29 and above
 */
public abstract class ImmersiveActivity extends AdActivity {

    /**
     * Injected by ImmersiveActivityInjector; onPause and onResume throw if it is still null.
     */
    public AppLauncher appLauncher;

    private void applyImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
            // Hides the navigation bar and lays content out stably behind the system bars; sticky
            // immersive lets a swipe show the bars briefly before they hide again.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass() gives the concrete subclass, so each log line names the real screen rather
        // than this base class.
        Logger.info("%s : onCreate", getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info("%s : onDestroy", getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info("%s : onPause", getClass().getSimpleName());
        if (appLauncher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appLauncher");
            throw null;
        }
        appLauncher.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info("%s : onResume", getClass().getSimpleName());
        if (appLauncher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appLauncher");
            throw null;
        }
        appLauncher.onResume();
        // Applied after the launcher's resume, once the activity is in the foreground.
        applyImmersiveMode();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info("%s : onStart", getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.info("%s : onStop", getClass().getSimpleName());
    }

    @Override
    public void onWindowFocusChanged(boolean newFocus) {
        super.onWindowFocusChanged(newFocus);
        applyImmersiveMode();
    }
}
