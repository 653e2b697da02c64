/*
 * Supplies the list of OkHttp connection specs for the app's HTTP client, chosen by the device's
 * API level. The default list pairs the library's modern TLS spec with plain-text connections. On
 * API 19 and below, that list is swapped for a single compatibility spec with TLS 1.0 to 1.2 and a
 * fixed cipher-suite list.
 */
package com.brivirel.android.network;

import android.os.Build;

import kotlin.collections.CollectionsKt;

import java.util.List;

import okhttp3.TlsVersion;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;

public final class ConnectionSpecs
{
    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    public static final ConnectionSpecs instance = new ConnectionSpecs();

    private ConnectionSpecs()
    {
    }

    public final List<ConnectionSpec> getConnectionSpecs()
    {
        List<ConnectionSpec> specs = CollectionsKt.listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT);
        // This branch replaces the list rather than extending it, so on these devices cleartext
        // connections are not offered and only the spec built here applies.
        if (Build.VERSION.SDK_INT <= 19)
        {
            ConnectionSpec.Builder spec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS);
            spec.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
            spec.cipherSuites(
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                    CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                    CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
                    CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA,
                    CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                    CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA
            );
            specs = CollectionsKt.listOf(spec.build());
        }
        return specs;
    }
}
