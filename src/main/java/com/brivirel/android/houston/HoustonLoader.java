/*
 * Loads the houston attribution, a track id plus a config object, and hands it to the app once.
 * loadWithFallback starts from a Single built by CoreResultConsumer, then falls back to the remote
 * cached config, then to the bundled asset section "YYA00001", recording a reason for failures on
 * the remote step. loadWithTrackId instead stores a given id and loads its asset section.
 * subscribeSource observes the chosen Single on the main thread and keeps its Disposable, so
 * cancel can end the wait early with stored or bundled data. applyAttribution fires the listener
 * and callback at most once per loader, and statusReporter traces the load.
 */
package com.brivirel.android.houston;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.everit.json.schema.ValidationException;

import org.json.JSONException;

import io.reactivex.Single;

import com.brivirel.android.houston.web.HoustonClient;
import com.brivirel.android.houston.web.LegacyLdTrackIdReason;
import com.brivirel.android.houston.web.MissedTraceReporter;
import com.brivirel.android.houston.web.NoInternetReason;
import com.brivirel.android.houston.web.OtherInternetErrorReason;
import com.brivirel.android.houston.web.RequestTimeoutReason;
import com.brivirel.android.houston.web.UserCanceledReason;
import com.brivirel.android.sessiontracker.SessionTracker;

@SuppressLint(value={"LogNotTimber", "CheckResult"})
class HoustonLoader<Config> implements io.reactivex.functions.Cancellable {

    // Set by the first applyAttribution and never cleared, so every later attempt returns false.
    private final AtomicBoolean applying = new AtomicBoolean(false);

    private final Context context;
    private final AttributionCallback<Config> callback;
    private final LdTrackIdListener storage;
    private final AttributionStorage attributionStore;
    private final HoustonClient webApi;
    private final AttributionRepository<Config> repository;
    private final ConfigValidator<Config> validator;
    private final MissedTraceReporter statusReporter;
    // Wall-clock time of construction, used by cancel to measure elapsed time.
    private final long startTime;

    // Set by subscribeSource. cancel requires it to be non-null and not yet disposed.
    private io.reactivex.disposables.Disposable subscription;
    // Kept so cancel can block on the same Single when a track id is already stored.
    private Single<Attribution<Config>> attributionSource;

    HoustonLoader(Context context,
                  AttributionCallback<Config> callback,
                  LdTrackIdListener storage,
                  AttributionStorage attributionStore,
                  HoustonClient webApi,
                  AttributionRepository<Config> repository,
                  ConfigValidator<Config> validator) {
        this.context = context;
        startTime = System.currentTimeMillis();
        this.callback = callback;
        this.storage = storage;
        this.attributionStore = attributionStore;
        this.webApi = webApi;
        this.repository = repository;
        this.validator = validator;

        statusReporter = new MissedTraceReporter(context, webApi);
    }

