/*
 * Turns each emission of all stored sleep records into a list of Trend summaries. buildObservable
 * passes the records to groupIntoDays, which buckets them by the midnight of their offset-shifted
 * end time and finalizes per-day totals. From those days it builds daily trends for the last seven
 * days, seven weekly and seven monthly averages, and one average per weekday, kept apart by
 * version values 1 to 4. The week start read from the time provider's calendar at construction is
 * reused by createDay for every day. SleepRatio turns a value and its target into a quality band
 * or a 0–100 percentage, for days and for Companion.calculateScore.
 */
package app.sleep.notes;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import app.alarm.data.SleepRepository;
import app.usecase.ObservableUseCase;
import e.f.a.util.LongCompare;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.SleepDay;
import com.brivirel.gm.data.domain.entity.SleepPhases;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.Trend;

import io.reactivex.Observable;

import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

//Builds sleep trends from the completed sleeps
public final class TrendCalculator extends ObservableUseCase<List<Trend>, Void>
{
    private final SleepRepository sleepDao;
    private final TimeProvider timeProvider;

    /**
     * firstDayOfWeek minus one: 0 when weeks start on Sunday (DAY_OF_WEEK 1) and 1 when they start
     * on Monday; createDay subtracts it to renumber weekdays.
     */
    private int weekStartIndex;
    private int timeOffset;
    private int firstDayOfWeek;

    public TrendCalculator(@NonNull SleepRepository sleepDao, @NonNull TimeProvider timeProvider)
    {
        this.sleepDao = sleepDao;
        this.timeProvider = timeProvider;

        // The calendar is read once here, so a later change of week start is not seen by this
        // instance.
        Calendar calendar = timeProvider.getCalendar();
        firstDayOfWeek = calendar.getFirstDayOfWeek();
        weekStartIndex = firstDayOfWeek - 1;
    }

