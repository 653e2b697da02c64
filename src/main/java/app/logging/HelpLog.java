/*
 * Appends timestamped lines to log.txt in the app's files directory when the Bootstrap config
 * enables logging; logError also writes to Logcat. The file is set up once, in the static
 * initializer. If no app context exists when the class first loads, file logging stays off for the
 * rest of the process.
 */
package app.logging;

import android.content.Context;
import android.util.Log;

import app.init.Bootstrap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HelpLog {
    /**
     * Entries get a prefix of hour:minute:second followed by day/month in square brackets.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss dd/MM");
    private static File logFile;
    static {
        Context ctx = Bootstrap.getAppContext();
        if (ctx != null) {
            logFile = new File(ctx.getFilesDir(), "log.txt");
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public static void log(String msg) {
        if (Bootstrap.getConfig().isLoggingEnabled()) {
            appendToFile(msg);
        }
    }

    public static void logError(String error) {
        if (Bootstrap.getConfig().isLoggingEnabled()) {
            appendToFile(error);
            Log.e("helpmorelib#", error);
        }
    }

    private static void appendToFile(String msg){
        // The file is reopened in append mode for each message and closed afterwards, so nothing
        // stays open between calls. Open and write failures are only printed. Each entry ends with
        // "\r\n".
        if (logFile != null && logFile.exists()) {
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(logFile, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (fOut != null) {
                OutputStreamWriter osw = new OutputStreamWriter(fOut);

                try {
                    osw.append("[" + dateFormat.format(new Date()) + "]" + msg + "\r\n");
                    osw.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        osw.close();
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