    private io.reactivex.functions.Cancellable subscribeSource(Single<Attribution<Config>> attributionSource) {
        // Stored before subscribing, so cancel always sees the source that belongs to the current
        // subscription.
        HoustonLoader.this.attributionSource = attributionSource;
        // Results are observed on the Android main thread, and errors go to ErrorLogger.
        subscription = attributionSource
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AttributionRefreshConsumer(this), ErrorLogger.INSTANCE);
        return this;
    }

    static void copyData(Attribution target, Attribution source) {
        target.updateData(source.getData());
    }

    public static boolean tryApplyAttribution(HoustonLoader loader, Attribution attribution) {
        return loader.applyAttribution(attribution);
    }

    // 101 is the session state that allows the attribution update
    static boolean isValidState(Integer state) {
        return 101 == state.intValue();
    }

    static void logUpdateError(Throwable e) {
        timber.log.Timber.e(e, "HOUSTON runAttributionUpdate");
    }

    static void ignoreError(Throwable e) {
    }

    static void reportAssetParseError(Throwable e) {
        HoustonUtils.logError("Unable to parse asset config", e);
    }

    private void runUpdate(Attribution<Config> attribution) {
        // Fetches the remote config, flatMaps it through AttributionLookupFunction and delivers
        // the outcome on the main thread; errors go to ReportErrorConsumer. The Disposable is not
        // kept.
        webApi.fetchConfig()
                .flatMap(new AttributionLookupFunction(this, attribution))
                .doOnSuccess(new AttributionDeleteConsumer(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AttributionApplyConsumer(attribution), ReportErrorConsumer.INSTANCE);
    }

    private void waitForSession(Attribution<Config> attribution) {
        final Integer valid = Integer.valueOf(101);
        // startWith places 101 ahead of the tracker's own states, so the stream has a value as
        // soon as it is subscribed. There is no take(1), so each later item that passes the filter
        // also reaches the consumer, on the I/O scheduler.
        SessionTracker.getInstance()
                .getStateObservable()
                .startWith(valid)
                .filter(ValidCodeFilter.INSTANCE)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new AttributionStatusConsumer(this, attribution));
    }

    /**
     * Inner method to apply received attribution
     *
     * @param attribution Active attribution
     */
    private boolean applyAttribution(final Attribution<Config> attribution) {
        HoustonUtils.checkMainThread();
        // Only the first call continues; a repeat call saves nothing and notifies no one.
        if (applying.getAndSet(true)) {
            return false;
        }

        // The save runs in the background on the I/O scheduler, so the listener and callback below
        // are called before it finishes.
        repository.saveAttribution(attributionStore, attribution)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new AttributionCleanupTask(this, attribution), ThrowableReporter.INSTANCE);
        // The listener is told before the app callback.
        storage.onLdTrackId(attribution);
        callback.onAttribution(attribution);
        return true;
    }

    io.reactivex.functions.Cancellable loadWithFallback() {
        statusReporter.startTrace();
        AttributionRepository<Config> repository = this.repository;
        // The first source does its work on the I/O scheduler; its error triggers the fallbacks
        // below.
        final Single attributionSingle = Single.create(new CoreResultConsumer(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        final Single fetchSingle = webApi.fetchCachedConfig();
        // Chain: the first source, then fetchCachedConfig parsed by ConfigParseFunction, then the
        // asset section "YYA00001" (whose success also goes to AttributionUpdateConsumer).
        // AttributionSaveConsumer runs for whichever step succeeds. If all three fail, the error
        // reaches ErrorLogger.
        subscribeSource(
                attributionSingle.onErrorResumeNext(
                        fetchSingle.flatMap(
                                new ConfigParseFunction(repository)
                        ).doOnError((io.reactivex.functions.Consumer<Throwable>) throwable -> {
                            // The reason is recorded after the flatMap, so JSON parse failures are
                            // also recorded as OtherInternetErrorReason. Only
                            // SocketTimeoutException and ConnectException get their own reasons.
                            if (throwable instanceof SocketTimeoutException) {
                                statusReporter.recordReason(new RequestTimeoutReason());
                            } else if (throwable instanceof ConnectException) {
                                statusReporter.recordReason(new NoInternetReason());
                            } else {
                                statusReporter.recordReason(new OtherInternetErrorReason());
                            }
                        })
                ).onErrorResumeNext(this.repository.loadFromAssets(context, "YYA00001").doOnSuccess(new AttributionUpdateConsumer(this)))
                .doOnSuccess(new AttributionSaveConsumer(this))
        );
        return this;
    }

    io.reactivex.functions.Cancellable loadWithTrackId(String value) {
        // A stored track id means this path does not apply, so loading switches to
        // loadWithFallback.
        if (attributionStore.getLdTrackId() != null) {
            Log.e("Houston", "houston was incorrectly initialized");
            loadWithFallback();
            return this;
        }
        statusReporter.startTrace();
        statusReporter.recordReason(new LegacyLdTrackIdReason());
        // Storing the id before loading means a later cancel takes its stored-id branch and waits
        // for this source.
        attributionStore.setLdTrackId(value);
        // This path has no fallback; an asset or parse error goes straight to ErrorLogger.
        final Single<Attribution<Config>> source = this.repository.loadFromAssets(context, value).doOnSuccess(new AttributionIdConsumer(this, value)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        subscribeSource(source);
        return this;
    }

    public io.reactivex.SingleSource<Attribution<Config>> loadConfigByKey(Attribution<Config> asset, String value) {
        // value is JSON text, and its section is chosen by the asset attribution's track id, with
        // "DEFAULT" as the fallback.
        return repository.loadFromJsonWithKey(value, asset.getLdTrackId());
    }

    public void applySchema(Attribution<Config> it) throws IOException, JSONException {
        try {
            // A schema violation is reported with the track id and then rethrown to the caller.
            validator.validate(it);
        } catch (ValidationException exception) {
            statusReporter.logNotValidConfig(it.getLdTrackId());
            throw exception;
        }
    }

    public void onSessionReady(Attribution<Config> attribution, Integer num) {
        // Missed reports are resent before the update starts.
        statusReporter.resendMissed();
        runUpdate(attribution);
    }

    public void loadCachedAttribution(io.reactivex.SingleEmitter emitter) {
        String value = attributionStore.getLdTrackId();
        // With no stored track id, the emitter fails with "No cache".
        if (value == null) {
            emitter.onError(new Exception("No cache"));
            return;
        }
        // Tries the stored JSON first and, on failure, the asset section for the stored id.
        // blockingGet blocks the calling thread until one of them settles.
        emitter.onSuccess(
                (Attribution<Config>) repository.loadFromCache(attributionStore)
                        .doOnSuccess(new AttributionLoadConsumer(this))
                        .onErrorResumeNext(
                                repository.loadFromAssets(context, value)
                        ).blockingGet()
        );
        // The trace is cleared only after a value was emitted.
        statusReporter.clearTrace();
    }

    public void onResponseCode(String responseCode, Attribution<Config> attribution) {
        // Only the response code "YYA00001" finishes the trace; any other code leaves it open.
        if ("YYA00001".equals(responseCode)) {
            statusReporter.finishTrace();
        }
    }

    public void saveAttribution(Attribution<Config> attribution) {
        // blockingAwait blocks the calling thread until the attribution is written; a save error
        // is thrown from here.
        repository.saveAttribution(attributionStore, attribution).blockingAwait();
    }

    public void scheduleSession(Attribution<Config> attribution) {
        waitForSession(attribution);
    }

    @Override
    public void cancel() {
        // Must run on the main thread. It throws when nothing has been subscribed or the
        // subscription is already disposed.
        HoustonUtils.checkMainThread();
        if (subscription == null || subscription.isDisposed()) {
            throw new IllegalArgumentException("LdTrackID has already received");
        }
        if (attributionStore.getLdTrackId() != null) {
            // With a stored track id, the current source is awaited and applied. The subscription
            // is left running; the applying flag keeps a second delivery from being applied.
            applyAttribution(attributionSource.blockingGet());
            return;
        }

        if (System.currentTimeMillis() - startTime < 2500) {
            String mess = "houston process was interrupted too fast: " + (System.currentTimeMillis() - startTime) + "ms";
        }

        // Loads the bundled "YYA00001" section synchronously on the main thread.
        @SuppressWarnings("unchecked") Attribution<Config> attr = repository.loadFromAssets(context, "YYA00001").blockingGet();

        statusReporter.recordReason(new UserCanceledReason());
        // Disposed before applying, so the pending source cannot deliver a competing result.
        subscription.dispose();

        // false means an attribution was already applied, which is reported as an
        // IllegalArgumentException.
        if (!applyAttribution(attr)) {
            throw new IllegalArgumentException("LdTrackID has already received");
        }
        statusReporter.finishTrace();
    }

    // Both hooks only end the trace: onRefresh marks it finished, and onCompleted clears it.
    public void onRefresh(Attribution<Config> attribution) {
        statusReporter.finishTrace();
    }

    public void onCompleted(Attribution<Config> attribution) {
        statusReporter.clearTrace();
    }

}
