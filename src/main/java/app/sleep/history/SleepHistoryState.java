/*
 * Mutable holder shared between the history presenter and its view: records for the requested
 * sleeps, plus phase samples and snore recordings keyed by sleep id. Each part stays null until
 * its load sets it, and the presenter edits the returned lists and maps in place.
 */
package app.sleep.history;

import androidx.collection.LongSparseArray;

import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepSample;
import com.brivirel.gm.data.domain.entity.SnoreRecording;

import java.util.List;

public final class SleepHistoryState {
    private LongSparseArray<List<SleepSample>> cycles;
    private List<SleepRecord> days;
    private LongSparseArray<List<SnoreRecording>> snores;

    public final void setCycles(LongSparseArray<List<SleepSample>> cycles) {
        this.cycles = cycles;
    }

    public final void setDays(List<SleepRecord> list) {
        this.days = list;
    }

    public final List<SleepRecord> getDays() {
        return this.days;
    }

    public final LongSparseArray<List<SleepSample>> getCycles() {
        return this.cycles;
    }

    public final void setSnores(LongSparseArray<List<SnoreRecording>> snores) {
        this.snores = snores;
    }

    public final LongSparseArray<List<SnoreRecording>> getSnores() {
        return this.snores;
    }
}
