/*
 * Wraps one OkHttp client that has a 4 MiB disk cache in the app cache directory and a network
 * interceptor that rewrites each network response's Cache-Control header to no-cache. The String
 * get overloads parse the URL, add the headers, run the call synchronously through execute, and
 * return the body text, or null for a non-2xx code. RemoteSettingsLoader calls execute directly to
 * get the raw response.
 */
package app.core.prefs;

import android.content.Context;

import java.io.File;
import java.util.Map;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * HTTP Client with cache
 */
public class CachedHttpClient {
    private OkHttpClient client;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public CachedHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 4 * 1024 * 1024 = 4,194,304 bytes is the cache's maximum size.
        builder.cache(new okhttp3.Cache(new File(context.getCacheDir(), "ok_cache"), 4 * 1024 * 1024));
        // As a network interceptor it sees only responses fetched from the server, before they are
        // stored. The cached copy therefore carries no-cache, and OkHttp revalidates it with the
        // server instead of serving it directly.
        builder.addNetworkInterceptor(new CacheControlInterceptor());
        client = builder.build();
    }

    public String get(String url) throws java.io.IOException {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL string.
        return get(HttpUrl.get(url), null);
    }

    public String get(String url, Map<String, String> headers) throws java.io.IOException {
        return get(HttpUrl.get(url), headers);
    }

    /**
     * Loads data from URL.
     *
     * @param url Url
     * @return String
     */
    public String get(HttpUrl url, Map<String, String> headers) throws java.io.IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // instanceof is false for null, so entries with a null key or a null value are
                // skipped.
                if ((e.getKey() instanceof String) && (e.getValue() instanceof String)) {
                    builder.addHeader(e.getKey(), e.getValue());
                }
            }
        }

        Response response = execute(builder.build());
        // Only a 2xx code returns the body, which string() reads fully into memory. Any other code
        // gives null.
        if (response.isSuccessful()) {
            return response.body().string();
        }
        return null;
    }

    /**
     * The call is synchronous and blocks the calling thread until the response arrives, so it
     * belongs off the main thread. The caller receives the response and is responsible for its
     * body.
     */
    public Response execute(Request request) throws java.io.IOException {
        return client.newCall(request).execute();
    }

    private static class CacheControlInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
            Response.Builder response =
                    chain.proceed(chain.request()).newBuilder();

            okhttp3.CacheControl.Builder cacheControlBuilder =
                    new okhttp3.CacheControl.Builder();
            cacheControlBuilder.noCache();
            // Only this header is replaced; the status and the body pass through unchanged.
            response.header("Cache-Control", cacheControlBuilder.build().toString());

            return response.build();
        }
    }
}
