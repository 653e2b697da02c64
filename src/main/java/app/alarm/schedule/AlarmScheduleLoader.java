/*
 * Reads a list of SleepMetrics from the data source on each emission and picks count entries whose
 * lastSync times step by startTime, starting at the current time rounded down to the hour.
 * buildObservable wraps each emitted list in a ListMapper, which calls filter and then
 * selectAlarms. Whenever no full run is found, the cachedAlarms list is returned instead.
 */
package app.alarm.schedule;

import app.alarm.data.ItemDataSource;
import app.usecase.ObservableUseCase;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.SleepMetrics;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AlarmScheduleLoader extends ObservableUseCase<List<SleepMetrics>, AlarmScheduleLoader.Params> {
    private List<SleepMetrics> cachedAlarms = new LinkedList<>();
    private ItemDataSource calendar;
    private TimeProvider clock;

    public AlarmScheduleLoader(ItemDataSource calendar, TimeProvider clock) {
        this.calendar = calendar;
        this.clock = clock;
    }

    // Rounds the time down to a full hour, taking the given offset into account.
    private long alignToHourOffset(long lastSync, int goal) {
        // Example: goal 1,800,000 and lastSync 5,000,000 give 6,800,000; removing its remainder of
        // 3,200,000 leaves 3,600,000, and subtracting goal gives 1,800,000.
        long millis = ((long) goal) + lastSync;
        return (millis - (millis % 3600000)) - ((long) goal);
    }

    // Picks consecutive entries spaced by startTime, beginning at the current aligned hour.
    private List<SleepMetrics> selectAlarms(List<SleepMetrics> metricsList, int days, long startTime) {
        if (metricsList == null) {
            return this.cachedAlarms;
        }
        if (metricsList.size() == 0) {
            return this.cachedAlarms;
        }
        List<SleepMetrics> result = new ArrayList<>(days);
        // The first entry's steps value is the offset used to align the current time to the hour.
        long cur = alignToHourOffset(this.clock.currentTimeMillis(), metricsList.get(0).getSteps());
        // No run can start if the aligned current time is not before the last entry's lastSync.
        if (cur >= metricsList.get(metricsList.size() - 1).getLastSync()) {
            return this.cachedAlarms;
        }
        for (int i = 0; i < metricsList.size(); i++) {
            SleepMetrics metrics = metricsList.get(i);
            long alignedLastSync = metrics.getLastSync();
            // Only the first entry is aligned; every later entry must match cur exactly.
            if (i == 0) {
                alignedLastSync = alignToHourOffset(alignedLastSync, metrics.getSteps());
            }
            if (alignedLastSync == cur) {
                result.add(metrics);
                cur += startTime;
                if (result.size() == days) {
                    break;
                }
            }
        }
        // A partial run is discarded; a count of 0 yields the empty result list.
        if (result.size() < days) {
            return this.cachedAlarms;
        }
        return result;
    }

    @Override
    protected Observable<List<SleepMetrics>> buildObservable(Params params) {
        return this.calendar.getItems().map(new ListMapper(this, params));
    }

    public List filter(Params params, List list) {
        return selectAlarms(list, params.count, params.startTime);
    }

    public static class Params {
        public int count;
        public long startTime;

        public Params(int count, long startTime) {
            this.count = count;
            this.startTime = startTime;
        }
    }
}
