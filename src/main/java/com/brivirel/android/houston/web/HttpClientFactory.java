package com.brivirel.android.houston.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivirel.android.network.ConnectionSpecs;
import com.brivirel.android.network.UserAgentInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.w;

class HttpClientFactory {
    private final k.c_2 cache;
    private final ConnectivityManager connectivityManager;

    HttpClientFactory(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 1048576 bytes = 1024 × 1024, i.e. 1 MiB, kept in the app cache directory under
        // "houston".
        cache = new k.c_2(new File(context.getCacheDir(), "houston"), 1048576L);
    }

    w createDefaultClient() {
        // 10000 ms connect and 11000 ms read, i.e. 10 s and 11 s.
        return createClient(10000, 11000);
    }

    w createClient(int connectTimeout, int readTimeout) {
        w.b_2 b = new w.b_2();
        b.a(connectTimeout, TimeUnit.MILLISECONDS);
        b.a(ConnectionSpecs.INSTANCE.getConnectionSpecs());
        b.b(readTimeout, TimeUnit.MILLISECONDS);
        b.a(new RequestInterceptor());
        // The version text matches DeviceInfo.getSdkVersion; keep the two in step.
        b.a(new UserAgentInterceptor("com.brivirel.android.houston", "2.4.0"));
        b.a(cache);
        return b.a();
    }

    boolean isNetworkAvailable() {
        // Null when no network is active, which reports unavailable. Reading it needs
        // ACCESS_NETWORK_STATE.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

}
