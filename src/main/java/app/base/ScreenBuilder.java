/*
 * Collects what is needed to launch screens: a context, a map from key classes to screen classes,
 * and a SpotOfferProvider for choosing variants. Setters return the builder for chaining, and show
 * passes the whole builder to the SosLauncher singleton's init.
 */
package app.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.base.key.ScreenKey;

public class ScreenBuilder {

    private Context context;

    /**
     * Registering a key that is already present keeps only the last screen class, because
     * HashMap.put replaces the old value.
     */
    private final Map<Class<? extends ScreenKey>, Class> screenClasses = new HashMap<>();

    private SpotOfferProvider variantChooser;

    public ScreenBuilder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ScreenBuilder setVariantChooser(SpotOfferProvider variantChooser) {
        this.variantChooser = variantChooser;
        return this;
    }

    public <T extends BaseScreen> ScreenBuilder register(Class<? extends ScreenKey> key, Class<T> screen) {
        screenClasses.put(key, screen);
        return this;
    }

    /**
     * Returns the live map rather than a copy, so callers can change the registrations.
     */
    public Map<Class<? extends ScreenKey>, Class> getScreenClasses() {
        return screenClasses;
    }

    public SpotOfferProvider getVariantChooser() {
        return variantChooser;
    }

    /**
     * Throws IllegalStateException when no variant chooser was set; registrations are not checked,
     * so an empty map still reaches init.
     */
    public void show() {
        if (variantChooser == null) {
            throw new IllegalStateException("screen variant chooser has not been configured");
        }

        SosLauncher.getInstance().init(this);
    }
}
