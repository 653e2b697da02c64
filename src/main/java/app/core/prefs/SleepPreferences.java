/*
 * Stores one-time UI flags and sleep session markers in the private SharedPreferences file
 * "common". Each getter supplies its own default when the key is absent. The first-launch,
 * onboarding and trends flags read true until cleared. The alarm tutorial reads false until
 * showAlarmTutorial is called, and sleep tracking reads false until it is set. Writes use apply,
 * which persists asynchronously, except setInterruptedSleep, which commits synchronously.
 */
package app.core.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SleepPreferences {
    private SharedPreferences prefs;

    public SleepPreferences(Context context) {
        prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE);
    }

    public boolean isFirstLaunch() {
        // Reads true until markNotFirstLaunch has been called.
        return prefs.getBoolean("first", true);
    }

    public void markNotFirstLaunch() {
        prefs.edit().putBoolean("first", false).apply();
    }

    public void hideAlarmTutorial() {
        prefs.edit().putBoolean("need_show_alarm_tutorial", false).apply();
    }

    public void hideOnboarding() {
        prefs.edit().putBoolean("need_show_onboarding", false).apply();
    }

    /**
     * Writes the same need_show_onboarding key, so marking this also hides the general onboarding.
     */
    public void markSosOnboardingShown() {
        hideOnboarding();
    }

    public void hideTrendsBanner() {
        prefs.edit().putBoolean("need_show_trends_banner", false).apply();
    }

    public void hideTrendsLabel() {
        prefs.edit().putBoolean("need_show_trends_label", false).apply();
    }

    public boolean needShowAlarmTutorial() {
        // Defaults to false, unlike the other show flags, so the tutorial appears only after
        // showAlarmTutorial.
        return prefs.getBoolean("need_show_alarm_tutorial", false);
    }

    public boolean needShowOnboarding() {
        return prefs.getBoolean("need_show_onboarding", true);
    }

    public boolean needShowTrendsBanner() {
        return prefs.getBoolean("need_show_trends_banner", true);
    }

    public boolean needShowTrendsLabel() {
        return prefs.getBoolean("need_show_trends_label", true);
    }

    public void showAlarmTutorial() {
        prefs.edit().putBoolean("need_show_alarm_tutorial", true).apply();
    }

    public boolean isSleepTrackingActive() {
        return prefs.getBoolean("is_sleep_tracking_active", false);
    }

    public void setSleepTrackingActive(boolean active) {
        prefs.edit().putBoolean("is_sleep_tracking_active", active).apply();
    }

    public long getSleepWithExpiredTimeout() {
        // Reads 0 when the key was never stored.
        return prefs.getLong("sleep_with_expired_timeout", 0);
    }

    public void setSleepWithExpiredTimeout(long timeout) {
        prefs.edit().putLong("sleep_with_expired_timeout", timeout).apply();
    }

    public long getInterruptedSleep() {
        // Reads 0 when no interrupted sleep id has been stored.
        return prefs.getLong("interrupted_sleep", 0);
    }

    @SuppressLint("ApplySharedPref")
    public void setInterruptedSleep(long sleepId) {
        // commit writes to disk before returning and blocks the calling thread, so the id is
        // stored even if the process ends right after this call.
        prefs.edit().putLong("interrupted_sleep", sleepId).commit();
    }
}
