package com.brivirel.android.houston.web;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivirel.android.hash.Sha1Hex;
import com.brivirel.android.houston.HoustonConfig;

import g.c.Completable;
import g.c.Single;
import g.c.SingleEmitter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import k.CacheControl;
import k.Call;
import k.FormBody;
import k.HttpUrl;
import k.OkHttpClient;
import k.Request;
import k.Response;

/**
 * Fetches config JSON from the Houston host and sends missed reports. Most calls check network
 * availability first.
 */
public class HoustonClient {

    private final HoustonConfig config;
    private final HttpClientFactory connectionChecker;
    private final Context context;

    /**
     * Creates new instance of HoustonClient
     *
     * @param context app context
     * @param config  configuration to use
     */
    public HoustonClient(@NonNull Context context, @NonNull HoustonConfig config) {
        this.context = context;
        this.config = config;
        this.connectionChecker = new HttpClientFactory(context);
    }


    /**
     * Request configuration json
     *
     * @return Json with current config
     */
    public Single<String> fetchConfig() {
        return Single.a(new SuccessCallback(this));
    }

    /**
     * Request configuration json from the config url
     */
    public void fetchConfigAsync(@NonNull SingleEmitter<String> emitter) {
        // Every failure, including exceptions thrown by the call, goes to the emitter instead of
        // the caller.
        try {
            if (connectionChecker.isNetworkAvailable()) {
                HttpUrl url = HttpUrl.e(config.getConfigUrl());
                Request.Builder builder = new Request.Builder();
                builder.a(url);
                Request request = builder.a();
                OkHttpClient client = connectionChecker.createDefaultClient();
                Call call = client.a(request);
                Response response = call.execute();
                if (response.h() == null || response.h().c() == 304) {
                    //a response without network part or with 304 is treated as not modified
                    Exception e = new Exception("Not modified");
                    emitter.a(e);
                } else {
                    String json = response.a().d();
                    emitter.onSuccess(json);
                }

            } else {
                Exception e = new Exception("No connection");
                emitter.a(e);
            }
        } catch (Exception e) {
            emitter.a(e);
        }

    }

    /**
     * Send request with info why there was no data came.
     *
     * @param reason Reason to send
     */
    public void sendMissedLog(String reason) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Runs synchronously on the calling thread. The response body is never read, only closed.
        ReasonParams params = new ReasonParams(this, reason);
        Request request = buildRequest("missed", params);
        Response response = connectionChecker.createDefaultClient().a(request).execute();
        response.close();
    }

    /**
     * Send log missed call
     */
    public Completable missedRequest(String reason) {
        return Completable.c(new SendEventsTask(this, reason));
    }

    /**
     * Request configuration json
     *
     * @return Json with current config
     */
    public Single<String> fetchCachedConfig() {
        return Single.a(new FailureCallback(this));
    }

    /**
     * Request configuration json async
     */
    public void requestConfigAsync(@NonNull SingleEmitter<String> emitter) {
        // When offline, fails at once with a ConnectException, before any request is built.
        if (!connectionChecker.isNetworkAvailable()) {
            IOException connectionError = new ConnectException("No connection");
            emitter.a(connectionError);
            return;
        }
        Request request;
        try {
            // No path and no extra params, so this builds the plain config request.
            request = buildRequest(null, null);
            OkHttpClient client = connectionChecker.createClient(6000, 3000);
            Call call = client.a(request);
            call.a(new RequestCallback(this, emitter));
            emitter.a(new CallCanceler(client));
        } catch (Exception e) {
            emitter.a(e);
        }
    }

    @NonNull
    private Request buildRequest(String path, Map<String, String> params) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        DeviceInfo deviceInfo = new DeviceInfo(context);

        // Advertising id failures are swallowed, so the request still goes out without it.
        try {
            deviceInfo.loadAdvertisingId(context);
        } catch (Exception ignored) {
        }

        //get current timestamp for this particular call and add to requestHeaders
        String timestamp = String.valueOf(System.currentTimeMillis());

        // The signed string joins api key, path (empty when null), secret and timestamp. E.g. key
        // "k", path "missed", secret "s" and timestamp 1000 give "k/misseds1000". X-TIMESTAMP must
        // carry this same timestamp.
        String url = String.format("%s/%s%s%s", config.getApiKey(), path == null ? "" : path, config.getApiSecretKey(), timestamp);

        DeviceInfoSerializer serializer = new DeviceInfoSerializer();
        FormBody.Builder builder = serializer.toFormMap(deviceInfo);
        builder.a("api_key", config.getApiKey());

        // Extra params are added after the device fields and api_key.
        if (params != null) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.a(entry.getKey(), entry.getValue());
            }
        }
        FormBody formBody = builder.a();
        HttpUrl.Builder urlBuilder = HttpUrl.e(config.getHost()).i();
        urlBuilder.a("api_key", config.getApiKey());
        // Any non-null path adds the fixed "missed" segment to the URL.
        if (path != null) {
            urlBuilder.a("missed");
        }
        Request.Builder requestBuilder = new Request.Builder();

        return requestBuilder.
                a(urlBuilder.a()).
                a(CacheControl.n).
                a("X-TIMESTAMP", timestamp).
                a("X-AUTH", Sha1Hex.sha1(url)).
                a(formBody).
                a();
    }

}
