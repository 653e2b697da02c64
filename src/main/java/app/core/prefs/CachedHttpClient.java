package app.core.prefs;

import android.content.Context;

import java.io.File;
import java.util.Map;

import k.b0;
import k.t;
import k.u;
import k.w;
import k.z;

/**
 * HTTP Client with cache
 */
public class CachedHttpClient {
    private w client;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public CachedHttpClient(Context context) {
        w.b_2 builder = new w.b_2();
        // Uses the ok_cache folder under the app cache directory, with 4 * 1024 * 1024 = 4194304.
        builder.a(new k.c_2(new File(context.getCacheDir(), "ok_cache"), 4 * 1024 * 1024));
        builder.b(new CacheControlInterceptor());
        client = builder.a();
    }

    public String get(String url) {
        return get(t.e(url), null);
    }

    public String get(String url, Map<String, String> headers) {
        return get(t.e(url), headers);
    }

    /**
     * Loads data from URL.
     *
     * @param url Url
     * @return String
     */
    public String get(t url, Map<String, String> headers) {
        z.a_2 builder = new z.a_2();
        builder.a(url);
        // With null or empty headers the request is sent with none added.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // instanceof is false for null, so entries with a null key or value are skipped.
                if ((e.getKey() instanceof String) && (e.getValue() instanceof String)) {
                    builder.a(e.getKey(), e.getValue());
                }
            }
        }

        b0 response = execute(builder.a());
        if (response.f()) {
            return response.a().d();
        }
        return null;
    }

    public b0 execute(z request) {
        return client.a(request).execute();
    }

    private static class CacheControlInterceptor implements u {

        @Override
        public b0 a(u.a_2 chain) {
            b0.a_2 response =
                    chain.a(chain.A()).i();

            k.d_2.a_2 cacheControlBuilder =
                    new k.d_2.a_2();
            cacheControlBuilder.b();
            response.a("Cache-Control", cacheControlBuilder.a().toString());

            return response.a();
        }
    }
}
