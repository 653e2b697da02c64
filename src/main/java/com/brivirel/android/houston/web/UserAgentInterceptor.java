/*
 * OkHttp interceptor that sets a fixed User-Agent on each request before passing it down the
 * chain.
 */
package com.brivirel.android.houston.web;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class UserAgentInterceptor implements Interceptor {

    /**
     * Built once per interceptor as com.brivirel.android.houston/android/2.4.0.
     */
    private final String userAgent = String.format(Locale.ENGLISH, "%s/android/%s", "com.brivirel.android.houston", "2.4.0");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        // header replaces any User-Agent already present instead of adding a second one.
        requestBuilder.header("User-Agent", userAgent);
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
