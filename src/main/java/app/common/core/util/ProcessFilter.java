/*
 * Finds the current process's name by matching its pid against the running processes that
 * ActivityManager reports, then compares that name with the package name to spot side processes.
 * Any missing piece along the way yields null, which isFiltered reads as the main process.
 */
package app.common.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Tells the app's side processes (those named other than the package) from the main one, so the
 * app is set up only once.
 */
public final class ProcessFilter {

    private ProcessFilter() {
    }

    /**
     * True in a process of this app whose name is not the package name. A process whose name
     * can't be found counts as the main one.
     */
    public static boolean isFiltered(Context context) {
        String name = getProcessName(context);
        return name != null && !name.equals(context.getPackageName());
    }

    private static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Null entries are skipped, and the first pid match wins. If nothing matches, the loop
            // ends and null is returned.
            if (process != null && process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }
}
