/*
 * Wraps the app's default SharedPreferences in typed getters and setters for sleep-timer, alarm,
 * screen-locking, weather, tracking-reminder and one-time UI flags. It also offers an
 * RxSharedPreferences view for values that callers observe. Keys are either fixed literals or
 * string resources resolved through the application instance, and a missing key falls back to a
 * literal or to a resource default. Construction runs upgradeFileVersion, so each instance first
 * runs the snooze cleanup and advances the stored schema by at most one step. Some reads write as
 * well: getTimerPlaylistMode stores a value derived from a legacy key, and the consume methods
 * clear their flag on the first read.
 */
package app.playlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import app.core.ui.timer.settings.SleepTimerType;
import app.sound.SoundCatalog;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.cxinc.app.sxv3.R;

import io.reactivex.Observable;

import java.util.Locale;

/**
 * getVolume and getDuration are this class's implementations of the AlarmDefaults methods that
 * supply values for new alarms.
 */
public class TimerSettings implements shared.sleep.common.settings.alarm.AlarmDefaults {
    /**
     * Built over the same prefs instance, so handles and observables from it read the values that
     * the plain setters write.
     */
    private com.f2prateek.rx.preferences2.RxSharedPreferences rxPreferences;
    private SharedPreferences prefs;
    private Context context;

