package app.core.prefs;

import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * Loads and applies remote settings
 */
public final class SettingsLoadTask implements Callable {
    private final RemoteSettingsLoader loader;

    /**
     * Constructor.
     * @param loader Settings loader
     */
    public SettingsLoadTask(RemoteSettingsLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object call() throws JSONException, java.io.IOException {
        // load() always returns null; a JSONException from a malformed body reaches whoever runs
        // this task.
        return loader.load();
    }
}
