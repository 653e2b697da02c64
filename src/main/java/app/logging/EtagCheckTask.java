/*
 * Sends a HEAD request for the localized help page with the stored ETag and passes the connection
 * to HelpLoader.handleResponse, which picks a result code. The resulting message is posted to the
 * given Handler. HelpLoader.checkForUpdates runs it on a new thread. An IOException is reported as
 * code 3, and any open connection is disconnected afterward.
 */
package app.logging;

import android.os.Handler;

import app.init.Bootstrap;
import help.cache.HelpPrefs;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Arrays;

public final class EtagCheckTask implements Runnable {
    private final String etag;
    private final Handler handler;
    private final HelpPrefs cache;
    private final String pageName;


    public EtagCheckTask(String etag, Handler handler, HelpPrefs cache, String pageName) {
        this.etag = etag;
        this.handler = handler;
        this.cache = cache;
        this.pageName = pageName;
    }

    @Override
    public final void run() {
        HelpLog.log("# start new thread. Checking ETag. Old: " + etag);

        // The URL is rebuilt from the configured help URL and the current locale tag; pageName
        // only serves as the cache key when the ETag is saved.
        final HttpURLConnection connection = HttpConnector.openHeadConnection(HelpPageNames.getLocalizedPageName(Bootstrap.getConfig().getHelpUrl()), etag);
        try {
            HelpLoader.handleResponse(connection, handler, cache, pageName).sendToTarget();
        } catch (IOException e) {
            e.printStackTrace();
            HelpLog.logError("readFromInputStream -> IOException:  " + Arrays.toString(e.getStackTrace()));
            handler.obtainMessage(3).sendToTarget();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
