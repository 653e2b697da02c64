/*
 * Starts the main activity from the Application context with an integer action extra, optionally
 * with a sleep id, and counts how many of the app's activities are in the foreground, fed by
 * onResume and onPause. The launch intents need FLAG_ACTIVITY_NEW_TASK because they start an
 * activity from a context that is not an activity.
 */
package app.core.prefs;

import android.app.Application;
import android.content.Intent;

import com.brivirel.gm.main.impl.MainActivity;

public class AppLauncher {

    /**
     * Count of resumed activities. decrementDepth clamps it at zero so an unmatched onPause cannot
     * hide a later resume: a pause at 0 stays 0, then a resume gives 1 and isActive is true.
     */
    private int depth;
    private Application application;

    public AppLauncher(Application application) {
        this.application = application;
    }

    public void launchMainWithAction(int action) {
        Intent intent = new Intent(application, MainActivity.class);
        intent.putExtra("action", action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    public void launchMainWithSleepId(int action, long sleepId) {
        Intent intent = new Intent(application, MainActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("sleep_id", sleepId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    public boolean isActive() {
        return depth > 0;
    }

    public void decrementDepth() {
        depth--;
        if (depth < 0) {
            depth = 0;
        }
    }

    public void incrementDepth() {
        depth++;
    }

    /**
     * An activity of the app left the foreground.
     */
    public void onPause() {
        decrementDepth();
    }

    /**
     * An activity of the app came to the foreground; isActive holds while one is.
     */
    public void onResume() {
        incrementDepth();
    }
}
