/*
 * OkHttp interceptor that tags each outgoing request with an X-UserAgent header built from the
 * package name and version given at construction, then passes the rewritten request down the
 * chain.
 */
package com.brivirel.android.network;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

public class UserAgentInterceptor implements Interceptor
{
    private final String packageName;

    private final String version;

    public UserAgentInterceptor( String packageName, String version )
    {
        this.packageName = packageName;
        this.version = version;
    }

    @Override
    public Response intercept( Interceptor.Chain chain ) throws IOException
    {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();
        // addHeader appends, so a header already on the request stays; with package "app" and
        // version "1.0" the value is "app/1.0".
        builder.addHeader("X-UserAgent", packageName + "/" + version);
        Request newRequest = builder.build();

        Response interceptResponse = chain.proceed(newRequest);
        return interceptResponse;
    }
}
