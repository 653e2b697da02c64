/*
 * Fetches a JSON configuration over HTTP with OkHttp and posts missed-data reports, wrapping both
 * in RxJava types. fetchConfigAsync does a blocking GET of the config URL and passes the result to
 * a SingleEmitter. requestConfigAsync enqueues a signed POST to the host and lets RequestCallback
 * finish the emitter. Both POSTs come from buildRequest, which merges device info, the API key and
 * optional extra fields into a form body and signs it with a timestamp and a SHA-1 header. The
 * network paths first check connectionChecker, which also builds the OkHttp clients.
 */
package com.brivirel.android.houston.web;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivirel.android.hash.Sha1Hex;
import com.brivirel.android.houston.HoustonConfig;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HoustonClient {

    private final HoustonConfig config;
    /**
     * Used both to test network availability and to create the OkHttp clients for each request.
     */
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
        return Single.create(new SuccessCallback(this));
    }

    /**
     * Request configuration json from the config url
     */
    public void fetchConfigAsync(@NonNull SingleEmitter<String> emitter) {
        // Bad URLs from HttpUrl.get and IO errors from execute both reach the catch below and end
        // in emitter.onError, so each branch finishes the emitter.
        try {
            if (connectionChecker.isNetworkAvailable()) {
                HttpUrl url = HttpUrl.get(config.getConfigUrl());
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                Request request = builder.build();
                OkHttpClient client = connectionChecker.createDefaultClient();
                Call call = client.newCall(request);
                // execute blocks the calling thread until the response arrives, so callers should
                // run this off the main thread.
                Response response = call.execute();
                // OkHttp leaves networkResponse null when it answered from its cache.
                if (response.networkResponse() == null || response.networkResponse().code() == 304) {
                    //a response without network part or with 304 is treated as not modified
                    Exception e = new Exception("Not modified");
                    emitter.onError(e);
                } else if (!response.isSuccessful()) {
                    // Closing releases the connection; the status code is still readable
                    // afterwards.
                    response.close();
                    emitter.onError(new IOException("Unexpected code " + response.code()));
                } else {
                    // string() reads the whole body and closes it.
                    String json = response.body().string();
                    emitter.onSuccess(json);
                }

            } else {
                // Offline is reported as an error rather than an empty success.
                Exception e = new Exception("No connection");
                emitter.onError(e);
            }
        } catch (Exception e) {
            emitter.onError(e);
        }

    }

    /**
     * Send request with info why there was no data came.
     *
     * @param reason Reason to send
     */
    public void sendMissedLog(String reason) throws IOException, NoSuchAlgorithmException {
        // Sends the reason as an extra form field named reason on a POST to the missed path,
        // blocking until the server replies.
        ReasonParams params = new ReasonParams(this, reason);
        Request request = buildRequest("missed", params);
        Response response = connectionChecker.createDefaultClient().newCall(request).execute();
        // The response is closed before the check because only its status code is needed
        // afterwards.
        response.close();
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected code " + response.code());
        }
    }

    /**
     * Send log missed call
     */
    public Completable missedRequest(String reason) {
        // Completable.fromAction defers the work until subscription; the action is a
        // SendEventsTask holding this client and the reason.
        return Completable.fromAction(new SendEventsTask(this, reason));
    }

    /**
     * Request configuration json
     *
     * @return Json with current config
     */
    public Single<String> fetchCachedConfig() {
        return Single.create(new FailureCallback(this));
    }

    /**
     * Request configuration json async
     */
    public void requestConfigAsync(@NonNull SingleEmitter<String> emitter) {
        // Fails fast with a ConnectException, a subclass of IOException, before any client is
        // built.
        if (!connectionChecker.isNetworkAvailable()) {
            IOException connectionError = new ConnectException("No connection");
            emitter.onError(connectionError);
            return;
        }
        Request request;
        try {
            // Null path and params give a POST to the bare host with only device info and the API
            // key in the body.
            request = buildRequest(null, null);
            OkHttpClient client = connectionChecker.createClient(6000, 3000);
            Call call = client.newCall(request);
            // enqueue returns at once; RequestCallback later calls onSuccess or onError on an
            // OkHttp worker thread.
            call.enqueue(new RequestCallback(this, emitter));
            // Registered after enqueue; the canceller is given the whole client rather than this
            // one call.
            emitter.setCancellable(new CallCanceler(client));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Cancels the calls of a client made by requestConfigAsync.
     */
    static void cancelCall(OkHttpClient client) {
        // Cancels every queued and running call on the client's dispatcher, not only one request.
        client.dispatcher().cancelAll();
    }

    @NonNull
    private Request buildRequest(String path, Map<String, String> params) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Device info is rebuilt for each request.
        DeviceInfo deviceInfo = new DeviceInfo(context);

        try {
            // The advertising id is optional: any failure loading it is swallowed and the request
            // still goes out.
            deviceInfo.loadAdvertisingId(context);
        } catch (Exception ignored) {
        }

        //get current timestamp for this particular call and add to requestHeaders
        String timestamp = String.valueOf(System.currentTimeMillis());

        // The signed string is the API key, a slash, the path or nothing, the secret key and the
        // timestamp run together; e.g. key k, path missed, secret s and timestamp 1700 give
        // k/misseds1700, and its SHA-1 becomes X-AUTH while the string itself is not sent.
        String url = String.format("%s/%s%s%s", config.getApiKey(), path == null ? "" : path, config.getApiSecretKey(), timestamp);

        DeviceInfoSerializer serializer = new DeviceInfoSerializer();
        FormBody.Builder builder = serializer.toFormMap(deviceInfo);
        // api_key is sent both in the form body and as a query parameter.
        builder.add("api_key", config.getApiKey());

        // Extra fields are appended after device info and api_key; FormBody keeps duplicates, so a
        // repeated name is sent twice.
        if (params != null) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        FormBody formBody = builder.build();
        HttpUrl.Builder urlBuilder = HttpUrl.get(config.getHost()).newBuilder();
        urlBuilder.addQueryParameter("api_key", config.getApiKey());
        // Any non-null path adds the segment missed, whatever the path's text.
        if (path != null) {
            urlBuilder.addPathSegment("missed");
        }
        Request.Builder requestBuilder = new Request.Builder();

        // FORCE_NETWORK bypasses OkHttp's cache, and the same timestamp goes into both the header
        // and the signed string.
        return requestBuilder.
                url(urlBuilder.build()).
                cacheControl(CacheControl.FORCE_NETWORK).
                addHeader("X-TIMESTAMP", timestamp).
                addHeader("X-AUTH", Sha1Hex.sha1(url)).
                post(formBody).
                build();
    }

}
