/*
 * Helpers for logging, main-thread checks and the Rx error handler, plus the builder that wires up
 * the loader. build checks the required parts and installs a default Rx error handler. It then
 * creates storage, the HTTP client, the repository and the validator, passes them to a new
 * HoustonLoader, starts loading, and returns the loader as a Cancellable.
 */
package com.brivirel.android.houston;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.brivirel.android.houston.web.HoustonClient;

@SuppressLint("LogNotTimber")
public class HoustonUtils {
    /**
     * Installs a handler only if none is set, so repeated builds never replace one set elsewhere.
     */
    static void ensureRxErrorHandler() {
        installRxErrorHandler();
    }

    /**
     * Logs under the Houston tag, then hands the same wrapped exception to the current thread's
     * uncaught-exception handler, which may stop the thread or the app.
     */
    static void logError(String message, Throwable cause) {
        Exception wrap = new RuntimeException(message, cause);
        Log.e("Houston", wrap.getMessage(), wrap);

        final Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, wrap);
    }

    static void logThrowable(Throwable cause) {
        // Only reads the message; nothing is logged.
        cause.getMessage();
    }

    // Sets the default Rx error handler when none is set yet.
    private static void installRxErrorHandler() {
        // setErrorHandler throws once RxJavaPlugins is locked down, so lockdown is checked first.
        if (!io.reactivex.plugins.RxJavaPlugins.isLockdown()) {
            if (io.reactivex.plugins.RxJavaPlugins.getErrorHandler() == null) {
                io.reactivex.plugins.RxJavaPlugins.setErrorHandler(ThrowableConsumer.INSTANCE);
            }
        }
    }

    /**
     * A thread without a Looper gets null from myLooper, so it fails this check too.
     */
    static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new RuntimeException("Not a MainThread");
    }

    public static class HoustonBuilder<Config> {

        private ConfigAdapterFactory adapterFactory;
        private AttributionCallback<Config> config;
        private LdTrackIdListener listener;
        private HoustonConfig settings;
        private Context context;
        private String ldTrackId;

        public HoustonBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public HoustonBuilder setAdapterFactory(ConfigAdapterFactory adapterFactory) {
            this.adapterFactory = adapterFactory;
            return this;
        }

        public HoustonBuilder setConfig(AttributionCallback config) {
            this.config = config;
            return this;
        }

        public HoustonBuilder setSettings(HoustonConfig settings) {
            this.settings = settings;
            return this;
        }

        public HoustonBuilder setListener(LdTrackIdListener listener) {
            this.listener = listener;
            return this;
        }

        public HoustonBuilder setLdTrackId(String ldTrackId) {
            this.ldTrackId = ldTrackId;
            return this;
        }

        public io.reactivex.functions.Cancellable build() {
            // ldTrackId is the only optional field; any other null throws before anything is
            // created.
            if (context == null
                    || settings == null
                    || config == null
                    || listener == null
                    || adapterFactory == null) {
                throw new IllegalArgumentException("Non of parameters (context, config, listener, adapter)");
            }

            // Runs before any loading starts, so errors from those Rx chains that cannot be
            // delivered still reach a handler.
            ensureRxErrorHandler();

            AttributionStorage loader = new AttributionStorage(context);
            HoustonClient okHttpHoustonApi = new HoustonClient(context, settings);
            HoustonLoader core = new HoustonLoader<>(
                    context,
                    config,
                    listener,
                    loader,
                    okHttpHoustonApi,
                    new AttributionRepository<>(settings, adapterFactory),
                    new ConfigValidator<>(context, settings, adapterFactory));
            // A supplied track id is used only when none is stored: with "abc" given and storage
            // empty, loadWithTrackId("abc") runs; otherwise loadWithFallback runs.
            if (!TextUtils.isEmpty(ldTrackId) && TextUtils.isEmpty(loader.getLdTrackId())) {
                core.loadWithTrackId(ldTrackId);
            } else {
                core.loadWithFallback();
            }
            return core;
        }

    }
}
