package app.core.prefs;

import android.app.Activity;

/**
 * Activity lifecycle hooks
 */
public class ScreenLockActivityHook {
    private RemoteSettingsLoader screenLock;

    /**
     * Constructor.
     *
     * @param screenLock Remote settings loader
     */
    public ScreenLockActivityHook(RemoteSettingsLoader screenLock) {
        this.screenLock = screenLock;
    }

    /**
     * Handles create
     *
     * @param activity Activity
     */
    public void onCreate(Activity activity) {
    }

    /**
     * Handles resume
     */
    public void onResume() {
    }

    /**
     * Starts asynchronous loading of remote settings
     *
     * @param activity Activity
     */
    public void onStart(Activity activity) {
        // Remote settings are fetched when a session starts; onCreate and onResume do nothing.
        screenLock.loadAsync();
    }
}
