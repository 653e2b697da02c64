/*
 * Prepares a HEAD connection without connecting it; the request goes out when the caller first
 * reads the response code.
 */
package app.logging;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnector {
    public static HttpURLConnection openHeadConnection(String pageName, String etag) {
        try {
            URL urlHeader = new URL(pageName);
            HttpURLConnection connection = (HttpURLConnection) urlHeader.openConnection();
            connection.setRequestProperty("Accept-Encoding", "");
            connection.setRequestMethod("HEAD");

            // A non-empty ETag makes the request conditional. A malformed URL or a failure to open
            // returns null.
            if (etag.length() > 0) {
                connection.setRequestProperty("If-None-Match", etag);
            }
            return connection;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
