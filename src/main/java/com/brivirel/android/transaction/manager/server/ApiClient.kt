/*
 * Holds one OkHttpClient, built lazily on the first execute, with 15-second connect and read
 * timeouts. Each request runs synchronously and returns a Response the caller must close; failures
 * throw IOException.
 */
package com.brivirel.android.transaction.manager.server

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * HTTP client of the verification server. Calls run on the caller's thread.
 */
internal object ApiClient {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    fun execute(request: Request): Response = client.newCall(request).execute()
}
