/*
 * Process-wide entry point that opens purchase screens. init stores the ScreenBuilder; showSpot or
 * showSpotWithCreative then asks its variant chooser for a ScreenKey, and startScreen builds the
 * Intent and starts the activity. The single instance also owns one BillingManager, built from the
 * application and exposed through getBilling. Every method that reads component needs init to have
 * run first.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brivirel.android.ApplicationHolder;
import com.brivirel.braze.nocreative.NoCreative;

import app.base.key.ScreenKey;
import app.mvp.model.BillingManager;
import timber.log.Timber;

import java.util.Map;

public class SosLauncher {
    private ScreenBuilder component;

    private BillingManager billing;

    /**
     * Runs once, on the first getInstance call, because the nested holder class is initialised
     * lazily and the JVM initialises it only once.
     */
    private SosLauncher() {
        billing = new BillingManager(ApplicationHolder.INSTANCE.getApplication());
    }

    public static SosLauncher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public BillingManager getBilling() {
        return billing;
    }

    /**
     * Returns null when the builder has no screen map or an empty one. Before init, component is
     * null, so this throws NullPointerException.
     */
    public Class getScreenClass(Class<ScreenKey> key) {
        Map classes = component.getScreenClasses();
        return classes == null || classes.isEmpty() ? null : (Class) classes.get(key);
    }

    public void init(ScreenBuilder component) {
        Timber.tag("SOS").d("Initializing...");
        this.component = component;
    }

    protected void startScreen(ScreenKey key, @Nullable String source, @Nullable NoCreative creative) {
        Intent starter = new Intent(getContext(), key.activity);
        // The new-task flag lets startActivity work from a context that is not an Activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = key.getExtras();
        starter.putExtras(extras);
        starter.putExtra("source", source);

        if (creative != null) {
            // SosActivity reads this back with getParcelableExtra under the same key to build its
            // CreativeTracker.
            starter.putExtra("deep link", creative);
        }

        getContext().startActivity(starter);
    }

    public void showSpot(String spotName) {
        showSpotWithCreative(spotName, null);
    }

    public void showSpotWithCreative(String spotName, NoCreative creative) {
        // Before init the call is only logged, and no screen opens.
        if (!isInitialized()) {
            Timber.tag("SOS").w("Module is not initialized");
            return;
        }

        Timber.tag("SOS").d("Spot is called : %s", spotName);

        Uri uri = creative != null ? Uri.parse(creative.getCreativeName()) : null;
        ScreenKey key = component.getVariantChooser().createOffer(spotName, uri);
        // A null key means the chooser offered no screen for this spot, so nothing starts.
        if (key != null) {
            startScreen(key, spotName, creative);
        }
    }

    public Context getContext() {
        return component.getContext();
    }

    public boolean isInitialized() {
        return component != null;
    }

    private static final class SingletonHolder {
        private static final SosLauncher INSTANCE = new SosLauncher();
    }
}
