/*
 * Turns the repository's stream of sleep records into per-week summaries, mapping each emission of
 * getAllSleeps to a new list. Records are sorted newest first by end time plus end-time offset.
 * They are grouped into days by flooring that value to a whole day, and days are grouped into
 * weeks that begin on the calendar's first day of the week. Days and weeks collect running sums
 * through addSleepToDay and addDayToWeek, and finalizeDay and finalizeWeek, called once after the
 * last add, turn those sums into averages and qualities. Weeks come out newest first, and days
 * within a week oldest first.
 */
package app.stats.weekly;

import android.text.format.DateUtils;

import app.usecase.ObservableUseCase;
import app.alarm.data.SleepRepository;
import e.f.a.util.LongCompare;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.SleepDay;
import com.brivirel.gm.data.domain.entity.SleepPeriod;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepRecord;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public final class WeekStatsUseCase extends ObservableUseCase<List<SleepPeriod>, Void> {

    private final SleepRepository sleepDao;
    private final TimeProvider timeProvider;
    /**
     * Stateless rating helper shared by all instances; it supplies both the day quality and the
     * day percentage.
     */
    public static final QualityCalculator qualityCalculator = new QualityCalculator();
    /**
     * Both fields are set at the start of computeWeekStats and read by createDay, createWeek and
     * weekStartOf, so those may only run after that point within a call.
     */
    private int firstDayOfWeek;
    private int utcOffset;

    public WeekStatsUseCase(SleepRepository sleepDao, TimeProvider timeProvider) {
        this.sleepDao = sleepDao;
        this.timeProvider = timeProvider;
    }

    /**
     * Steps back from the day start to the week start. With Monday as first day (2), a Wednesday
     * (4) goes back 2 days; a Sunday (1) gives -1, which wraps to 6.
     */
    private long weekStartOf(SleepDay day) {
        int cycles = day.getCycles();
        int i = cycles - firstDayOfWeek;
        if (i < 0) {
            i += 7;
        }

        return day.getTimestamp() - i * DateUtils.DAY_IN_MILLIS;
    }

    private long dayStartOf(SleepRecord sleep) {
        // Uses end time plus its offset as the day key and floors it to a multiple of
        // DAY_IN_MILLIS, so all records in the same 24-hour block share one timestamp.
        long sleepStart = sleep.getEndTime() + sleep.getEndTimeOffset();
        return sleepStart - sleepStart % DateUtils.DAY_IN_MILLIS;
    }

    private List<SleepPeriod> computeWeekStats(List<? extends SleepRecord> records) {
        List<SleepPeriod> weekStats = new ArrayList<>();

        LinkedList<SleepRecord> sleeps = new LinkedList<>(records);
        // Newest first, so each new day met in the loop is earlier than the open one, and a week
        // can be closed once a day falls before its start.
        Collections.sort(sleeps, new ReverseSleepStartComparator());

        Calendar calendar = timeProvider.getCalendar();

        firstDayOfWeek = calendar.getFirstDayOfWeek();
        utcOffset = timeProvider.getTimeZone().getOffset(timeProvider.currentTimeMillis());

        // sleeps are in reverse order - from last to first
        SleepDay currentDay = null;
        SleepPeriod currentWeek = null;
        for (SleepRecord sleep : sleeps) {
            if (currentDay == null) {
                currentDay = createDay(sleep);
                addSleepToDay(currentDay, sleep);

                currentWeek = createWeek(currentDay);
            } else {
                // find day start
                long dayStart = dayStartOf(sleep);
                // A matching day key merges the record into the open day. Otherwise the open day
                // is complete and is finalized before it joins its week.
                if (dayStart == currentDay.getTimestamp()) {
                    addSleepToDay(currentDay, sleep);
                } else {
                    // end day
                    finalizeDay(currentDay);
                    addDayToWeek(currentWeek, currentDay);

                    SleepDay nextDay;
                    SleepPeriod nextWeek;

                    // create sleep day
                    if (dayStart < currentWeek.getStartTime()) {
                        // The new day precedes the open week's start, so that week is complete: it
                        // is finalized and stored, and a new week begins from the new day.
                        finalizeWeek(currentWeek);
                        weekStats.add(currentWeek);

                        nextDay = createDay(sleep);
                        addSleepToDay(nextDay, sleep);

                        nextWeek = createWeek(nextDay);
                    } else {
                        // Still inside the open week, so only a new day is started.
                        nextDay = createDay(sleep);
                        addSleepToDay(nextDay, sleep);
                        nextWeek = currentWeek;
                    }
                    currentDay = nextDay;
                    currentWeek = nextWeek;
                }
            }
        }

        // final finalize
        if (currentDay != null) {
            // After the loop the last day and week are still open and get the same
            // finalize-and-store steps; with no records nothing is added and the result is empty.
            finalizeDay(currentDay);
            if (currentWeek == null) {
                currentWeek = createWeek(currentDay);
            } else {
                addDayToWeek(currentWeek, currentDay);
            }

            finalizeWeek(currentWeek);
            weekStats.add(currentWeek);
        }

        return weekStats;
    }

    private void addSleepToDay(SleepDay day, SleepRecord sleep) {
        day.addSession(sleep);
        // Running sums: snore counts pile up in the day's start time and sleep scores in its end
        // time. finalizeDay later divides only the end time by the session count.
        day.setStartTime(day.getStartTime() + sleep.getSnoreCount());
        day.setEndTime(day.getEndTime() + sleep.getSleepScore());
    }

    private void finalizeWeek(SleepPeriod week) {
        Collections.sort(week.getDays(), new DayStartComparator());

        // Duration and awake time become per-day means; end time stays the sum of light minutes.
        week.setDuration(week.getDuration() / week.getDays().size());
        week.setAwakeTime(week.getAwakeTime() / week.getDays().size());

        int medianQuality = 0;
        int medianScore = 0;
        int sleepDaysCount = 0;
        // qualityOf never returns NONE, so every day finalized here counts. The week gets the
        // rounded mean of the quality values and of the awake-minutes percentages; for example,
        // values 1 and 2 give 1.5, which rounds to 2.
        for (SleepDay day : week.getDays()) {
            if (day.getQuality() != SleepQuality.NONE) {
                sleepDaysCount++;
                medianQuality += day.getQuality().getValue();
                medianScore += day.getAwakeMinutes();
            }
        }
        week.setQuality(SleepQuality.fromValue(Math.round(medianQuality / (float) sleepDaysCount)));
        week.setScore(Math.round(medianScore / (float) sleepDaysCount));
    }

    private void addDayToWeek(SleepPeriod week, SleepDay day) {
        week.addDay(day);
        // Adds the day's summed start time, its light minutes and its averaged end time to the
        // week's running totals.
        week.setDuration(week.getDuration() + day.getStartTime());
        week.setEndTime(week.getEndTime() + day.getLightMinutes());
        week.setAwakeTime(week.getAwakeTime() + day.getEndTime());
    }

    private SleepDay createDay(SleepRecord sleep) {
        SleepDay day = new SleepDay();
        day.setTimestamp(dayStartOf(sleep));

        Calendar calendar = timeProvider.getCalendar();
        // The day of week is read at the record's key shifted back by the current zone offset,
        // then stored as cycles for weekStartOf.
        calendar.setTimeInMillis(sleep.getEndTime() + (sleep.getEndTimeOffset() - utcOffset));
        int cycles = calendar.get(Calendar.DAY_OF_WEEK);

        day.setCycles(cycles);
        return day;
    }

    private void finalizeDay(SleepDay currentDay) {
        Collections.sort(currentDay.getSessions(), new SleepStartComparator());

        // Example: two sessions with scores 80 and 90 leave an end time of 170, which averages to
        // 85; with a summed start time of 6, light minutes become 79.
        currentDay.setEndTime(currentDay.getEndTime() / currentDay.getSessions().size());
        long duration = currentDay.getEndTime() - currentDay.getStartTime();

        // Clamped to 0 when the start-time sum exceeds the averaged end time.
        currentDay.setLightMinutes(Math.max(0, (int) duration));
        currentDay.setQuality(qualityCalculator.qualityOf(currentDay.getStartTime(), currentDay.getEndTime()));
        currentDay.setAwakeMinutes(qualityCalculator.calculatePercent(currentDay.getStartTime(), currentDay.getEndTime()));
        int sumSoundMinutes = 0;
        for (SleepRecord it : currentDay.getSessions()) {
            sumSoundMinutes += it.getDeepMinutes();
        }
        currentDay.setDeepMinutes(sumSoundMinutes);
    }

    private SleepPeriod createWeek(SleepDay day) {
        SleepPeriod week = new SleepPeriod();
        week.setStartTime(weekStartOf(day));
        return week;
    }

    @Override
    protected Observable<List<SleepPeriod>> buildObservable(Void params) {
        return sleepDao.getAllSleeps()
                .map(it -> computeWeekStats(it));
    }

    /**
     * Orders by end time plus its offset, oldest first; it sorts the sessions within a day.
     */
    private static final class SleepStartComparator implements Comparator<SleepRecord> {
        @Override
        public int compare(SleepRecord lhs, SleepRecord rhs) {
            return LongCompare.compare(lhs.getEndTime() + lhs.getEndTimeOffset(),
                    rhs.getEndTime() + rhs.getEndTimeOffset());
        }
    }

    /**
     * Negates the same comparison, giving newest first.
     */
    private static final class ReverseSleepStartComparator implements Comparator<SleepRecord> {
        @Override
        public int compare(SleepRecord lhs, SleepRecord rhs) {
            return -LongCompare.compare(lhs.getEndTime() + lhs.getEndTimeOffset(),
                    rhs.getEndTime() + rhs.getEndTimeOffset());
        }
    }

    private static final class DayStartComparator implements Comparator<SleepDay> {
        @Override
        public int compare(SleepDay lhs, SleepDay rhs) {
            return LongCompare.compare(lhs.getTimestamp(), rhs.getTimestamp());
        }
    }

    public static final class QualityCalculator {

        private QualityCalculator() {
        }

        /**
         * Gives the ratio of the smaller value to the larger as a rounded percent: 420 and 480
         * give 87.5, which rounds to 88. If either value is 0 the result is 0.
         */
        private int calculatePercent(long sleptTime, long timeInBed) {
            if (timeInBed == 0 || sleptTime == 0) {
                return 0;
            }
            long p;
            if (timeInBed > sleptTime) {
                p = Math.round((double) sleptTime / timeInBed * 100);
            } else {
                p = Math.round((double) timeInBed / sleptTime * 100);
            }

            return (int) p;
        }

        public SleepQuality qualityOf(long sleepTime, long timeInBed) {
            if (timeInBed == 0 || sleepTime == 0) {
                return SleepQuality.POOR;
            }
            double q;
            if (timeInBed > sleepTime) {
                q = (double) sleepTime / timeInBed;
            } else {
                q = (double) timeInBed / sleepTime;
            }

            // Uses the same smaller-over-larger ratio: under 0.8 is POOR, under 0.9 is GOOD, and
            // anything else is GREAT. 420 and 480 give 0.875, so GOOD; a zero input gives POOR.
            if (q < 0.8) {
                return SleepQuality.POOR;
            } else if (q < 0.9) {
                return SleepQuality.GOOD;
            } else {
                return SleepQuality.GREAT;
            }
        }
    }
}
