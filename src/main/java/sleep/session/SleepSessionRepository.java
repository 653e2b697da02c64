/*
 * Creates, looks up and finalizes sleep records, blocking on the reactive data sources so each
 * call returns a plain record. finishSleep stamps the end time and time zone, then rejects short
 * nights and nights without samples. For the remaining nights it sums per-phase sample lengths,
 * derives snore figures and grades quality before saving. findActiveSleep and findSleepRecord
 * return a record only while its status is SLEEPING.
 */
package sleep.session;

import app.alarm.data.AlarmTimeDataSource;
import app.alarm.data.SleepRepository;
import app.playlist.TimerSettings;
import app.sleep.alarm.AlarmTimings;
import app.stats.weekly.DeleteAllSleepSnoresUseCase;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepSample;
import com.brivirel.gm.data.domain.entity.SleepStatus;

import io.reactivex.schedulers.Schedulers;

import sleep.tracker.SleepSession;

import java.util.List;
import java.util.TimeZone;

public class SleepSessionRepository {

    private TimeProvider clock;
    private TimerSettings appStateProvider;
    private SleepRepository sleepRecordDataSourceFactory;
    private AlarmTimeDataSource sleepLogDataSource;
    private DeleteAllSleepSnoresUseCase sleepStatsRepository;
    private AlarmTimings sleepConfig;
    private SleepSession analytics;

    public SleepSessionRepository(TimeProvider clock,
                                  TimerSettings appStateProvider,
                                  SleepRepository sleepRecordDataSourceFactory,
                                  AlarmTimeDataSource sleepLogDataSource,
                                  DeleteAllSleepSnoresUseCase sleepStatsRepository,
                                  AlarmTimings sleepConfig,
                                  SleepSession analytics) {
        this.clock = clock;
        this.appStateProvider = appStateProvider;
        this.sleepRecordDataSourceFactory = sleepRecordDataSourceFactory;
        this.sleepLogDataSource = sleepLogDataSource;
        this.sleepStatsRepository = sleepStatsRepository;
        this.sleepConfig = sleepConfig;
        this.analytics = analytics;
    }

    /**
     * Grades the smaller of sleep score and snore count divided by the larger: 100 and 85 give
     * 0.85, GOOD. Below 0.8 is POOR, 0.9 or more is GREAT, equal values give 1.0, and either value
     * being 0 gives POOR.
     */
    private SleepQuality calculateQuality(SleepRecord sleepRecord) {
        int total = sleepRecord.getSleepScore();
        int snores = sleepRecord.getSnoreCount();
        if (total == 0 || snores == 0) {
            return SleepQuality.POOR;
        }
        double ratio;
        if (total > snores) {
            ratio = (double) snores / total;
        } else {
            ratio = (double) total / snores;
        }
        if (ratio < 0.8) {
            return SleepQuality.POOR;
        } else if (ratio < 0.9) {
            return SleepQuality.GOOD;
        } else {
            return SleepQuality.GREAT;
        }
    }

    /**
     * Adds each sample's getDuration() minus getEndTime(), cast to int, to its phase total and
     * writes the four totals to the record. Phases other than the four listed are skipped.
     */
    private void countPhaseDurations(SleepRecord sleepRecord, List<SleepSample> sleepSessions) {
        int awakePart = 0;
        int lightPart = 0;
        int deepPart = 0;
        int remPart = 0;
        for (SleepSample sample : sleepSessions) {
            int duration = (int) (sample.getDuration() - sample.getEndTime());
            switch (sample.getPhase()) {
                case AWAKE:
                    awakePart += duration;
                    break;
                case LITE:
                    lightPart += duration;
                    break;
                case DEEP:
                    deepPart += duration;
                    break;
                case REM:
                    remPart += duration;
                    break;
            }
        }
        sleepRecord.setLightMinutes(lightPart);
        sleepRecord.setWakeCount(awakePart);
        sleepRecord.setCycles(deepPart);
        sleepRecord.setRemMinutes(remPart);
    }

    /**
     * Applies the isBelowMinDuration rule to the record's own start and end.
     */
    private boolean isShortNight(com.brivirel.gm.data.domain.entity.SleepRecord sleepRecord) {
        return isBelowMinDuration(sleepRecord.getStartTime(), sleepRecord.getEndTime());
    }

    /**
     * Saves a SLEEPING record started now and returns the stored copy from a blocking save. The
     * sleep score is the sleep goal times 60,000, so a goal of 480 gives 28,800,000; a goal above
     * 35,791 wraps in the int cast. The zone id and its offset in ms at the start go into note and
     * awake minutes.
     */
    public com.brivirel.gm.data.domain.entity.SleepRecord createSleepRecord() {
        com.brivirel.gm.data.domain.entity.SleepRecord record = new com.brivirel.gm.data.domain.entity.SleepRecord();
        record.setStartTime(clock.currentTimeMillis());
        record.setStatus(SleepStatus.SLEEPING);
        record.setSleepScore((int) (appStateProvider.getSleepGoal() * 60000L));

        TimeZone timeZone = clock.getTimeZone();
        record.setNote(timeZone.getID());
        record.setAwakeMinutes(timeZone.getOffset(record.getStartTime()));

        return sleepRecordDataSourceFactory.saveSleep(record).blockingGet();
    }

