package com.brivirel.android.network;

import android.os.Build;

import i.v.l_2;

import java.util.List;

import k.e0;
import k.h_2;
import k.k_2;

public final class ConnectionSpecs
{
    public static final ConnectionSpecs instance = new ConnectionSpecs();

    private ConnectionSpecs()
    {
    }

    public final List<k_2> getConnectionSpecs()
    {
        // This default list is used on API levels above 19.
        List<k_2> specs = l_2.b(k_2.g, k_2.i);
        // On API 19 and below the defaults are replaced by one spec. It explicitly enables TLS
        // 1.2, 1.1 and 1.0 and the fixed cipher list below.
        if (Build.VERSION.SDK_INT <= 19)
        {
            k_2.a_2 spec = new k_2.a_2(k_2.h);
            spec.a(e0.TLS_1_2, e0.TLS_1_1, e0.TLS_1_0);
            spec.a(
                    h_2.m,
                    h_2.o,
                    h_2.n,
                    h_2.p,
                    h_2.r,
                    h_2.q,
                    h_2.k,
                    h_2.l,
                    h_2.g,
                    h_2.h,
                    h_2.e,
                    h_2.f,
                    h_2.d,
                    h_2.i,
                    h_2.j
            );
            specs = l_2.a(spec.a());
        }
        return specs;
    }
}
