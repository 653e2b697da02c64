package com.brivirel.android.houston.web;

import java.util.Locale;

import k.Interceptor;
import k.Request;
import k.Response;

class UserAgentInterceptor implements Interceptor {

    /**
     * Locale.ENGLISH keeps the agent text the same whatever the device locale.
     */
    private final String userAgent = String.format(Locale.ENGLISH, "%s/android/%s", "com.brivirel.android.houston", "2.4.0");

    @Override
    public Response intercept(Chain chain) {
        Request original = chain.A();
        Request.Builder requestBuilder = original.f();
        requestBuilder.b("User-Agent", userAgent);
        Request request = requestBuilder.a();
        return chain.a(request);
    }
}
