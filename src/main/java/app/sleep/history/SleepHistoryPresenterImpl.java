/*
 * Loads the sleep records, sleep-phase samples and snore recordings for one or more sleep ids and
 * fills a shared SleepHistoryState. Once all three have arrived, it hands that state to the view.
 * attach parses the ids from the arguments bundle and starts the three loads at once. Each result
 * callback writes its part into the state and calls checkCycles, so whichever load finishes last
 * triggers showSleepHistory. Before that, checkCycles resamples short phase lists into blocks
 * through splitIntoCycles and buildAverageCycle. deleteSleep removes one id from the args and the
 * state, then redraws or leaves the screen.
 */
package app.sleep.history;

import android.os.Bundle;

import app.gm.stats.ui.BrataDorFragment;
import app.premium.PremiumPrefs;
import app.renlefen.view.RenleFenFragment;
import app.stats.weekly.DeleteSleepUseCase;
import app.stats.weekly.GetSleepsUseCase;
import app.stats.weekly.GetSnoresUseCase;
import app.stats.weekly.SleepCyclesUseCase;
import app.ui.navigation.MainNavigator;
import e.f.a.util.PermissionHelper;

import androidx.collection.LongSparseArray;

import com.brivirel.gm.data.domain.entity.DaySummary;
import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepSample;
import com.brivirel.gm.data.domain.entity.SnoreRecording;

import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.collections.CollectionsKt;

