package com.brivirel.android.network;

import k.b0;
import k.u;
import k.z;

public class UserAgentInterceptor implements u
{
    private final String packageName;

    private final String version;

    public UserAgentInterceptor( String packageName, String version )
    {
        this.packageName = packageName;
        this.version = version;
    }

    /**
     * Attaches an X-UserAgent header of the form package/version to every request before passing
     * it on, e.g. "com.example.app/1.2.0".
     */
    @Override
    public b0 a( u.a_2 chain )
    {
        z request = chain.A();

        z.a_2 builder = request.f();
        builder.a("X-UserAgent", packageName + "/" + version);
        z newRequest = builder.a();

        b0 interceptResponse = chain.a(newRequest);
        return interceptResponse;
    }
}