    /**
     * Adds the record's stored offset to its end time, then rounds down to a whole multiple of a
     * day, giving the midnight key that groups records and that buildLastWeekTrends matches. For
     * example, an end of 1.5 days with zero offset gives 86 400 000.
     */
    private long dayStartOf(@NonNull SleepRecord sleep)
    {
        long time = sleep.getEndTime() + sleep.getEndTimeOffset();
        return time - time % DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Weekday average: rating holds the zero-based weekday, interruptions averages the days'
     * percent from finalizeDay, and deep-sleep duration averages their startTime totals. Callers
     * pass only non-empty lists, since each figure is a mean over them.
     */
    @NonNull
    private Trend buildTrend(@NonNull List<SleepDay> sleepDays, int weekDay)
    {
        Trend trend = new Trend();
        trend.setVersion(4);
        trend.setRating(weekDay);
        Collection<Integer> interruptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sleepDays, 10));
        for (SleepDay d : sleepDays)
            interruptions.add(d.getAwakeMinutes());
        trend.setInterruptions((int) CollectionsKt.averageOfInt(interruptions));
        Collection<Long> sleepDurations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sleepDays, 10));
        for (SleepDay d : sleepDays)
            sleepDurations.add(d.getStartTime());
        trend.setDeepSleepDuration((long) CollectionsKt.averageOfLong(sleepDurations));

        return trend;
    }

    /**
     * Week or month average: version carries the period kind passed in (2 for weeks, 3 for months)
     * and rating the bucket's age index. Each figure is a mean over the days, and the time fields
     * are taken modulo one day, so they hold clock times rather than dates.
     */
    @NonNull
    private Trend buildPeriodTrend(@NonNull List<SleepDay> sleepDays, long startDate, int period, int quality)
    {
        Trend trend = new Trend();
        trend.setVersion(period);
        trend.setRating(quality);
        trend.setStartTime(startDate);
        Collection<Integer> interruptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sleepDays, 10));
        for (SleepDay d : sleepDays)
            interruptions.add(d.getAwakeMinutes());
        trend.setInterruptions((int) CollectionsKt.averageOfInt(interruptions));
        Collection<Long> sleepDurations = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sleepDays, 10));
        for (SleepDay d : sleepDays)
            sleepDurations.add(d.getStartTime());
        trend.setDeepSleepDuration((long) CollectionsKt.averageOfLong(sleepDurations));
        Collection<Integer> awakeTimes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sleepDays, 10));
        for (SleepDay d : sleepDays)
            awakeTimes.add(d.getDeepMinutes());
        trend.setAwakeTime((long) CollectionsKt.averageOfInt(awakeTimes));
        Collection<Long> remTimes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sleepDays, 10));
        for (SleepDay d : sleepDays)
        {
            SleepRecord firstSleep = CollectionsKt.first(d.getSessions());
            long remTime = (firstSleep.getStartTime() + firstSleep.getAwakeMinutes()) % DateUtils.DAY_IN_MILLIS;
            // Clock times before 07:00 move one day later, so starts of 23:30 and 00:30 average to
            // 24:00 instead of noon; 00:30 counts as 24.5 h.
            remTimes.add(remTime < 7 * DateUtils.HOUR_IN_MILLIS  ? remTime + DateUtils.DAY_IN_MILLIS : remTime);
        }
        trend.setRemTime((long) CollectionsKt.averageOfLong(remTimes));
        Collection<Long> lightTimes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sleepDays, 10));
        for (SleepDay d : sleepDays)
        {
            SleepRecord lastSleep = CollectionsKt.last(d.getSessions());
            lightTimes.add((lastSleep.getEndTime() + lastSleep.getEndTimeOffset()) % DateUtils.DAY_IN_MILLIS);
        }
        trend.setLightTime((long) CollectionsKt.averageOfLong(lightTimes));
        // Each day's per-record counters are summed, the sums are averaged over the days, and the
        // mean is truncated to int; day sums of 3 and 4 give 3.5, stored as 3.
        Collection<Integer> awakeSums = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sleepDays, 10));
        for (SleepDay dd : sleepDays)
        {
            int sum = 0;
            for (SleepRecord phase : dd.getSessions())
                sum += phase.getWakeCount();
            awakeSums.add(sum);
        }
        int awake = (int) CollectionsKt.averageOfInt(awakeSums);
        Collection<Integer> lightSums = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sleepDays, 10));
        for (SleepDay dd : sleepDays)
        {
            int sum = 0;
            for (SleepRecord phase : dd.getSessions())
                sum += phase.getLightMinutes();
            lightSums.add(sum);
        }
        int light = (int) CollectionsKt.averageOfInt(lightSums);
        Collection<Integer> deepSums = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sleepDays, 10));
        for (SleepDay dd : sleepDays)
        {
            int sum = 0;
            for (SleepRecord phase : dd.getSessions())
                sum += phase.getCycles();
            deepSums.add(sum);
        }
        int deep = (int) CollectionsKt.averageOfInt(deepSums);
        Collection<Integer> remSums = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sleepDays, 10));
        for (SleepDay dd : sleepDays)
        {
            int sum = 0;
            for (SleepRecord phase : dd.getSessions())
                sum += phase.getRemMinutes();
            remSums.add(sum);
        }
        int rem = (int) CollectionsKt.averageOfInt(remSums);
        SleepPhases phases = trend.getSleepPhases();
        phases.setAwake(awake);
        phases.setLight(light);
        phases.setDeep(deep);
        phases.setRem(rem);
        return trend;
    }

    /**
     * Sorts a copy of the records, latest end first, and walks it once. A new SleepDay starts
     * whenever a record's day key differs from the current day's, and after the sort records with
     * the same key sit together, so each key yields one day. Days come out newest first, each
     * finalized before it is added; empty input gives an empty list.
     */
    @NonNull
    private List<SleepDay> groupIntoDays(@NonNull List<SleepRecord> sleeps)
    {
        ArrayList<SleepDay> days = new ArrayList<>();
        LinkedList<SleepRecord> sorted = new LinkedList<>(sleeps);
        Collections.sort(sorted, new DescendingStartComparator());
        SleepDay day = null;
        for (SleepRecord data : sorted)
        {
            if (day == null)
            {
                day = createDay(data);
                addSession(day, data);
            }
            else
            {
                long dayStart = dayStartOf(data);
                if (dayStart == day.getTimestamp())
                {
                    addSession(day, data);
                }
                else
                {
                    finalizeDay(day);
                    days.add(day);
                    day = createDay(data);
                    addSession(day, data);
                }
            }
        }

        // The last open day is closed only here, after the loop; without this the oldest day would
        // be dropped.
        if (day != null)
        {
            finalizeDay(day);
            days.add(day);
        }

        return days;
    }

    /**
     * SleepDay holds a day as WeekStatsUseCase fills it: startTime the time asleep, endTime the
     * goal, lightMinutes the debt, awakeMinutes the quality percent, cycles the weekday and
     * timestamp the day key; deepMinutes here holds the summed debts of the day's sleeps.
     */
    private void finalizeDay(@NonNull SleepDay day)
    {
        // Sessions arrived latest first; sorting them earliest first makes first() and last() in
        // the trend builders the earliest and latest sessions by end time.
        Collections.sort(day.getSessions(), new AscendingStartComparator());

        // The endTime running total is divided by the session count to give a mean. Every day
        // holds at least one session, so the count is never zero; sessions adding 480 and 420 give
        // 450.
        long restorationRate = day.getEndTime() / day.getSessions().size();
        day.setEndTime(restorationRate);
        // The difference is cast to int before the test and stored only when not negative;
        // otherwise lightMinutes is 0.
        if ((int)(day.getEndTime() - day.getStartTime()) < 0)
            day.setLightMinutes(0);
        else
            day.setLightMinutes((int) (day.getEndTime() - day.getStartTime()));

        day.setQuality(SleepRatio.classify(day.getStartTime(), day.getEndTime()));
        day.setAwakeMinutes(SleepRatio.percentOf(day.getStartTime(), day.getEndTime()));
        // buildLastWeekTrends reads this total back as the day's awake time, and buildPeriodTrend
        // averages it.
        int awakeTime = 0;
        for (SleepRecord sleep : day.getSessions())
            awakeTime += sleep.getSnoreMinutes();
        day.setDeepMinutes(awakeTime);
    }

    /**
     * Beside storing the record, keeps two running totals on the day: its snore count added to
     * startTime and its sleep score added to endTime. finalizeDay later turns the endTime total
     * into a mean.
     */
    private void addSession(@NonNull SleepDay day, @NonNull SleepRecord sleep)
    {
        day.addSession(sleep);
        day.setStartTime(day.getStartTime() + sleep.getSnoreCount());
        day.setEndTime(day.getEndTime() + sleep.getSleepScore());
    }

    /**
     * Opens a day keyed by the record's end-day midnight and stores in cycles its weekday,
     * numbered 1 to 7 from the calendar's first weekday.
     */
    private SleepDay createDay(@NonNull SleepRecord sleep)
    {
        SleepDay day = new SleepDay();
        day.setTimestamp(dayStartOf(sleep));
        // Working on a clone keeps the zone and time set here off the provider's calendar. UTC is
        // used because the time already includes the record's offset, so the fields read as local
        // wall-clock values.
        Calendar calendar = (Calendar) timeProvider.getCalendar().clone();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(sleep.getEndTime() + (sleep.getEndTimeOffset() - timeOffset));
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // Subtracting weekStartIndex counts from the first weekday. With Sunday first the index is
        // 0 and values equal DAY_OF_WEEK; with Monday first, Tuesday (3) becomes 2 and Sunday
        // wraps round to 7.
        weekDay -= weekStartIndex;
        if (weekDay <= 0)
            weekDay += 7;
        day.setCycles(weekDay);
        return day;
    }

    @NonNull
    //Week days start from 1
    private List<Trend> buildWeekdayTrends(@NonNull List<SleepDay> sleepDays)
    {
        ArrayList<Trend> trends = new ArrayList<>();
        // Each pass collects the days tagged with weekday i; weekdays with no days give no trend,
        // so the result holds up to seven trends in weekday order, rated 0 to 6.
        for (int i = 1; i <= 7; i++)
        {
            List<SleepDay> days = new ArrayList<>();
            for (SleepDay e : sleepDays)
            {
                if (e.getCycles() == i)
                    days.add(e);
            }
            if (days.size() > 0)
                trends.add(buildTrend(days, i - 1));
        }
        return trends;
    }

    @NonNull
    //Build one trend per day for the last seven days, oldest first
    private List<Trend> buildLastWeekTrends(@NonNull List<SleepDay> sleepDays)
    {
        ArrayList<Trend> trends = new ArrayList<>();
        long currentTime = timeProvider.currentTimeMillis();
        TimeZone timeZone = timeProvider.getTimeZone();
        // Shifts now into local wall-clock time before truncating, so endWeek is today's key on
        // the same scale as dayStartOf.
        currentTime += timeZone.getOffset(currentTime);
        long endWeek = currentTime - currentTime % DateUtils.DAY_IN_MILLIS; //Get midnight
        int weekIndex = 0;

        // Counts back from six days ago to today, so trends come oldest first. weekIndex advances
        // even for days with no data, so each rating is its fixed slot: 0 for six days ago up to 6
        // for today.
        for (int weekDay : RangesKt.downTo(6, 0))
        {
            long startDay = endWeek - weekDay * DateUtils.DAY_IN_MILLIS;
            SleepDay day = null;
            for (SleepDay e : sleepDays)
            {
                if (e.getTimestamp() == startDay)
                {
                    day = e;
                    break;
                }
            }
            if (day != null)
            {
                Trend trend = new Trend();
                trend.setVersion(1);
                trend.setStartTime(startDay);
                trend.setRating(weekIndex);
                // A single day's own figures are copied here, not averaged: its percent, its
                // startTime total and its summed snore minutes.
                trend.setInterruptions(day.getAwakeMinutes());
                trend.setDeepSleepDuration(day.getStartTime());
                trend.setAwakeTime((long) day.getDeepMinutes());

                //First sleep start is saved as rem time
                SleepRecord firstSleep = CollectionsKt.first(day.getSessions());
                long remTime = (firstSleep.getStartTime() + firstSleep.getAwakeMinutes()) % DateUtils.DAY_IN_MILLIS;
                if (remTime < 7 * DateUtils.HOUR_IN_MILLIS)//Times before 7 am are moved one day on
                    remTime += DateUtils.DAY_IN_MILLIS;
                trend.setRemTime(remTime);

                SleepRecord lastSleep = CollectionsKt.last(day.getSessions());
                long sleepEnd = (lastSleep.getEndTime() + lastSleep.getEndTimeOffset()) % DateUtils.DAY_IN_MILLIS;
                //Last sleep end is saved as light time
                trend.setLightTime(sleepEnd);

                //Sum phase durations of the day
                SleepPhases sleepPhases = trend.getSleepPhases();
                for (SleepRecord sleep : day.getSessions())
                {
                    sleepPhases.setAwake(sleepPhases.getAwake() + sleep.getWakeCount());
                    sleepPhases.setLight(sleepPhases.getLight() + sleep.getLightMinutes());
                    sleepPhases.setDeep(sleepPhases.getDeep() + sleep.getCycles());
                    sleepPhases.setRem(sleepPhases.getRem() + sleep.getRemMinutes());
                }
                trends.add(trend);
            }
            weekIndex++;
        }
        return trends;
    }

    /**
     * Walks back over the current month and the six before it, collecting days whose key falls
     * within each month. Each month with data gives a version-3 trend rated 6 for the current
     * month down to 0 for the oldest.
     */
    @NonNull
    private List<Trend> buildMonthTrends(@NonNull List<SleepDay> sleepDays)
    {
        ArrayList<Trend> trends = new ArrayList<>();
        // Bounds come from the default-zone Calendar.getInstance, not the time provider, and the
        // zone offset is then added so they share the scale of the offset-shifted day keys.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.clear(Calendar.MINUTE);
        currentCalendar.clear(Calendar.SECOND);
        currentCalendar.clear(Calendar.MILLISECOND);

        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        //Start of month
        long startDay = currentCalendar.getTimeInMillis() + currentCalendar.getTimeZone().getOffset(currentCalendar.getTimeInMillis());
        //End of month
        long endDay = startDay + (currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) * DateUtils.DAY_IN_MILLIS - 1;

        for (int i = 6; i >= 0; i--)
        {
            long month = startDay;
            List<SleepDay> days = new ArrayList<>();
            for (SleepDay e : sleepDays)
            {
                long startTime = e.getTimestamp();
                if (month <= startTime && endDay >= startTime)
                    days.add(e);
            }

            if (days.size() > 0)
                trends.add(buildPeriodTrend(days, startDay, 3, i));

            // One millisecond before this month's local start falls in the previous month, which
            // is then reset to its first day at midnight.
            currentCalendar.setTimeInMillis(startDay - currentCalendar.getTimeZone().getOffset(startDay) - 1);
            currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
            currentCalendar.clear(Calendar.MINUTE);
            currentCalendar.clear(Calendar.SECOND);
            currentCalendar.clear(Calendar.MILLISECOND);
            currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
            //Start of month
            startDay = currentCalendar.getTimeInMillis() + currentCalendar.getTimeZone().getOffset(currentCalendar.getTimeInMillis());
            //End of month
            endDay = startDay + (currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) * DateUtils.DAY_IN_MILLIS - 1;

        }
        return trends;
    }

    /**
     * Same scheme as the months over seven weeks that begin on the calendar's first weekday:
     * version 2, rated 6 for the current week down to 0. Empty input returns at once.
     */
    @NonNull
    private List<Trend> buildWeekTrends(@NonNull List<SleepDay> sleepDays)
    {
        int WEEKS_IN_AGREEGATION = 7; //7 weeks
        ArrayList<Trend> trends = new ArrayList<>();
        if (sleepDays.isEmpty())
            return trends;

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.clear(Calendar.MINUTE);
        currentCalendar.clear(Calendar.SECOND);
        currentCalendar.clear(Calendar.MILLISECOND);
        currentCalendar.set(Calendar.DAY_OF_WEEK, currentCalendar.getFirstDayOfWeek());
        //Start of week
        long startDay = currentCalendar.getTimeInMillis() + currentCalendar.getTimeZone().getOffset(currentCalendar.getTimeInMillis());
        //End of week
        long endDay = startDay + 7 * DateUtils.DAY_IN_MILLIS - 1;

        for (int i = WEEKS_IN_AGREEGATION - 1; i >= 0; i--)
        {
            long week = startDay;
            List<SleepDay> days = new ArrayList<>();
            for (SleepDay e : sleepDays)
            {
                long startTime = e.getTimestamp();
                if (week <= startTime && endDay >= startTime)
                    days.add(e);
            }

            if (days.size() > 0)
                trends.add(buildPeriodTrend(days, startDay, 2, i));

            // Weeks step back a fixed seven days, each ending one millisecond before the later one
            // starts.
            endDay = startDay - 1;
            startDay = startDay - 7 * DateUtils.DAY_IN_MILLIS;
        }
        return trends;
    }

    /**
     * Each emission is regrouped and every trend rebuilt. Fewer than three days gives an empty
     * list; otherwise daily, weekly, monthly and weekday trends follow in that order.
     */
    @Override
    protected Observable<List<Trend>> buildObservable(Void param)
    {
        return sleepDao.getAllSleeps()
                .map(e -> groupIntoDays(e))
                .map(days -> {
                    List<Trend> trends;
                    if (days.size() < 3)
                    {
                        trends = CollectionsKt.emptyList();
                    }
                    else
                    {
                        trends = new ArrayList<>();
                        trends.addAll(buildLastWeekTrends(days));
                        trends.addAll(buildWeekTrends(days));
                        trends.addAll(buildMonthTrends(days));
                        trends.addAll(buildWeekdayTrends(days));
                    }
                    return trends;
                });
    }

    /**
     * Orders by end time plus offset, the value dayStartOf keys on, earliest first.
     */
    private static final class AscendingStartComparator implements Comparator<SleepRecord>
    {
        @Override
        public int compare(SleepRecord lhs, SleepRecord rhs)
        {
            return LongCompare.compare(lhs.getEndTime() + lhs.getEndTimeOffset(), rhs.getEndTime() + rhs.getEndTimeOffset());
        }
    }

    /**
     * Negated ordering, latest end first, which groupIntoDays sorts by before grouping.
     */
    private static final class DescendingStartComparator implements Comparator<SleepRecord>
    {
        @Override
        public int compare(SleepRecord lhs, SleepRecord rhs)
        {
            return -LongCompare.compare(lhs.getEndTime() + lhs.getEndTimeOffset(), rhs.getEndTime() + rhs.getEndTimeOffset());
        }
    }

    public static final Companion companion = new Companion();

    public static final class Companion
    {
        private Companion()
        {
        }

        /**
         * The score of one night, 0 to 100: the time asleep against the sleep goal, as the trends
         * rate a day (SleepRatio.percentOf). 7 h asleep against an 8 h goal scores 88.
         */
        public int calculateScore(long sleepTime, long sleepGoal)
        {
            return SleepRatio.percentOf(sleepTime, sleepGoal);
        }
    }

    /**
     * Both methods divide the smaller value by the larger, so overshooting a target scores like
     * falling short: 9 against 8 gives 8/9.
     */
    public static final class SleepRatio
    {
        private static SleepQuality classify(long sleepDuration, long duration)
        {
            if (duration == 0 || sleepDuration == 0)
                return SleepQuality.POOR;

            // Below 0.8 is POOR, 0.8 to below 0.9 GOOD, 0.9 and above GREAT; 7 against 8 gives
            // 0.875, so GOOD. A zero on either side returns POOR before any division.
            double proportion = sleepDuration > duration ? (double) duration / sleepDuration
                    : (double) sleepDuration / duration;
            if (proportion < 0.8)
            {
                return SleepQuality.POOR;
            }
            else if (proportion < 0.9)
            {
                return SleepQuality.GOOD;
            }

            return SleepQuality.GREAT;

        }

        /**
         * Rounds the same ratio to a whole percent from 0 to 100; 6 against 8 gives 75, and a zero
         * on either side returns 0 before dividing.
         */
        public static int percentOf(long sleepDuration, long duration)
        {
            if (duration == 0 || sleepDuration == 0)
                return 0;

            return sleepDuration > duration ? (int) Math.round((double) duration / sleepDuration * 100)
                    : (int) Math.round((double) sleepDuration / duration * 100);
        }
    }
}
