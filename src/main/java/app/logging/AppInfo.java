/*
 * Builds human-readable version and device descriptions: getAppVersion reads this package's own
 * PackageInfo, and getDeviceInfo embeds that result in a multi-line block of OS and hardware
 * fields.
 */
package app.logging;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppInfo {
    public static  String getAppVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Joins versionName and versionCode, with the code in parentheses, e.g. "2.1 (34)".
        return packageInfo.versionName + " (" + packageInfo.versionCode + ")";
    }

    public static String getDeviceInfo(Context context) {
        // Three leading blank lines and a dashed separator keep the block apart from whatever text
        // comes before it.
        String templateText = "\n\n\n" +
                "--------\n" +
                "App version: " + getAppVersion(context) + "\n" +
                "OS Version: " + System.getProperty("os.version") + " [" + Build.VERSION.INCREMENTAL + "]\n" +
                "Android Version: " + Build.VERSION.RELEASE + "\n" +
                "OS API Level: " + Build.VERSION.SDK_INT + "\n" +
                "Device: " + Build.DEVICE + " [" + Build.MANUFACTURER + "]\n" +
                "Model: " + Build.MODEL + " [" + Build.PRODUCT + "]";
        return templateText;
    }
}
