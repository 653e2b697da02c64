package app.base;

import android.app.Application;

/**
 * Root of the app's Application classes.
 */
public class BaseApplication extends Application {
}