    /**
     * A positive id loads that record; any other value takes the latest one.
     */
    public com.brivirel.gm.data.domain.entity.SleepRecord findActiveSleep(long recordId) {
        com.brivirel.gm.data.domain.entity.SleepRecord record;
        if (recordId > 0) {
            record = sleepRecordDataSourceFactory.getSleepById(recordId).blockingFirst().getValue();
        } else {
            record = sleepRecordDataSourceFactory.getLatestSleep().blockingFirst().getValue();
        }
        return record == null || record.getStatus() != SleepStatus.SLEEPING ? null : record;
    }

    /**
     * Returns null for an unknown id; the status is not checked here.
     */
    public com.brivirel.gm.data.domain.entity.SleepRecord finishSleep(long recordId, long currentTime) {
        com.brivirel.gm.data.domain.entity.SleepRecord sleepRecord = sleepRecordDataSourceFactory.getSleepById(recordId).subscribeOn(Schedulers.io()).blockingFirst().getValue();
        if (sleepRecord == null) {
            return null;
        }
        sleepRecord.setEndTime(currentTime);
        TimeZone timeZone = clock.getTimeZone();
        sleepRecord.setTitle(timeZone.getID());
        // TimeZone.getOffset gives the zone's offset in ms at the end instant, daylight saving
        // included.
        sleepRecord.setInterruptions(timeZone.getOffset(sleepRecord.getEndTime()));

        if (isShortNight(sleepRecord)) {
            analytics.recordOutcome(SleepSession.SessionOutcome.SHORT_NIGHT);
            sleepRecord.setStatus(SleepStatus.REJECTED);
        } else {
            // A night long enough but without samples is also rejected.
            List<SleepSample> sleepTimes = sleepLogDataSource.getAlarmTimes(sleepRecord.getRecordId()).subscribeOn(Schedulers.io()).blockingFirst();
            if (sleepTimes == null || sleepTimes.isEmpty()) {
                sleepRecord.setStatus(SleepStatus.REJECTED);
            } else {
                analytics.recordOutcome(SleepSession.SessionOutcome.FINISHED_SUCCESSFULLY);
                sleepRecord.setStatus(SleepStatus.COMPLETED);
                countPhaseDurations(sleepRecord, sleepTimes);
                // Example: cycles 120 and light minutes 200 give a snore count of 320. A sleep
                // score of 500 then gives 180 snore minutes (clamped at 0 when the count is
                // larger), and quality compares 320 with 500, 0.64, POOR.
                sleepRecord.setSnoreCount(sleepRecord.getCycles() + sleepRecord.getLightMinutes());
                sleepRecord.setSnoreMinutes(Math.max(0, sleepRecord.getSleepScore() - sleepRecord.getSnoreCount()));
                sleepRecord.setQuality(calculateQuality(sleepRecord));
            }
        }
        // Saved before the cleanup starts; the snore cleanup for rejected records is started
        // without waiting for it.
        sleepRecordDataSourceFactory.updateSleep(sleepRecord).blockingAwait();
        if (sleepRecord.getStatus() == SleepStatus.REJECTED) {
            // remove all regarding snores reports
            sleepStatsRepository.executeWithParams(sleepRecord.getRecordId()).subscribeOn(Schedulers.io()).subscribe();
        }
        return sleepRecord;
    }

    /**
     * Stores the fired timestamp in duration and the dismissed one in bed time, saving
     * synchronously; SleepTrackingManager compares these fields to detect changes.
     */
    public void updateSleepRange(com.brivirel.gm.data.domain.entity.SleepRecord sleepRecord, long firedTimestamp, long dismissedTimestamp) {
        sleepRecord.setDuration(firedTimestamp);
        sleepRecord.setBedTime(dismissedTimestamp);
        sleepRecordDataSourceFactory.updateSleep(sleepRecord).blockingAwait();
    }


    /**
     * True when less than the configured interval has passed; a currentTime before startTime also
     * counts as short.
     */
    public boolean isBelowMinDuration(long startTime, long currentTime) {
        return currentTime - startTime < sleepConfig.getLongIntervalMs();
    }


    /**
     * Same as findActiveSleep with a positive id: null unless the record exists and is SLEEPING.
     */
    public com.brivirel.gm.data.domain.entity.SleepRecord findSleepRecord(long recordId) {
        com.brivirel.gm.data.domain.entity.SleepRecord record = sleepRecordDataSourceFactory.getSleepById(recordId).blockingFirst().getValue();
        return record == null || record.getStatus() != SleepStatus.SLEEPING ? null : record;
    }
}
