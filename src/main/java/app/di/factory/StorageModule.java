/*
 * Constructs the preference and settings objects, each from a Context. TimerSettings also needs a
 * SoundCatalog, and every call returns a new instance.
 */
package app.di.factory;

import android.content.Context;

import app.playlist.TimerSettings;
import app.premium.PremiumPrefs;
import app.core.prefs.SleepPreferences;
import app.sound.SoundCatalog;

public class StorageModule {

    static SleepPreferences provideSleepPreferences(Context context) {
        return new SleepPreferences(context);
    }

    static TimerSettings provideTimerSettings(Context ctx, SoundCatalog soundCatalog) {
        return new TimerSettings(ctx, soundCatalog);
    }

    static PremiumPrefs providePremiumPrefs(Context ctx) {
        return new PremiumPrefs(ctx);
    }
}
