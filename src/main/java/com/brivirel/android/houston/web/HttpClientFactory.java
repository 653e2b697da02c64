/*
 * Builds OkHttp clients that share one 1 MiB response cache in the app's cache directory, and
 * checks connectivity. Each client gets its timeouts, connection specs, two user-agent
 * interceptors and that shared cache.
 */
package com.brivirel.android.houston.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivirel.android.network.ConnectionSpecs;
import com.brivirel.android.network.UserAgentInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

class HttpClientFactory {
    private final okhttp3.Cache cache;
    private final ConnectivityManager connectivityManager;

    HttpClientFactory(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // One Cache object is shared by every client built here, because OkHttp expects a single
        // Cache per directory.
        cache = new okhttp3.Cache(new File(context.getCacheDir(), "houston"), 1048576L);
    }

    OkHttpClient createDefaultClient() {
        // Sets a 10 s connect timeout and an 11 s read timeout, both given in milliseconds.
        return createClient(10000, 11000);
    }

    OkHttpClient createClient(int connectTimeout, int readTimeout) {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        b.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        b.connectionSpecs(ConnectionSpecs.instance.getConnectionSpecs());
        b.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        // Interceptors run in the order they are added: the package-local one first, then the
        // shared library one.
        b.addInterceptor(new com.brivirel.android.houston.web.UserAgentInterceptor());
        b.addInterceptor(new UserAgentInterceptor("com.brivirel.android.houston", "2.4.0"));
        b.cache(cache);
        return b.build();
    }

    boolean isNetworkAvailable() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

}
