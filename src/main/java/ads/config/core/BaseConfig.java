/*
 * Keeps one ad format's settings current. It starts from the defaults, swaps in the stored JSON if
 * that parses, and then lets update replace the settings when a new section parses and differs.
 * Each replacement is persisted under the format's name and announced as UPDATED. Subclasses
 * supply the Gson deserializer and read config and deviceInfo.
 */
package ads.config.core;

import com.brivirel.ads.AdsLog;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Holds the current settings of one ad format: the defaults, then the last stored result, then
 * each new config applied through {@link #update(JsonElement)}.
 *
 * @param <T> parsed settings of the format
 */
public abstract class BaseConfig<T extends ConfigSettings> implements ConfigSettings {

    /**
     * The only value observeUpdates ever emits, so subscribers can treat any emission as a change.
     */
    public static final int UPDATED = 100;

    private final String name;
    private final LastResultStorage storage;
    /**
     * A PublishSubject replays nothing: only subscribers present at an update receive it, and the
     * constructor's load of stored JSON emits nothing.
     */
    private final PublishSubject<Integer> updates = PublishSubject.create();

    protected final DeviceInfo deviceInfo;
    protected T config;

    protected BaseConfig(String name, LastResultStorage storage, T defaultConfig) {
        this.name = name;
        this.storage = storage;
        this.deviceInfo = new DeviceInfo(storage.getContext());
        // Set before parsing, because parse registers the deserializer for config.getClass(), so
        // config must already hold the defaults.
        this.config = defaultConfig;
        String stored = storage.load(name);
        if (stored != null) {
            T parsed = parse(JsonParser.parseString(stored));
            if (parsed != null) {
                config = parsed;
            }
        }
    }

    public abstract JsonDeserializer<T> createDeserializer();

    @SuppressWarnings("unchecked")
    private T parse(JsonElement json) {
        try {
            return (T) new GsonBuilder()
                    .registerTypeAdapter(config.getClass(), createDeserializer())
                    .create()
                    .fromJson(json, config.getClass());
        } catch (RuntimeException e) {
            AdsLog.logException(name, "Config can't be parsed", e);
            // Null lets both callers keep the current settings when the JSON does not fit.
            return null;
        }
    }

    /**
     * Applies a new config of this format and stores it; an unchanged or unreadable one is
     * ignored.
     */
    public void update(JsonElement json) {
        T parsed = parse(json);
        // This relies on T's equals. A parse failure and an equal section are both dropped,
        // without storing or emitting.
        if (parsed == null || parsed.equals(config)) {
            return;
        }
        config = parsed;
        storage.save(name, json.toString());
        onUpdate();
    }

    protected void onUpdate() {
        AdsLog.traceDebug(name, "Config updated: " + config);
        updates.onNext(UPDATED);
    }

    @Override
    public Observable<Integer> observeUpdates() {
        return updates;
    }
}
