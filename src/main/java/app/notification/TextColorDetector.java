/*
 * Decides whether notification text uses dark colors by inflating the platform notification
 * template and reading its title color, on API 21 and up with one manufacturer only. A success is
 * cached in darkText and delivered synchronously to the ColorCallback; any failed check returns
 * without calling back or caching.
 */
package app.notification;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class TextColorDetector {

    /**
     * Null until a detection succeeds; later calls reuse it.
     */
    private Boolean darkText;

    // perceived luminance of the color, inverted
    private boolean isDarkColor(int color) {
        // White gives 1 - 255/255 = 0, not dark; mid gray 128 gives about 0.498, still not dark;
        // black gives 1.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness > 0.5;
    }


    public void checkTextColor(Context context, ColorCallback callback) {
        if (darkText != null) {
            callback.onTextColorDetected(darkText);
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // Compares the lower-cased manufacturer with one fixed name; other devices get no callback
        // and keep the layout colors.
        if (!"huawei".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
            return;
        }

        // Looks up the platform template by name; 0 means it is not found.
        int layoutId = context.getResources().getIdentifier("android:layout/notification_template_material_base", null, null);
        if (layoutId == 0) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutId, null);

        TextView title = view.findViewById(android.R.id.title);
        if (title == null) {
            return;
        }

        ColorStateList titleColor = title.getTextColors();
        if (titleColor == null) {
            return;
        }

        int systemColor = titleColor.getDefaultColor();

        // A light system title color stores true, a dark one false.
        this.darkText = !isDarkColor(systemColor);

        callback.onTextColorDetected(darkText);
    }

    public interface ColorCallback {

        void onTextColorDetected(boolean boolValue);
    }
}
