/*
 * Exposes device facts to JavaScript in a WebView. attach stores the Context that getOrientation
 * and getSize use, and sets interfaceName. The other methods read Build fields or forward a script
 * error to HelpLog.
 */
package app.logging;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;

public class JsBridge {
    public String interfaceName;

    protected Context context;

    /**
     * Must be called before getOrientation or getSize, which dereference context.
     */
    public void attach(Context c) {
        context = c;
        interfaceName = "AndroidFunction";
    }

    @JavascriptInterface
    public String getAdditional() {
        return "stub";
    }

    @JavascriptInterface
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @JavascriptInterface
    public String getOrientation() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "land" : "port";
    }

    /**
     * Sorts the screen into "res1", "res2" or "res3" by pixel size. Below SDK 13 it uses plain
     * width and height, below 17 reflected raw-size methods, and from 17 on getRealSize.
     */
    @JavascriptInterface
    public String getSize() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        int widthPixels;
        int heightPixels;

        if (Build.VERSION.SDK_INT < 13) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            widthPixels = display.getWidth();
            heightPixels = display.getHeight();
        } else if (Build.VERSION.SDK_INT < 17) {
            try {
                Method realWidth;
                Method realHeight;

                realWidth = Display.class.getMethod("getRawWidth");
                realHeight = Display.class.getMethod("getRawHeight");

                widthPixels = (Integer) realWidth.invoke(display);
                heightPixels = (Integer) realHeight.invoke(display);

            } catch (Exception e) {
                // Reflection failures are rethrown unchecked.
                throw new RuntimeException(e);
            }
        } else {
            Point size = new Point();
            display.getRealSize(size);
            widthPixels = size.x;
            heightPixels = size.y;
        }


        // Classify by the shorter side of the screen
        if (widthPixels > heightPixels) {
            widthPixels = heightPixels;
        }

        int RES_1 = 300;
        int RES_2 = 600;

        // Example: 1080x1920 has shorter side 1080, above 600, so it gives "res3"; 480x800 gives
        // "res2".
        if (widthPixels <= RES_1) {
            return "res1";
        } else if (widthPixels <= RES_2) {
            return "res2";
        } else {
            return "res3";
        }
    }

    @JavascriptInterface
    public void logException(String exception) {
        HelpLog.logError("Error in JS: " + exception);
    }
}
