/*
 * Presents the trends screen. On start it loads week stats, RenleFen notes and trends together,
 * then the last sleep id, and pushes one combined snapshot to the TrendsView. onStart zips three
 * use-case streams into a Triple with TrendsZipper and stores the parts in fields. It then
 * switches to the last-sleep stream, unless the week count is zero, in which case -1 is used as
 * the id. Each emitted id is stored, and publishState rebuilds the view state from the shared
 * fields and the selected period. setPeriod only changes the period and republishes, so nothing
 * appears until the first load has filled trends.
 */
package app.trends.presenter;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.data.domain.entity.Trend;

import app.core.prefs.SleepPreferences;
import app.ui.navigation.MainNavigator;
import app.premium.PremiumPrefs;
import sleep.session.SleepSessionSource;
import app.stats.weekly.WeekStatsUseCase;
import app.gm.stats.ui.SleepStatsFragment;
import app.sleep.notes.DateRange;
import app.sleep.notes.RenleFenLoader;
import app.sleep.notes.TrendCalculator;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class TrendsPresenter2 extends TrendsPresenter {

    private final MainNavigator navigator;
    private final RenleFenLoader getAvgQualityUseCase;
    private final WeekStatsUseCase getWeekStatsUseCase;
    private final SleepSessionSource getLastSleepUseCase;
    private final TrendCalculator calculateTrendsUseCase;
    private final PremiumPrefs inAppPrefs;
    private final SleepPreferences generalPrefs;
    private final TimeProvider timeProvider;
    /**
     * Starts at 0, which publishState treats the same as period 1.
     */
    private int periodType;

    /**
     * trends, weekAverage and renleFen stay null until the first zipped result. publishState skips
     * the view while trends is null.
     */
    private List<Trend> trends;
    private Integer weekAverage;
    private List<SleepNote> renleFen;
    /**
     * -1 means there is no sleep to open, so openSleepDetails does nothing.
     */
    private long lastSleepId = -1;

    public TrendsPresenter2(final MainNavigator navigator,
                           final RenleFenLoader getAvgQualityByRenleFenUseCase,
                           final WeekStatsUseCase getWeekStatsUseCase,
                           final SleepSessionSource getLastSleepUseCase,
                           final TrendCalculator calculateTrendsUseCase,
                           final PremiumPrefs inAppPrefs,
                           final SleepPreferences generalPrefs,
                           final TimeProvider timeProvider) {
        this.navigator = navigator;
        getAvgQualityUseCase = getAvgQualityByRenleFenUseCase;
        this.getWeekStatsUseCase = getWeekStatsUseCase;
        this.getLastSleepUseCase = getLastSleepUseCase;
        this.calculateTrendsUseCase = calculateTrendsUseCase;
        this.inAppPrefs = inAppPrefs;
        this.generalPrefs = generalPrefs;
        this.timeProvider = timeProvider;
    }

    /**
     * Period 1 maps to the last seven days, 2 to seven weeks, 3 to seven months and 4 to the days
     * of the current week. Any other value falls back to the last seven days.
     */
    private List<DateRange> getRangesForPeriod(int periodType) {
        switch (periodType) {
            case 1:
                return buildLastSevenDays();
            case 2:
                return buildWeekRanges();
            case 3:
                return buildMonthRanges();
            case 4:
                return buildWeekDays();
            default:
                return buildLastSevenDays();
        }
    }

    /**
     * Keeps only the trends whose version equals the period, and unknown periods use version 1. A
     * null trends list gives an empty list instead of throwing.
     */
    private List<Trend> filterTrendsByType(int periodType) {
        switch (periodType) {
            case 1: {
                if (trends == null) {
                    return CollectionsKt.emptyList();
                }
                final List<Trend> filtered = new ArrayList<>();
                for (Trend trend : trends) {
                    if (trend.getVersion() == 1) {
                        filtered.add(trend);
                    }
                }
                return filtered;
            }
            case 2: {
                if (trends == null) {
                    return CollectionsKt.emptyList();
                }
                final List<Trend> filtered = new ArrayList<>();
                for (Trend trend : trends) {
                    if (trend.getVersion() == 2) {
                        filtered.add(trend);
                    }
                }
                return filtered;
            }
            case 3: {
                if (trends == null) {
                    return CollectionsKt.emptyList();
                }
                final List<Trend> filtered = new ArrayList<>();
                for (Trend trend : trends) {
                    if (trend.getVersion() == 3) {
                        filtered.add(trend);
                    }
                }
                return filtered;
            }
            case 4: {
                if (trends == null) {
                    return CollectionsKt.emptyList();
                }
                final List<Trend> filtered = new ArrayList<>();
                for (Trend trend : trends) {
                    if (trend.getVersion() == 4) {
                        filtered.add(trend);
                    }
                }
                return filtered;
            }
            default: {
                if (trends == null) {
                    return CollectionsKt.emptyList();
                }
                final List<Trend> filtered = new ArrayList<>();
                for (Trend trend : trends) {
                    if (trend.getVersion() == 1) {
                        filtered.add(trend);
                    }
                }
                return filtered;
            }
        }
    }

    private List<DateRange> buildWeekDays() {
        final List<DateRange> ranges = new ArrayList<>();
        final Calendar calendar = timeProvider.getCalendar();
        // startDay + 1 is the first day of the week, so the calendar moves to that weekday within
        // its current week. The hour field is left as the calendar had it.
        final int startDay = calendar.getFirstDayOfWeek() - 1;
        calendar.set(Calendar.DAY_OF_WEEK, startDay + 1);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        final long msPerDay = 86400000;
        // Builds seven single-instant ranges, stepping a fixed 24 hours each time. Example: with
        // Monday as the first day, they run Monday to Sunday.
        for (int i = 0; i <= 6; i++) {
            ranges.add(new DateRange(calendar.getTimeInMillis(), calendar.getTimeInMillis()));
            calendar.setTimeInMillis(calendar.getTimeInMillis() + msPerDay);
        }
        return ranges;
    }


    private List<DateRange> buildLastSevenDays() {
        final List<DateRange> ranges = new ArrayList<>();
        final long currentTimeInMillis = timeProvider.currentTimeMillis();
        // Adding the zone offset turns the UTC clock into local wall-clock milliseconds. The
        // modulo below then lands on local midnight, and the results stay in that shifted form.
        final long timeStamp = currentTimeInMillis + timeProvider.getTimeZone().getOffset(currentTimeInMillis);
        final long msPerDay = 86400000;
        // Start of the current day in local time
        final long startOfDay = timeStamp - timeStamp % msPerDay;
        int i = 0;
        for (IntIterator it = RangesKt.downTo(6, 0).iterator(); it.hasNext(); ++i) {
            final int number = it.nextInt();
            // number runs from 6 down to 0, so index 0 is six days ago and index 6 is today. Each
            // range starts and ends at the same instant.
            final long time = startOfDay - number * msPerDay;
            ranges.add(i, new DateRange(time, time));
        }
        return ranges;
    }

    private List<DateRange> buildMonthRanges() {
        final List<DateRange> ranges = new ArrayList<>();
        final Calendar calendar = timeProvider.getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        final long msPerDay = 86400000;
        long startTime = calendar.getTimeInMillis();
        TimeZone timeZone = calendar.getTimeZone();
        long offset = timeZone.getOffset(calendar.getTimeInMillis());
        startTime += offset;
        // The offset shifts the start, as in the other builders. The end is the month's last
        // millisecond: for example, a 30-day month ends at start + 30 × 86,400,000 − 1.
        long endTime = startTime + calendar.getActualMaximum(Calendar.DAY_OF_MONTH) * msPerDay - 1;

        for (int i = 0; i <= 6; i++) {
            ranges.add(new DateRange(startTime, endTime));
            // Step back into the last millisecond of the previous month
            offset = calendar.getTimeZone().getOffset(startTime);
            // The offset is removed first so the calendar gets a real instant. The calendar is
            // then reset to the first of that earlier month, and the same start and end steps
            // repeat.
            calendar.setTimeInMillis(startTime - offset - 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.clear(Calendar.MINUTE);
            calendar.clear(Calendar.SECOND);
            calendar.clear(Calendar.MILLISECOND);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            startTime = calendar.getTimeInMillis();
            timeZone = calendar.getTimeZone();
            offset = timeZone.getOffset(calendar.getTimeInMillis());
            startTime += offset;
            endTime = startTime + calendar.getActualMaximum(Calendar.DAY_OF_MONTH) * msPerDay - 1;
        }
        // Ranges were added newest first, so reversing gives seven months from the oldest up to
        // the current one.
        return CollectionsKt.reversed(ranges);
    }

    private List<DateRange> buildWeekRanges() {
        final List<DateRange> ranges = new ArrayList<>();
        final Calendar calendar = timeProvider.getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());

        final long msPerDay = 86400000;
        final long msPerWeek = msPerDay * 7;
        long startTime = calendar.getTimeInMillis();
        TimeZone timeZone = calendar.getTimeZone();
        long offset = timeZone.getOffset(calendar.getTimeInMillis());
        startTime += offset;
        long endTime = startTime + msPerWeek - 1;

        for (int i = 0; i <= 6; i++) {
            ranges.add(new DateRange(startTime, endTime));
            // Each earlier week ends 1 ms before the later one starts, so the seven ranges touch
            // without overlapping. After reversal the list starts six weeks back and ends with the
            // current week.
            endTime = startTime - 1;
            startTime = startTime - msPerWeek;
        }
        return CollectionsKt.reversed(ranges);
    }

    private int getWeekAverageOrZero() {
        return weekAverage != null ? weekAverage : 0;
    }

    private List<SleepNote> getRenleFenOrEmpty() {
        return renleFen == null ? CollectionsKt.emptyList() : renleFen;
    }

    private boolean hasRenleFen() {
        return generalPrefs.needShowTrendsLabel();
    }

    /**
     * The banner shows when the count is below 3. At 3 or more, it shows while
     * needShowTrendsBanner is true. If isTimerRunning is also true, hideTrendsBanner is called,
     * but true is still returned this time. With that preference off, the result is false. This
     * runs on every publishState call, so it can change preferences.
     */
    private boolean shouldShowProBanner() {
        final int average = weekAverage != null ? weekAverage : 0;
        boolean showProBanner = true;
        if (average >= 3) {
            if (generalPrefs.needShowTrendsBanner()) {
                if (isTimerRunning()) {
                    generalPrefs.hideTrendsBanner();
                }
            } else {
                showProBanner = false;
            }
        }
        return showProBanner;
    }

    private void publishState() {
        if (trends != null) {
            // Raw period 0, 1, 2, 3 becomes 1, 2, 3, 4, and anything else becomes 1. Example:
            // setPeriod(2) shows seven monthly ranges with version-3 trends.
            final int period = periodType == 0 ? 1 : periodType == 1 ? 2 : periodType == 2 ? 3 : periodType == 3 ? 4 : 1;
            ((TrendsView) getView()).showTrends(period, filterTrendsByType(period), getRangesForPeriod(period),
                    getRenleFenOrEmpty(), getWeekAverageOrZero(), shouldShowProBanner(), hasRenleFen(), isTimerRunning());
        }
    }

    @Override
    public void setPeriod(final int periodType) {
        this.periodType = periodType;
        publishState();
    }

    @Override
    public boolean onBackPressed() {
        navigator.openSettingsTab();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // zip waits for one item from each of the three streams and pairs them in order. If any
        // stream emits nothing, the screen is never published.
        addDisposable(Observable.zip(getWeekStatsUseCase.execute().map(SleepNoteCountMapper.COUNT_NOTES), getAvgQualityUseCase.execute(),
                calculateTrendsUseCase.execute(), TrendsZipper.ZIPPER)
                .flatMap(new Function<Triple<Integer, List<SleepNote>, List<Trend>>, Observable>() {
                    @Override
                    public final Observable apply(Triple<Integer, List<SleepNote>, List<Trend>> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The fields are filled before the branch below so that publishState can
                        // read them once an id arrives.
                        weekAverage = it.getFirst();
                        renleFen = it.getSecond();
                        trends = it.getThird();
                        final Integer weekAverage = TrendsPresenter2.this.weekAverage;
                        // A zero count skips the last-sleep query and emits -1 as the id.
                        if (weekAverage != null && weekAverage == 0) {
                            return Observable.just(-1L);
                        }
                        // Otherwise, the last-sleep stream's holder is mapped to its record id.
                        return getLastSleepUseCase
                                .execute().map(SleepIdMapper.SLEEP_ID);
                    }
                })
                .debounce(10L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Long>() {
                    // Runs on the main thread after a 10 ms debounce, so among ids arriving less
                    // than 10 ms apart only the last one is stored and published. subscribeOn
                    // places the subscription and the upstream work on the io scheduler.
                    @Override
                    public final void accept(Long sleepId) {
                        lastSleepId = sleepId;
                        publishState();
                    }
                }).subscribe());
    }

    /**
     * Reports the premium flag. publishState passes it to the view, and shouldShowProBanner reads
     * it as well.
     */
    @Override
    public boolean isTimerRunning() {
        return inAppPrefs.isPremium();
    }

    @Override
    public void openSleepDetails() {
        long i = this.lastSleepId;
        // Does nothing while the id is -1, that is, before any load or after a zero count.
        // Otherwise it opens stats for that sleep, with 2 as the second argument.
        if (i != -1) {
            navigator.showFragment(SleepStatsFragment.Companion.newInstanceForSleep(i, 2));
        }
    }

    @Override
    public void onPrefsUpdated() {
        // The next publishState reports this through hasRenleFen.
        generalPrefs.hideTrendsLabel();
    }

    @Override
    public void onClose() {
        navigator.openSettingsTab();
    }
}
