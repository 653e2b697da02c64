/*
 * Downloads JSON from the URL in the config value remote_settings_url and applies two fields as
 * default settings. snooze_duration is used when it falls within the min and max snooze resource
 * bounds. prevent_locking is used only while the battery lock delay is still unset and only if the
 * value appears in the lock delay values array. load runs synchronously through
 * CachedHttpClient.execute. loadAsync runs load on a background thread through SettingsLoadTask,
 * and any exception ends up in the returned task.
 */
package app.core.prefs;

import android.content.Context;
import android.content.res.Resources;

import com.brivirel.android.Platforms;
import com.cxinc.app.sxv3.R;

import okhttp3.Response;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.playlist.TimerSettings;
import app.util.log.Logger;

/**
 * Loads default settings from remote server.
 */
public class RemoteSettingsLoader {
    private Context context;
    private CachedHttpClient cache;
    private TimerSettings settings;

    /**
     * Constructor.
     *
     * @param context  Context
     * @param cache    HTTP client
     * @param settings Settings
     */
    public RemoteSettingsLoader(Context context, CachedHttpClient cache, TimerSettings settings) {
        this.context = context;
        this.cache = cache;
        this.settings = settings;
    }

    private void applyPreventLocking(JSONObject json) {
        // A battery delay the user has set is never overwritten; only an unset one receives the
        // server default.
        if (!settings.isLockingOnBatteryUnset()) {
            return;
        }

        int lockDelay = json.optInt("prevent_locking", 0);
        // A missing field reads as 0, and it is ignored along with any negative value.
        if (lockDelay <= 0) {
            return;
        }

        String[] values = context.getResources().getStringArray(R.array.lock_delay_values);
        // The value is compared as text against the allowed choices, so 5 is applied only if the
        // array holds exactly "5". Values not in the list are ignored.
        String text = String.valueOf(lockDelay);
        for (String value : values) {
            if (value.equals(text)) {
                settings.setDefaultLockingOnBattery(lockDelay);
                break;
            }
        }
    }

    private void applySnoozeDuration(JSONObject json) {
        // A missing field gives 0. Both bounds are inclusive, so 0 is applied only if the minimum
        // is 0 or less.
        int snooze = json.optInt("snooze_duration", 0);
        Resources resources = context.getResources();
        if (snooze >= resources.getInteger(com.cxinc.app.sxv3.R.integer.min_snooze) &&
                snooze <= resources.getInteger(com.cxinc.app.sxv3.R.integer.max_snooze)) {
            settings.setSnoozeDurationDefault(snooze);
        }
    }

    /**
     * Loads settings.
     *
     * @return Always null
     */
    public Object load() throws JSONException, java.io.IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(Platforms.INSTANCE.getConfigValue("remote_settings_url"));
        // Blocks the calling thread until the response arrives.
        Response response = cache.execute(builder.build());
        if (response.isSuccessful()) {
            // The body is parsed before anything is applied, so a JSONException leaves all
            // settings unchanged.
            JSONObject json = new JSONObject(response.body().string());
            applySnoozeDuration(json);
            applyPreventLocking(json);
            Logger.info("Default settings are downloaded");
        } else if (response.code() == 304) {
            Logger.info("Default settings are not changed on server");
        } else {
            Logger.info("Downloading of default settings are failed");
        }
        // Always returns null, because the result is only needed to satisfy the Callable in
        // SettingsLoadTask.
        return null;
    }

    /**
     * Loads settings asynchronously
     */
    public void loadAsync() {
        bolts.Task.callInBackground(new SettingsLoadTask(this));
    }
}
