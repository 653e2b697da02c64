/*
 * Saves last week's three nights, opens the statistics tab, and checks the week summary, its day
 * rows and one day's detail. The test ends by checking that no activity was started. Those three
 * nights are the only data, so every figure follows from their phase minutes against the 8 h goal.
 */
package app.gm.stats.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.main.impl.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** The statistics tab groups the nights by week and opens a day's nights (and no offer). */
@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {

    @Test
    public void weekShowsTheTotalsOfItsNightsAndOpensADay() {
        SavedNights.lastWeek();
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        Screens.tapTab(activity, "Statistics");
        Screens.until(() -> activity.findViewById(ViewIds.daysContainer) != null);

        // Goal 8 h: 6:40, 7:00 and 6:00 asleep give 83, 88 and 75 %; the week averages them and sums the debt.
        View week = activity.findViewById(ViewIds.daysContainer).getRootView();
        // Average asleep is (400 + 420 + 360) / 3 = 393 min, shown as 06:33. Debt is 80 + 60 + 120
        // = 260 min, shown as 04:20. Quality is (83 + 88 + 75) / 3 = 82 %.
        assertEquals(Arrays.asList("06:33", "04:20", "82%"), Arrays.asList(Screens.text(week, ViewIds.tvAvgSleep),
                Screens.text(week, ViewIds.tvSleepDebt), Screens.text(week, ViewIds.tvAvgQuality)));
        ViewGroup days = activity.findViewById(ViewIds.daysContainer);
        assertEquals(Arrays.asList("06:40 83%", "07:00 88%", "06:00 75%"), Arrays.asList(day(days, 0), day(days, 1), day(days, 2)));
        // The fourth day row is hidden because the week holds only three nights.
        assertEquals(View.GONE, days.getChildAt(3).getVisibility());

        days.getChildAt(1).performClick();
        Screens.until(() -> Screens.current(activity) instanceof SleepStatsFragment && Screens.shown(activity, "Sleep debt"));
        View summary = activity.findViewById(ViewIds.tvDaySummaryTitle).getRootView();
        // The second night has 420 min asleep against a 480 min goal, so its debt is 60 min, shown
        // as 01:00.
        assertEquals(Arrays.asList("07:00", "01:00", "88%"), Arrays.asList(Screens.text(summary, ViewIds.tvAsleep),
                Screens.text(summary, ViewIds.tvSleepDebt), Screens.text(summary, ViewIds.tvQuality)));
        assertTrue(Screens.shown(activity, "7h"));
        // No activity was started, so opening a day brings up no offer.
        assertNull(com.brivirel.android.Screens.nextStarted());
    }

    private static String day(ViewGroup days, int index) {
        View day = days.getChildAt(index);
        return Screens.text(day, ViewIds.tvSleepDuration) + " " + Screens.text(day, ViewIds.tvSleepQuality);
    }
}
