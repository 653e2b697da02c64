/*
 * Times a trace from startTrace to finishTrace. When the trace ends with a reason other than
 * legacy_ldtrackid, it reports how long the trace took and why, either sending the report or
 * storing it. startTrace sets the start time and a default reason of other, recordReason
 * overwrites that reason while the trace is open, and finishTrace reports, stops and drops the
 * trace. Unsent reports are kept as Gson JSON under one SharedPreferences key, so only the latest
 * survives. resendMissed retries it in a later session.
 */
package com.brivirel.android.houston.web;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.android.logging.DevEvent;
import com.brivirel.android.logging.PerfTrace;
import com.brivirel.android.logging.PerformanceTracker;

import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public final class MissedTraceReporter {

    private static final String PREFS_NAME = "houston_log";
    private static final String MISSED_DATA_KEY = "missed_data";
    private static final String REASON = "reason";

    private final SharedPreferences prefs;
    private final HoustonClient request;
    private final HttpClientFactory connectionChecker;

    /**
     * Set by startTrace from System.nanoTime and not cleared by clearTrace; reportMissed measures
     * from it.
     */
    private Long startTime;

    /**
     * Non-null only between startTrace and finishTrace or clearTrace; its reason attribute decides
     * whether reportMissed does anything.
     */
    private PerfTrace trace;

    public MissedTraceReporter(Context context, HoustonClient request) {
        this.request = request;
        this.connectionChecker = new HttpClientFactory(context);
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Payload of one report; Gson writes it with fields seconds and description, both for storage
     * and for sending.
     */
    @SuppressWarnings("SameParameterValue")
    static final class MissedLogData {

        private final double seconds;

        private final String description;

        public MissedLogData(double seconds, String description) {
            this.seconds = seconds;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MissedLogData)) return false;
            MissedLogData that = (MissedLogData) o;
            // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0,
            // matching the bit pattern hashCode uses.
            return Double.compare(that.seconds, seconds) == 0 &&
                    Objects.equals(description, that.description);
        }

        @Override
        public int hashCode() {
            // Folds the 64 bits of seconds into 32 the way Double.hashCode does, then mixes in the
            // description hash.
            long bits = Double.doubleToLongBits(seconds);
            return (int) (bits ^ (bits >>> 32)) * 31 + (description != null ? description.hashCode() : 0);
        }

        @NonNull
        @Override
        public String toString() {
            return "MissedLogData(seconds=" + seconds + ", description=" + description + ")";
        }
    }

    private void saveMissedData(@Nullable MissedLogData data) {
        // Writing null removes the key, which is how a sent report is cleared.
        final String value = data != null ? new Gson().toJson(data) : null;
        prefs.edit().putString(MISSED_DATA_KEY, value).apply();
    }

    private MissedLogData loadMissedData() {
        // An absent key gives a null string, for which Gson returns null, so null means nothing is
        // pending.
        return new Gson().fromJson(prefs.getString(MISSED_DATA_KEY, null), MissedLogData.class);
    }

    private String serialize(@NonNull MissedLogData data) {
        return new Gson().toJson(data);
    }


    /**
     * Needs both an open trace with a reason and a start time; otherwise nothing is sent or saved.
     */
    private void reportMissed() {
        final String reason = trace != null ? trace.getAttribute(REASON) : null;
        if (reason == null) return;

        final Number startTime = this.startTime;
        if (startTime == null) return;

        // Elapsed nanoseconds turned into seconds; e.g. start 1000000000 and now 3500000000 give
        // 2.5.
        final double seconds = (double) (System.nanoTime() - startTime.longValue()) / 1e9;
        final MissedLogData data = new MissedLogData(seconds, reason);
        // A legacy reason drops the report entirely, even though its data was already built.
        if (Objects.equals(reason, new LegacyLdTrackIdReason().getName())) return;
        // Sending runs on the io scheduler, so this returns before the outcome, and a success
        // clears any stored report, including an older one.
        if (connectionChecker.isNetworkAvailable()) {
            Timber.tag("Houston").d("try log missed trace description = " + data.getDescription());

            // on failure the data is kept to be resent in a later session
            request.missedRequest(serialize(data))
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> saveMissedData(null), err -> saveMissedData(data));
        } else {
            Timber.tag("Houston").d("save missed trace description = " + data.getDescription());
            // Offline, this report replaces any previously stored one.
            saveMissedData(data);
        }
    }

    public void clearTrace() {
        trace = null;
    }

    /**
     * Ignored when no trace is open, so reasons recorded before startTrace or after finishTrace
     * are lost.
     */
    public void recordReason(@NonNull TraceReason reason) {
        if (trace != null) {
            trace.putAttribute(REASON, reason.getName());
        }
    }

    /**
     * Logs a dev event carrying the given id and does not touch the trace.
     */
    public void logNotValidConfig(@NonNull String ldTrackId) {
        Map<String, String> params = new HashMap<>();
        params.put("ldTrackId", ldTrackId);
        PerformanceTracker.instance.logEvent(new DevEvent("houston_not_valid_config", params));
        Timber.tag("Houston").d("log houston_not_valid_config for " + ldTrackId);
    }

    public void finishTrace() {
        // Reporting comes first because it reads the reason attribute from the trace that is
        // stopped and cleared below.
        reportMissed();
        Timber.tag("Houston").d("log trace = " + (trace != null ? trace.getAttribute(REASON) : null));
        if (trace != null) {
            trace.stop();
        }
        clearTrace();
    }

    public void startTrace() {
        startTime = System.nanoTime();
        trace = PerformanceTracker.instance.startTrace("houston_missed_ldtrackid");
        // A trace finished without any other recordReason is therefore reported with reason other.
        recordReason(new OtherReason());
    }

    /**
     * Errors are ignored, leaving the stored report in place for the next call, while success
     * clears it.
     */
    public void resendMissed() {
        final MissedLogData data = loadMissedData();
        if (data != null) {
            Timber.tag("Houston").d("try log missed trace when new session. description = "
                    + data.getDescription());

            request.missedRequest(serialize(data))
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> saveMissedData(null), IgnoreErrorConsumer.INSTANCE);
        }
    }
}
