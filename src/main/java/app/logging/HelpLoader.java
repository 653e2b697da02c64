/*
 * Decides how the help page is shown. checkForUpdates shows the cached page if the stored ETag was
 * saved under fifteen minutes ago. Otherwise it starts an EtagCheckTask thread, and handleResponse
 * maps that task's HEAD response to a message code. A main-looper Handler turns the code into one
 * HelpCallback call. readStream is a separate helper that drains a stream into text.
 */
package app.logging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.init.Bootstrap;
import help.cache.HelpPrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Arrays;

public class HelpLoader {
    /**
     * Maps the response to a code: 1 for 200 (ETag saved), 2 for 304, 4 for 404, and 3 for a null
     * connection or any other status; each code has a case in the handler in checkForUpdates.
     */
    static Message handleResponse(HttpURLConnection connection, Handler handler, HelpPrefs cache, String pageName) throws IOException {
        if (connection == null) {
            HelpLog.log("# Connection is null");
            return handler.obtainMessage(3);
        } else if (connection.getResponseCode() == 304) {
            HelpLog.log("# 304 NOT_MODIFIED");
            return handler.obtainMessage(2);
        } else if (connection.getResponseCode() == 200) {
            String etag = connection.getHeaderField("ETag");
            // Saving the ETag also refreshes its timestamp, which restarts the fifteen-minute
            // window.
            cache.saveEtag(etag, pageName);
            HelpLog.log("#SUCCESS ETag: " + etag);
            return handler.obtainMessage(1);
        } else if (connection.getResponseCode() == 404) {
            HelpLog.log("# 404 NOT_FOUND");
            return handler.obtainMessage(4);//en
        } else {
            HelpLog.log("# Unknown error");
            return handler.obtainMessage(3);
        }
    }

    /**
     * Rejoins lines with "\n", so every line, the last included, ends with "\n", and an empty
     * stream gives "". The reader is closed in finally, and a close failure is only logged.
     */
    public static String readStream(InputStream is) throws IOException {
        HelpLog.log("readFromInputStream ");

        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;

            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    HelpLog.logError("readFromInputStream -> IOException:  " + Arrays.toString(e.getStackTrace()));
                }
            }
        }
        return sb.toString();
    }

    public static void checkForUpdates(final HelpCallback callback) {
        HelpPrefs cache = HelpPrefs.getInstance();
        String pageName = HelpPageNames.getLocaleTag();
        // With no help URL configured, nothing is checked and the callback is never called.
        if (Bootstrap.getConfig().getHelpUrl() == null) {
            return;
        }
        //Проверяем нужно ли обновлять страницу по таймеру
        long istTs = System.currentTimeMillis();
        long cacheTs = cache.getEtagTimestamp(pageName);
        long diff = istTs - cacheTs;

        // The interval is 15 minutes in milliseconds (900000). A page never saved has timestamp
        // -1, so diff exceeds the interval and a check runs.
        if (diff > 1000 * 60 * 15) {
            HelpLog.log("# timestamp > update interval");
            // Bound to the main looper, so the callback runs on the UI thread even though the
            // message comes from the worker thread.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    HelpLog.log("# handleMessage: " + msg.what);

                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1:
                            HelpLog.log("# what == WEB");
                            callback.loadWebPage(null);
                            break;
                        case 2:
                            HelpLog.log("# what == CACHE");
                            callback.showCachedPage();
                            break;
                        case 3:
                            HelpLog.log("# what == RES");
                            callback.showLocalPage(HelpPageNames.getLocaleTag());
                            break;
                        case 4:
                            HelpLog.log("# what == WEB_DEFAULT");
                            callback.loadWebPage("en");//default page
                            break;
                    }
                }
            };

            String etag = cache.getEtag(pageName);

            // An empty stored ETag, the default, sends the request without If-None-Match.
            new Thread(new EtagCheckTask(etag, handler, cache, pageName)).start();
        } else {
            HelpLog.log("# timestamp < update interval");
            callback.showCachedPage();
        }
    }
}