    public TimerSettings(Context context, SoundCatalog soundCatalog) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.rxPreferences = com.f2prateek.rx.preferences2.RxSharedPreferences.create(prefs);
        // Each construction advances the stored version by at most one step, so a store at version
        // 1 reaches 4 only after three constructions.
        upgradeFileVersion();
    }

    /**
     * A stored override of 0 counts as absent, and the default then comes from the
     * def_screen_locking_on_battery string resource. Any other int saved through
     * setDefaultLockingOnBattery wins. The resource text must be a decimal integer, or parseInt
     * throws NumberFormatException.
     */
    private int getDefaultLockingOnBattery() {
        int defaultBattery = prefs.getInt(resolveString(R.string.key_locking_on_battery_default), 0);
        if (defaultBattery == 0) {
            String defaultBatteryStr = App.Companion.getInstance().getResources().getString(R.string.def_screen_locking_on_battery);
            return Integer.parseInt(defaultBatteryStr);
        } else {
            return defaultBattery;
        }
    }

    // Applies a single migration step per call and stores the new file version
    private void upgradeFileVersion() {
        // An empty store is a fresh install. It skips both upgrades and is marked as already at
        // the final version, so no step runs once it gains keys.
        if (prefs.getAll().size() == 0) {
            prefs.edit().putBoolean("snooze_upgraded", true).putInt("file_version", 4).apply();
            return;
        }
        // This runs before the version check on every non-empty store. It guards itself with its
        // own snooze_upgraded flag.
        upgradeSnoozeSetting();
        // A store without the key is treated as version 1, so data written before versioning goes
        // through every step.
        int fileVersion = prefs.getInt("file_version", 1);
        if (fileVersion != 4) {
            // Example: at version 2 this runs migrateTrackingReminderDays and stores 3, and the
            // version 3 step waits for the next construction. An unknown version matches no case
            // and is written back unchanged.
            switch (fileVersion) {
                case 1:
                    migrateTimerMusicType();
                    fileVersion += 1;
                    break;
                case 2:
                    migrateTrackingReminderDays();
                    fileVersion += 1;
                    break;
                case 3:
                    resetTimerNoise();
                    fileVersion += 1;
                    break;
            }
            prefs.edit().putInt("file_version", fileVersion).apply();
        }
    }

    private void migrateTimerMusicType() {
        String currentSoundMode = prefs.getString("timer_music_type", null);
        // -666 is the sentinel for no parsable number. A missing key gives null, and parseInt
        // throws on null or non-numeric text, leaving the sentinel. The old string key is removed
        // either way, and only a parsed int moves to timer_music_type_2, which getTimerMusicType
        // reads.
        int oldValue = -666;
        try {
            oldValue = Integer.parseInt(currentSoundMode);
        } catch (Exception ignored) {
            // ignored
        }
        if (oldValue == -666) {
            prefs.edit().remove("timer_music_type").apply();
        } else {
            prefs.edit().remove("timer_music_type").putInt("timer_music_type_2", oldValue).apply();
        }
    }

    private void migrateTrackingReminderDays() {
        // An absent key gives 0 to WeekDays. This step can only switch the reminder on, never off,
        // and it drops the old key in both cases.
        int days = prefs.getInt("tracking_reminder_days", 0);
        WeekDays weekDays = new WeekDays(days);
        if (weekDays.hasAnyDay()) {
            setTrackingReminderActive(true);
        }
        prefs.edit().remove("tracking_reminder_days").apply();
    }

    private void resetTimerNoise() {
        // Overwrites any stored noise id with 4, so a migrated store no longer gets the default of
        // 1 that getTimerNoise returns for an absent key.
        setTimerNoise(4L);
    }

    /**
     * The three read helpers share one lookup order. A stored value under the resolved key wins,
     * then the resource named by defaultResource, then false, 0 or null when defaultResource is 0
     * or less. The fallback passed to the SharedPreferences getter is never used, because
     * contains() was checked first. A stored value of another type makes that getter throw
     * ClassCastException.
     */
    private boolean readBoolean(int key, int defaultResource) {
        String k = resolveString(key);
        if (prefs.contains(k)) return prefs.getBoolean(k, false);
        if (defaultResource > 0) {
            return App.Companion.getInstance().getResources().getBoolean(defaultResource);
        }
        return false;
    }

    private int readInt(int key, int defaultResource) {
        String k = resolveString(key);
        if (prefs.contains(k)) return prefs.getInt(k, -1);
        if (defaultResource > 0) {
            return App.Companion.getInstance().getResources().getInteger(defaultResource);
        }
        return 0;
    }

    private String readString(int key, int defaultResource) {
        String k = resolveString(key);
        if (prefs.contains(k)) return prefs.getString(k, null);
        if (defaultResource > 0) {
            return App.Companion.getInstance().getResources().getString(defaultResource);
        }
        return null;
    }

    /**
     * Static, so keys resolve without an instance. It relies on the application instance from
     * App.Companion.
     */
    public static String resolveString(int key) {
        return App.Companion.getInstance().getString(key);
    }

    /**
     * An absent key reads as true, so the timer counts as active until setTimerActive(false) is
     * called.
     */
    public boolean isTimerActive() {
        return prefs.getBoolean("timer_activate", true);
    }

    public boolean isWeatherActive() {
        return prefs.getBoolean("weather_is_active", false);
    }

    /**
     * Returns the preference handle rather than a value, so callers can read, set or observe it.
     * Its default is the def_alarm_range integer resource, read through the constructor's Context.
     */
    public com.f2prateek.rx.preferences2.Preference<Integer> observeAlarmRange() {
        return rxPreferences.getInteger(resolveString(R.string.key_alarm_range), Integer.valueOf(context.getResources().getInteger(R.integer.def_alarm_range)));
    }

    /**
     * Locking values are stored as strings. The observable emits the raw string, or "" when the
     * key is absent, through a mapper built on this instance.
     */
    public Observable<Integer> observeLockingOnBattery() {
        return rxPreferences.getString(resolveString(R.string.key_locking_on_battery), "").asObservable().map(new TrackSearchFunction(this));
    }

    public Observable<Integer> observeLockingOnPower() {
        return rxPreferences.getString(resolveString(R.string.key_locking_on_power), "").asObservable().map(new TrackLookupFunction(this));
    }

    /**
     * Fills only units that are not stored yet, so a user's choice is never overwritten. Example:
     * with locale en_GB, temperature gets index 1 of temp_unit_values and wind gets index 0 of
     * wind_unit_values. en_US gets index 0 for both, and any other country or the null branch gets
     * index 1 for both.
     */
    public void initWeatherUnits() {
        String storedTempUnits = prefs.getString(resolveString(R.string.key_weather_temp_unit), null);
        if (storedTempUnits == null) {
            Locale locale = Locale.getDefault();
            String countryByPref;
            if (locale != null) {
                countryByPref = locale.getCountry().equals(Locale.US.getCountry()) ? App.Companion.getInstance().getResources().getStringArray(R.array.temp_unit_values)[0] : App.Companion.getInstance().getResources().getStringArray(R.array.temp_unit_values)[1];
            } else {
                countryByPref = App.Companion.getInstance().getResources().getStringArray(R.array.temp_unit_values)[1];
            }
            prefs.edit().putString(resolveString(R.string.key_weather_temp_unit), countryByPref).apply();
        }


        String storedWindUnits = prefs.getString(resolveString(R.string.key_weather_wind_unit), null);
        if (storedWindUnits == null) {
            Locale locale = Locale.getDefault();
            String countryByPref;
            if (locale != null) {
                countryByPref = (locale.getCountry().equals(Locale.US.getCountry())
                        || locale.getCountry().equals(Locale.UK.getCountry()))
                        ? App.Companion.getInstance().getResources().getStringArray(R.array.wind_unit_values)[0]
                        : App.Companion.getInstance().getResources().getStringArray(R.array.wind_unit_values)[1];
            } else {
                countryByPref = App.Companion.getInstance().getResources().getStringArray(R.array.wind_unit_values)[1];
            }
            prefs.edit().putString(resolveString(R.string.key_weather_wind_unit), countryByPref).apply();
        }
    }


    /**
     * Runs once per store, guarded by snooze_upgraded. A stored battery locking value of exactly
     * "10" is removed so reads fall back to getDefaultLockingOnBattery, and any other value stays.
     * The flag is written in the same edit either way.
     */
    public void upgradeSnoozeSetting() {
        if (!prefs.getBoolean("snooze_upgraded", false)) {
            String key = resolveString(R.string.key_locking_on_battery);
            String storedValue = prefs.getString(key, null);
            SharedPreferences.Editor edit = prefs.edit();
            if (storedValue != null && storedValue.equals("10")) {
                edit.remove(key);
            }
            edit.putBoolean("snooze_upgraded", true).apply();
        }
    }

    /**
     * A null or empty string means unset and yields the default. Any other text must be a decimal
     * integer, or parseInt throws.
     */
    public Integer parseLockingOnBattery(String stored) {
        if (TextUtils.isEmpty(stored)) {
            return getDefaultLockingOnBattery();
        } else {
            return Integer.parseInt(stored);
        }
    }

    public void dismissNewTrackingLabel() {
        // Stored as an int flag. 0 hides the label, and shouldShowNewTrackingLabel treats an
        // absent key as 1.
        prefs.edit().putInt("need_show_new_label_on_tracking", 0).apply();
    }

    public void setAlarmRange(int value) {
        prefs.edit().putInt(resolveString(R.string.key_alarm_range), value).apply();
    }

    public void setTimerNoise(long audioId) {
        prefs.edit().putLong("timer_noise", audioId).apply();
    }

    /**
     * Stores getValue(), not the ordinal, under the post-migration key that getTimerMusicType
     * reads.
     */
    public void setTimerMusicType(SleepTimerType value) {
        prefs.edit().putInt("timer_music_type_2", value.getValue()).apply();
    }

    /**
     * Stored by ordinal, so getKeepSleepRecordings depends on the enum order. The constant's
     * getValue() is not stored.
     */
    public void setKeepSleepRecordings(SleepRecordingsRetention value) {
        prefs.edit().putInt("keep_sleep_recordings", value.ordinal()).apply();
    }

    /**
     * Stored by ordinal, which getTimerPlaylistMode indexes back into values().
     */
    public void setTimerPlaylistMode(TimerPlaylistMode value) {
        prefs.edit().putInt("timer_playlist_mode", value.ordinal()).apply();
    }

    public void setTrackingReminderActive(boolean value) {
        prefs.edit().putBoolean("tracking_reminder_is_active", value).apply();
    }

    /**
     * Unlike the battery variant, the default here is the def_screen_locking_on_power string read
     * through the constructor's Context, with no stored override.
     */
    public Integer parseLockingOnPower(String stored) {
        return Integer.parseInt(TextUtils.isEmpty(stored) ? context.getString(R.string.def_screen_locking_on_power) : stored);
    }

    public void dismissSnoreWarning() {
        prefs.edit().putInt("need_show_snore_warning", 0).apply();
    }

    /**
     * Written as a decimal string, the format that the locking getters, parsers and observables
     * expect.
     */
    public void setLockingOnBattery(int value) {
        prefs.edit().putString(resolveString(R.string.key_locking_on_battery), String.valueOf(value)).apply();
    }

    public void setShowTutorial(boolean value) {
        prefs.edit().putBoolean(resolveString(R.string.key_show_tutorial), value).apply();
    }

    public int getAlarmRange() {
        return readInt(R.string.key_alarm_range, R.integer.def_alarm_range);
    }

    /**
     * A value of 0 makes getDefaultLockingOnBattery ignore the override and use the resource.
     */
    public void setDefaultLockingOnBattery(int value) {
        prefs.edit().putInt(resolveString(R.string.key_locking_on_battery_default), value).apply();
    }

    public void setSleepRecordingsActive(boolean value) {
        prefs.edit().putBoolean("sleep_recordings_activate", value).apply();
    }

    /**
     * A fixed cap that no preference backs.
     */
    public int getMaxLockingLevel() {
        return 80;
    }

    public void setLockingOnPower(int value) {
        prefs.edit().putString(resolveString(R.string.key_locking_on_power), String.valueOf(value)).apply();
    }

    public void setTimerActive(boolean value) {
        prefs.edit().putBoolean("timer_activate", value).apply();
    }

    public int getSnoozeDurationDefault() {
        return prefs.getInt("snooze_duration_default", 10);
    }

    /** Volume in percent of a new alarm. */
    @Override
    public int getVolume() {
        return prefs.getInt("alarm_volume_default", 100);
    }

    /** Snooze length in minutes of a new alarm. */
    @Override
    public int getDuration() {
        // Reads the same snooze_duration_default key, so setSnoozeDurationDefault changes this
        // value too. It returns 10 when the key is absent.
        return getSnoozeDurationDefault();
    }

    public void setWeatherActive(boolean value) {
        prefs.edit().putBoolean("weather_is_active", value).apply();
    }

    public void setTrackingReminderTime(int value) {
        prefs.edit().putInt("tracking_reminder_time", value).apply();
    }

    public SleepRecordingsRetention getKeepSleepRecordings() {
        // An absent key gives THIRTY_NIGHTS. A stored int outside 0..3 makes the values() lookup
        // throw ArrayIndexOutOfBoundsException.
        int keepValue = prefs.getInt("keep_sleep_recordings", SleepRecordingsRetention.THIRTY_NIGHTS.ordinal());
        return SleepRecordingsRetention.values()[keepValue];
    }

    public void setSnoozeDurationDefault(int value) {
        prefs.edit().putInt("snooze_duration_default", value).apply();
    }

    public long getTimerNoise() {
        return prefs.getLong("timer_noise", 1L);
    }

    public void setSleepGoal(int value) {
        prefs.edit().putInt(resolveString(R.string.key_sleep_goal), value).apply();
    }

    /**
     * With no mode stored, it derives one from the legacy timer_shuffle flag and writes it back,
     * so the legacy key is read only once. Example: timer_shuffle true gives SHUFFLE, stored as
     * ordinal 2; a false or absent flag gives REPEAT_ALL, ordinal 0.
     */
    public TimerPlaylistMode getTimerPlaylistMode() {
        TimerPlaylistMode playlistMode = TimerPlaylistMode.REPEAT_ALL;
        int savedValue = prefs.getInt("timer_playlist_mode", -1);

        if (savedValue == -1) {
            boolean useShuffle = prefs.getBoolean("timer_shuffle", false);
            if (useShuffle) playlistMode = TimerPlaylistMode.SHUFFLE;
            setTimerPlaylistMode(playlistMode);
        } else {
            playlistMode = TimerPlaylistMode.values()[savedValue];
        }

        return playlistMode;
    }

    public void setTimerDuration(int value) {
        prefs.edit().putInt("timer_duration", value).apply();
    }

    public int getLockingOnBattery() {
        int lockingOnBattery;
        String stored = prefs.getString(resolveString(R.string.key_locking_on_battery), null);
        // Only a null string counts as unset here, and any stored text is parsed directly.
        if (stored != null) {
            lockingOnBattery = Integer.parseInt(stored);
        } else { // not found
            lockingOnBattery = getDefaultLockingOnBattery();
        }
        return lockingOnBattery;
    }

    public int getLockingOnPower() {
        // The default is the def_screen_locking_on_power resource string. parseInt throws if the
        // stored or default text is not a decimal integer.
        return Integer.parseInt(readString(R.string.key_locking_on_power, R.string.def_screen_locking_on_power));
    }

    public int getTrackingReminderTime() {
        // Backed by a plain int with a literal default rather than a resource.
        return prefs.getInt("tracking_reminder_time", 1320);
    }

    public int getSleepGoal() {
        return readInt(R.string.key_sleep_goal, R.integer.def_sleep_goal);
    }

    public int getTimerDuration() {
        return prefs.getInt("timer_duration", 10);
    }

    public SleepTimerType getTimerMusicType() {
        // -1 marks no stored type and maps to Noise. Any other value, written by setTimerMusicType
        // as getValue(), goes through SleepTimerType.fromPrefValue.
        int soundType = prefs.getInt("timer_music_type_2", -1);
        return soundType == -1 ? SleepTimerType.Noise : SleepTimerType.fromPrefValue(soundType);
    }

    public int getTemperatureUnit() {
        // Unit values are stored as strings but read as ints, so the unit arrays and default
        // resources must hold decimal integers.
        return Integer.parseInt(readString(R.string.key_weather_temp_unit, R.string.def_temp_unit));
    }

    public int getWindUnit() {
        return Integer.parseInt(readString(R.string.key_weather_wind_unit, R.string.def_wind_unit));
    }

    public boolean consumeFirstLocationPermission() {
        // Returns true only on the first call for a store. apply() updates the in-memory values at
        // once, so a second call right after sees false.
        boolean result = prefs.getBoolean("first_time_location_permission", true);
        prefs.edit().putBoolean("first_time_location_permission", false).apply();
        return result;
    }

    public boolean consumeFirstMicPermission() {
        boolean result = prefs.getBoolean("first_time_mic_permission", true);
        prefs.edit().putBoolean("first_time_mic_permission", false).apply();
        return result;
    }

    public boolean isLockingOnBatteryUnset() {
        // Checks only whether the string is present; it does not parse it.
        return prefs.getString(resolveString(R.string.key_locking_on_battery), null) == null;
    }

    public boolean isTimerFadeIn() {
        // The fade flags fall back to their bool resources until a value is stored.
        return readBoolean(R.string.key_timer_fade_in, com.cxinc.app.sxv3.R.bool.def_timer_fade_in);
    }

    public boolean isTimerFadeOut() {
        return readBoolean(R.string.key_timer_fade_out, com.cxinc.app.sxv3.R.bool.def_timer_fade_out);
    }

    public boolean shouldShowNewTrackingLabel() {
        // Any nonzero stored int shows the label. Only the 0 written by dismissNewTrackingLabel
        // hides it.
        return prefs.getInt("need_show_new_label_on_tracking", 1) != 0;
    }

    public boolean shouldShowSnoreWarning() {
        return prefs.getInt("need_show_snore_warning", 1) != 0;
    }

    public boolean isTrackingReminderActive() {
        // An absent key reads as true, as for sleep recordings below.
        return prefs.getBoolean("tracking_reminder_is_active", true);
    }

    public boolean isShowTutorial() {
        return readBoolean(R.string.key_show_tutorial, com.cxinc.app.sxv3.R.bool.def_show_tutorial);
    }

    public boolean isSleepRecordingsActive() {
        return prefs.getBoolean("sleep_recordings_activate", true);
    }

    // Names the callers use for the members above.
    public SleepTimerType getSleepTimerType() {
        return getTimerMusicType();
    }

    public void setSleepTimerType(SleepTimerType value) {
        setTimerMusicType(value);
    }

    public int getSleepTimerDuration() {
        return getTimerDuration();
    }

    public void setSleepTimerDuration(int value) {
        setTimerDuration(value);
    }

    public TimerPlaylistMode getPlaylistMode() {
        return getTimerPlaylistMode();
    }

    public void setPlaylistMode(TimerPlaylistMode value) {
        setTimerPlaylistMode(value);
    }

    public long getNoiseId() {
        return getTimerNoise();
    }

    public boolean shouldShowTutorial() {
        return isShowTutorial();
    }

    /**
     * Stored by ordinal, so reordering or inserting constants changes what existing stored values
     * mean.
     */
    public enum TimerPlaylistMode {
        REPEAT_ALL,
        REPEAT_ONE,
        SHUFFLE;
    }

    //still use ordinal() method in code, so keep the order here
    public enum SleepRecordingsRetention {
        ONE_NIGHT(1),
        THIRTY_NIGHTS(30),
        ONE_HUNDRED_NIGHTS(100),
        FOREVER(-10),
        ;

        /**
         * Exposed only through getValue(); storage uses the ordinal instead.
         */
        private int value;

        SleepRecordingsRetention(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
