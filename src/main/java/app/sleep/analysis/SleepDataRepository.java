/*
 * Connects stored sleep points, the analyzer and the cycle store. processSleep reads a sleep's
 * points, turns them into samples and saves them, blocking the calling thread throughout.
 * observeSleepQuality instead returns a stream that maps each emitted point list to a quality
 * value.
 */
package app.sleep.analysis;

import com.brivirel.gm.data.domain.entity.SleepSample;
import com.brivirel.gm.data.domain.entity.SleepStats;

import app.alarm.data.AlarmRepository;
import app.alarm.data.AlarmTimeDataSource;
import app.util.log.Logger;

import io.reactivex.Scheduler;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public final class SleepDataRepository implements SleepDataSource {

    private final AlarmRepository pointDao;

    private final AlarmTimeDataSource cycleDao;

    private final SleepAnalyzer processor;

    private final Scheduler trackingScheduler;

    @Override
    public void processSleep(long sleepId, int rangeForAlarm) {
        // The read runs on trackingScheduler while blockingFirst waits for its first list. Any
        // failure in reading, analysis or saving is only logged, so nothing is saved and the
        // caller is not told.
        try {
            final List<SleepStats> sleepPoints = pointDao.getAlarmsById(sleepId)
                    .subscribeOn(this.trackingScheduler)
                    .blockingFirst();

            List<SleepSample> cycles = this.processor.getSleepCycles(sleepPoints, rangeForAlarm);
            if (!(cycles == null || cycles.isEmpty())) {
                cycleDao.saveAlarmTimes(cycles).blockingAwait();
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    @Override
    public Observable<Double> observeSleepQuality(long sleepId) {
        // No scheduler is set here, so the quality is computed on whichever thread emits the
        // points.
        Observable<Double> sleepQuality = pointDao
                .getAlarmsById(sleepId)
                .map(new Function() {
                    public final double sleepQuality(List sleepPoints) {
                        return processor.getSleepQuality(sleepPoints);
                    }

                    @Override
                    public Object apply(Object sleepPoints) {
                        return sleepQuality((List) sleepPoints);
                    }
                });
        return sleepQuality;
    }

    public SleepDataRepository(AlarmRepository pointDao,
                               AlarmTimeDataSource cycleDao,
                               SleepAnalyzer processor,
                               Scheduler trackingScheduler) {
        this.pointDao = pointDao;
        this.cycleDao = cycleDao;
        this.processor = processor;
        this.trackingScheduler = trackingScheduler;
    }
}