import org.apache.commons.lang3.ArrayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SleepHistoryPresenterImpl extends SleepHistoryPresenter {
    /**
     * Holds null ids until attach replaces it with the parsed arguments; deleteSleep later shrinks
     * its id array.
     */
    private SleepArgs args = new SleepArgs();
    private final SleepCyclesUseCase sleepCyclesUseCase;
    private final GetSleepsUseCase sleepListUseCase;
    private final GetSnoresUseCase snoresUseCase;
    private final DeleteSleepUseCase deleteSleepUseCase;
    private final Scheduler mainScheduler;
    private final MainNavigator navigator;
    private final PremiumPrefs inAppPrefs;
    private final PermissionHelper permissionUtil;
    /**
     * Shared by the three load callbacks and deleteSleep; each writes its own part, and the view
     * receives this same object.
     */
    private SleepHistoryState state = new SleepHistoryState();

    /**
     * Carries the sleep ids parsed from the bundle; getSleepIds returns null when none were given.
     */
    public static final class SleepArgs {
        private long[] sleepIds;

        public final void setDaySummary(DaySummary daySummary) {
        }

        public final void setShownAfter(Integer num) {
        }

        public final void setSleepIds(long[] sleepIds) {
            this.sleepIds = sleepIds;
        }

        public final long[] getSleepIds() {
            return this.sleepIds;
        }
    }

    // Merges a block of samples into one: the most wakeful phase found wins and gets a random confidence
    private final SleepSample buildAverageCycle(long startTime, List<? extends SleepSample> list) {
        // Makes three passes over the list in priority order: AWAKE, then LITE, then DEEP. Each
        // pass stops at the first match, and UNKNOWN remains when none match. For example, phases
        // [DEEP, LITE, DEEP] give LITE.
        SleepPhase sleepPhase;
        SleepSample awakeSample = null;
        Iterator<? extends SleepSample> it = list.iterator();
        while (it.hasNext()) {
            SleepSample next = it.next();
            if (next.getPhase() == SleepPhase.AWAKE) {
                awakeSample = next;
                break;
            }
        }
        if (awakeSample != null) {
            sleepPhase = SleepPhase.AWAKE;
        } else {
            SleepSample liteSample = null;
            Iterator<? extends SleepSample> it2 = list.iterator();
            while (it2.hasNext()) {
                SleepSample next = it2.next();
                if (next.getPhase() == SleepPhase.LITE) {
                    liteSample = next;
                    break;
                }
            }
            if (liteSample != null) {
                sleepPhase = SleepPhase.LITE;
            } else {
                SleepSample deepSample = null;
                Iterator<? extends SleepSample> it3 = list.iterator();
                while (it3.hasNext()) {
                    SleepSample next = it3.next();
                    if (next.getPhase() == SleepPhase.DEEP) {
                        deepSample = next;
                        break;
                    }
                }
                sleepPhase = deepSample != null ? SleepPhase.DEEP : SleepPhase.UNKNOWN;
            }
        }
        // startTime is taken from the caller, so every block merged in one splitIntoCycles call
        // gets the same start.
        SleepSample sleepSample = new SleepSample();
        sleepSample.setStartTime(startTime);
        sleepSample.setPhase(sleepPhase);
        SleepPhase phase = sleepSample.getPhase();
        // Confidence is drawn from a range tied to the phase: AWAKE 0.001–0.01, LITE 0.01–0.2,
        // DEEP 0.2–0.3, and UNKNOWN a fixed 0. The same input therefore yields different values on
        // each run.
        sleepSample.setConfidence(phase == SleepPhase.AWAKE ? Random.Default.nextDouble(0.001d, 0.01d) : phase == SleepPhase.LITE ? Random.Default.nextDouble(0.01d, 0.2d) : phase == SleepPhase.DEEP ? Random.Default.nextDouble(0.2d, 0.3d) : 0.0d);
        // The end time comes from the first sample and the duration from the last. Both calls
        // throw on an empty list, so callers must pass at least one sample.
        sleepSample.setEndTime(((SleepSample) CollectionsKt.first(list)).getEndTime());
        sleepSample.setDuration(((SleepSample) CollectionsKt.last(list)).getDuration());
        return sleepSample;
    }

    // True once days, cycles and snores are all loaded; sparse cycle data is resampled on the way
    private final boolean checkCycles(int count) {
        // If any part is still missing (null or empty days, or a null cycles or snores map), the
        // method returns false and the view waits for the remaining loads.
        List<SleepRecord> list = this.state.getDays();
        if (!(list == null || list.isEmpty()) && this.state.getCycles() != null && this.state.getSnores() != null) {
            LongSparseArray<List<SleepSample>> cycles = this.state.getCycles();
            boolean missing = false;
            if (cycles != null) {
                boolean cyclesMissing = false;
                // Walks positions 0 to count-1, where count is the number of requested ids; any
                // null list found there returns false.
                for (int i = 0; i < count; i++) {
                    if (cycles.valueAt(i) == null) {
                        cyclesMissing = true;
                    }
                }
                missing = cyclesMissing;
            }
            if (missing) {
                return false;
            }
            LongSparseArray<List<SnoreRecording>> snores = this.state.getSnores();
            if (snores != null) {
                boolean snoresMissing = false;
                for (int i = 0; i < count; i++) {
                    if (snores.valueAt(i) == null) {
                        snoresMissing = true;
                    }
                }
                missing = snoresMissing;
            }
            if (missing) {
                return false;
            }
            // Resampling rewrites the cycles map in place, so the state passed to the view holds
            // the merged lists. Only lists whose first sample reports a sample count below 3 are
            // replaced. For example, a first sample with count 1 triggers splitIntoCycles from
            // that sample's start time.
            LongSparseArray<List<SleepSample>> allCycles = this.state.getCycles();
            if (allCycles != null) {
                for (int i = 0; i < count; i++) {
                    List<SleepSample> cycleList = allCycles.valueAt(i);
                    // Cannot be null here, because the pass above already returned false for any
                    // null list.
                    Intrinsics.checkExpressionValueIsNotNull(cycleList, "cycles");
                    if (!cycleList.isEmpty() && ((SleepSample) CollectionsKt.first(cycleList)).getSampleCount() < 3) {
                        allCycles.setValueAt(i, splitIntoCycles(cycleList, ((SleepSample) CollectionsKt.first(cycleList)).getStartTime()));
                    }
                }
            }
            return true;
        }
        return false;
    }

    private final SleepArgs parseArgs(Bundle bundle) {
        SleepArgs sleepArgs = new SleepArgs();
        // A null bundle leaves the ids null, so attach starts no loads.
        if (bundle != null) {
            sleepArgs.setDaySummary((DaySummary) bundle.getParcelable("day"));
            sleepArgs.setShownAfter(Integer.valueOf(bundle.getInt("shown_after", 1)));
            // -1 marks an absent single id. A present sleepId wins and becomes a one-element
            // array; otherwise the sleepIdList array is used, which may itself be null.
            long sleepId = bundle.getLong("sleepId", -1L);
            sleepArgs.setSleepIds(sleepId != -1L ? new long[]{sleepId} : bundle.getLongArray("sleepIdList"));
        }
        return sleepArgs;
    }

    // Steps through the recording one minute at a time and merges each five-minute block into one sample
    private final List<SleepSample> splitIntoCycles(List<? extends SleepSample> list, long startTime) {
        // Here a sample's getEndTime acts as its start bound and getDuration as its end bound,
        // both in milliseconds. The span from the first sample's start to the last sample's end
        // becomes a count of whole minutes.
        long endTime = ((SleepSample) CollectionsKt.first(list)).getEndTime();
        // Example: a first bound of 0 and a last bound of 720000 give 720000 / 1000 / 60 = 12
        // minutes.
        long duration = (((SleepSample) CollectionsKt.last(list)).getDuration() - endTime) / 1000 / 60;
        int index = 0;
        SleepSample sleepSample = list.get(0);
        List<SleepSample> result = new ArrayList<>();
        List<SleepSample> block = new ArrayList<>();
        long minute = 1;
        // A span under one minute returns an empty list, which then replaces the original samples
        // in checkCycles.
        if (1 <= duration) {
            while (true) {
                // endTime is the current minute's timestamp. When it leaves the current sample's
                // bounds, the index moves to the next sample, at most one step per minute. The
                // list must cover the whole span, or get(index) runs past its end.
                if (endTime < sleepSample.getEndTime() || endTime > sleepSample.getDuration()) {
                    index++;
                    sleepSample = list.get(index);
                }
                // Every fifth minute closes the block, and the other minutes add the current
                // sample. With 12 minutes, the blocks hold minutes 1–4, 6–9 and 11–12, so three
                // merged samples come back.
                if (minute % 5 == 0) {
                    result.add(buildAverageCycle(startTime, block));
                    block.clear();
                } else {
                    block.add(sleepSample);
                    // The final minute flushes the partial block so the trailing samples still
                    // produce a merged sample.
                    if (minute == duration) {
                        result.add(buildAverageCycle(startTime, block));
                        block.clear();
                    }
                }
                endTime += 60000L;
                if (minute != duration) {
                    minute++;
                } else {
                    return result;
                }
            }
        } else {
            return result;
        }
    }

    private final void loadSleepCycles() {
        final long[] sleepIds = this.args.getSleepIds();
        if (sleepIds != null && sleepIds.length > 0) {
            // The map is created before any request starts so that every callback finds it to put
            // into.
            this.state.setCycles(new LongSparseArray<>(sleepIds.length));
            for (final long sleepId : sleepIds) {
                // One request per id runs on the io scheduler and delivers on the Android main
                // thread, where the shared state is updated.
                addUntilDestroy(this.sleepCyclesUseCase.executeWithParams(Long.valueOf(sleepId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SleepSample>>() {
                    @Override
                    public final void accept(List<SleepSample> list) {
                        LongSparseArray<List<SleepSample>> cycles = state.getCycles();
                        if (cycles != null) {
                            // Results are keyed by sleep id, so the order in which they arrive
                            // does not matter.
                            cycles.put(sleepId, list);
                        }
                        // sleepId comes from this same array, so the search always matches and
                        // checkCycles runs once per result; the view is shown only when every part
                        // is present.
                        for (long id : sleepIds) {
                            if (id == sleepId) {
                                if (checkCycles(sleepIds.length)) {
                                    getView().showSleepHistory(state, permissionUtil.hasRecordAudioPermission());
                                }
                                break;
                            }
                        }
                    }
                }));
            }
        }
    }

    private final void loadSleepList() {
        final long[] sleepIds = this.args.getSleepIds();
        if (sleepIds != null && sleepIds.length > 0) {
            // A single request covers all ids; its result is delivered on the injected main
            // scheduler.
            addUntilDestroy(this.sleepListUseCase.executeWithParams(sleepIds).subscribeOn(Schedulers.io()).observeOn(this.mainScheduler).subscribe(new Consumer<List<? extends SleepRecord>>() {
                @Override
                public final void accept(List<? extends SleepRecord> list) {
                    SleepHistoryState currentState = state;
                    Intrinsics.checkExpressionValueIsNotNull(list, "it");
                    // Copied into a mutable list because deleteSleep later removes records from
                    // it.
                    currentState.setDays(CollectionsKt.toMutableList((Collection) list));
                    if (checkCycles(sleepIds.length)) {
                        getView().showSleepHistory(state, permissionUtil.hasRecordAudioPermission());
                    }
                }
            }));
        }
    }

    private final void loadSnores() {
        final long[] sleepIds = this.args.getSleepIds();
        if (sleepIds != null && sleepIds.length > 0) {
            // Mirrors loadSleepCycles for snore recordings, with its own map created before the
            // requests.
            this.state.setSnores(new LongSparseArray<>(sleepIds.length));
            for (final long sleepId : sleepIds) {
                addUntilDestroy(this.snoresUseCase.executeWithParams(Long.valueOf(sleepId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SnoreRecording>>() {
                    @Override
                    public final void accept(List<SnoreRecording> list) {
                        LongSparseArray<List<SnoreRecording>> snores = state.getSnores();
                        if (snores != null) {
                            snores.put(sleepId, list);
                        }
                        // Same single match as in loadSleepCycles, so each snore result runs one
                        // completeness check.
                        for (long id : sleepIds) {
                            if (id == sleepId) {
                                if (checkCycles(sleepIds.length)) {
                                    getView().showSleepHistory(state, permissionUtil.hasRecordAudioPermission());
                                }
                                break;
                            }
                        }
                    }
                }));
            }
        }
    }

    @Override
    public void deleteSleep(final long sleepId) {
        // Errors are logged through ErrorLogger, and the removal below runs for each value the use
        // case emits, on the main scheduler.
        addUntilDestroy(this.deleteSleepUseCase.executeWithParams(Long.valueOf(sleepId)).subscribeOn(Schedulers.io()).observeOn(this.mainScheduler).doOnError(ErrorLogger.INSTANCE).doOnNext(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean deleted) {
                // ArrayUtils.removeElement returns an array without the first occurrence of
                // sleepId; if the id is absent, the contents stay the same.
                args.setSleepIds(ArrayUtils.removeElement(args.getSleepIds(), sleepId));
                List<SleepRecord> days = state.getDays();
                SleepRecord deletedRecord = null;
                if (days != null) {
                    for (SleepRecord record : days) {
                        if (record.getRecordId() == sleepId) {
                            deletedRecord = record;
                            break;
                        }
                    }
                }
                // Cycles, snores and the record are dropped only when a loaded record matches the
                // id, which keeps the three parts of the state in step.
                if (deletedRecord != null) {
                    LongSparseArray<List<SleepSample>> cycles = state.getCycles();
                    if (cycles != null) {
                        cycles.remove(sleepId);
                    }
                    LongSparseArray<List<SnoreRecording>> snores = state.getSnores();
                    if (snores != null) {
                        snores.remove(sleepId);
                    }
                    List<SleepRecord> records = state.getDays();
                    if (records != null) {
                        records.remove(deletedRecord);
                    }
                }
                // With ids left, the view redraws the remaining sleeps; with none left, the screen
                // is popped from the back stack.
                long[] sleepIds = args.getSleepIds();
                if ((sleepIds != null ? sleepIds.length : 0) > 0) {
                    getView().showSleepCycles(state, args.getSleepIds(), permissionUtil.hasRecordAudioPermission());
                } else {
                    navigator.popBackStack();
                }
            }
        }).subscribe());
    }

    @Override
    public boolean hasPermission() {
        return this.permissionUtil.hasRecordAudioPermission();
    }

    @Override
    public boolean isPromoEnabled() {
        // Returns the premium flag as is.
        return this.inAppPrefs.isPremium();
    }

    @Override
    public void attach(SleepHistoryView sleepHistoryView, Object obj, Bundle bundle) {
        // super.attach runs first so getView() is available to the load callbacks. args must be
        // parsed before the loads start, because each load reads the ids from it.
        super.attach(sleepHistoryView, obj, bundle);
        this.args = parseArgs(bundle);
        loadSleepList();
        loadSleepCycles();
        loadSnores();
    }

    @Override
    public void goBack() {
        // Opens the main screen rather than stepping back; deleteSleep uses navigator.popBackStack() when
        // no sleeps remain.
        this.navigator.openMainScreen();
    }

    @Override
    public void openSleepCycle(long sleepId, long cycleStart) {
        // Opens the cycle screen for one sleep, positioned by the cycle start time.
        this.navigator.showFragment(BrataDorFragment.factory.create(sleepId, cycleStart));
    }

    @Override
    public void openSleepDetail(long sleepId) {
        // Opens the detail screen for the given sleep id.
        this.navigator.showFragment(RenleFenFragment.Factory.newInstance(sleepId));
    }

    public SleepHistoryPresenterImpl(GetSleepsUseCase getSleepsUseCase, SleepCyclesUseCase sleepCyclesUseCase, GetSnoresUseCase getSnoresUseCase, DeleteSleepUseCase deleteSleepUseCase, Scheduler main, MainNavigator mainNavigator, PremiumPrefs premiumPrefs, PermissionHelper permissionHelper) {
        // Every dependency is required, and each check throws for a null argument.
        Intrinsics.checkParameterIsNotNull(getSleepsUseCase, "getSleepListUseCase");
        Intrinsics.checkParameterIsNotNull(sleepCyclesUseCase, "getSleepCyclesUserCase");
        Intrinsics.checkParameterIsNotNull(getSnoresUseCase, "getSnoresUseCase");
        Intrinsics.checkParameterIsNotNull(deleteSleepUseCase, "deleteSleepUseCase");
        Intrinsics.checkParameterIsNotNull(main, "mainScheduler");
        Intrinsics.checkParameterIsNotNull(mainNavigator, "navigator");
        Intrinsics.checkParameterIsNotNull(premiumPrefs, "inAppPrefs");
        Intrinsics.checkParameterIsNotNull(permissionHelper, "permissionUtil");
        this.sleepListUseCase = getSleepsUseCase;
        this.sleepCyclesUseCase = sleepCyclesUseCase;
        this.snoresUseCase = getSnoresUseCase;
        this.deleteSleepUseCase = deleteSleepUseCase;
        this.mainScheduler = main;
        this.navigator = mainNavigator;
        this.inAppPrefs = premiumPrefs;
        this.permissionUtil = permissionHelper;
    }
}
