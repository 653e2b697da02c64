/*
 * Sets up help-center state at start. init stores the config and application context in static
 * fields that the static getters read, initialises HelpPrefs and configures the global image
 * loader. The getters return null until init has run.
 */
package app.init;

import android.content.Context;

import app.logging.HelpLog;
import help.cache.HelpPrefs;

public class Bootstrap {
    private static Context appContext;


    private static HelpConfig config;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setDebugEnabled(boolean enabled){
        // Writes the premium flag in HelpPrefs; setPremium updates the same flag through this
        // method.
        HelpPrefs.getInstance().setPremium(enabled);
    }

    // The name App uses when it passes the premium state on to the help center.
    public static void setPremium(boolean premium) {
        setDebugEnabled(premium);
    }

    public static HelpConfig getConfig() {
        return config;
    }

    public void init(final Context context, final HelpConfig config) {

        this.config = config;
        // Keeps the application context, so the static field holds no shorter-lived context such
        // as an Activity.
        this.appContext = context.getApplicationContext();

        // Needs appContext, so it must follow the line above.
        HelpPrefs.getInstance().init(appContext);
        HelpLog.logError("init");

        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder defaults = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        defaults.showImageOnLoading(Drawables.stub_image_loader);
        defaults.cacheInMemory(true);
        defaults.cacheOnDisk(true);
        com.nostra13.universalimageloader.core.DisplayImageOptions options = defaults.build();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder optionsBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(appContext);
        // Keeps one decoded size per image in the memory cache. The default options show
        // stub_image_loader while loading and cache in memory and on disk.
        optionsBuilder.denyCacheImageMultipleSizesInMemory();
        optionsBuilder.defaultDisplayImageOptions(options);
        if (Flags.ENABLED) {
            optionsBuilder.writeDebugLogs();
        }
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration loaderConfig = optionsBuilder.build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(loaderConfig);
    }
}
