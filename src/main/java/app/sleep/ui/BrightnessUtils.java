/*
 * Overrides or restores the screen brightness of a single activity window through
 * WindowManager.LayoutParams.
 */
package app.sleep.ui;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessUtils {

    private static void setScreenBrightness(float brightness, Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    public static void resetBrightness(Activity activity) {
        // A value of -1 removes the override, so the window follows the system brightness again.
        setScreenBrightness(-1.f, activity.getWindow());
    }

    public static void setBrightness(Activity activity, float brightness) {
        // Clamps the percentage to 1..100 before dividing, so 150 gives 1.0 and 0 gives 0.01.
        if (brightness > 100.f) {
            brightness = 100.f;
        } else if (brightness < 1.f) {
            brightness = 1;
        }

        setScreenBrightness(brightness / 100.f, activity.getWindow());
    }
}
