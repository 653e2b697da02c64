package app.init;

import android.content.Context;

import app.logging.HelpLog;
import help.cache.HelpPrefs;

/**
 * Holds process-wide context and config in static fields that are set only by init.
 */
public class Bootstrap {
    private static Context appContext;


    private static HelpConfig config;

    /**
     * Null until init has run. The same holds for getConfig.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static void setDebugEnabled(boolean enabled){
        HelpPrefs.getInstance().setPremium(enabled);
    }

    public static HelpConfig getConfig() {
        return config;
    }

    /**
     * This instance method writes static fields, so each call replaces the config and context for
     * all callers.
     */
    public void init(final Context context, final HelpConfig config) {

        this.config = config;
        // Keeps the application context, so a passed Activity is not held in a static field.
        this.appContext = context.getApplicationContext();

        HelpPrefs.getInstance().init(appContext);
        HelpLog.logError("init");

        e.n.a.b.b_2.b_3 defaults = new e.n.a.b.b_2.b_3();
        defaults.a(Drawables.stub_image_loader);
        defaults.a(true);
        defaults.b(true);
        e.n.a.b.b_2 options = defaults.a();
        e.n.a.b.d_2.b_2 optionsBuilder = new e.n.a.b.d_2.b_2(appContext);
        optionsBuilder.b();
        optionsBuilder.a(options);
        // Flags.ENABLED is always true, so c() always runs.
        if (Flags.ENABLED) {
            optionsBuilder.c();
        }
        e.n.a.b.d_2 loaderConfig = optionsBuilder.a();
        // Runs on every init call, not only the first.
        e.n.a.b.c_2.a().a(loaderConfig);
    }
}
