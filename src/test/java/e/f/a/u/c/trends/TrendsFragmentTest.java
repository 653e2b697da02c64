package e.f.a.u.c.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.main.impl.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.gm.stats.ui.SavedNights;
import app.gm.stats.ui.Screens;
import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** Trends, locked until three nights, computed from the same days as the weeks. */
@RunWith(RobolectricTestRunner.class)
public class TrendsFragmentTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(locale);
    }

    @Test
    public void trendsUnlockAtTheThirdNightWithTheWeekQuality() {
        // Two nights of 6:40 (83 %) in one week a month ago.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        day.set(Calendar.HOUR_OF_DAY, 22);
        day.add(Calendar.WEEK_OF_YEAR, -5);
        SavedNights.save(day.getTimeInMillis(), SleepPhase.LITE, 200, SleepPhase.DEEP, 200);
        SavedNights.save(day.getTimeInMillis() + 24 * 60 * SavedNights.MINUTE, SleepPhase.LITE, 200, SleepPhase.DEEP, 200);
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        Screens.tapTab(activity, "Trends");
        Screens.until(() -> Screens.shown(activity, "One night left"));
        // Locked: the graphs show the example data.
        assertTrue(Screens.shown(activity, "Demo data"));
        assertEquals(Arrays.asList("95%", "50%", "72%"), quality(activity));

        SavedNights.lastWeek();
        Screens.tapTab(activity, "Alarm");
        Screens.tapTab(activity, "Trends");
        Screens.until(() -> Screens.shown(activity, "Hooray!"));
        selectTab(activity, 1);
        // Best, worst and average of the weeks: 83 % a month ago, and last week 83, 88 and 75 % average 82 %
        // as its statistics do; without premium it stays blurred.
        Screens.until(() -> Arrays.asList("83%", "82%", "82%").equals(quality(activity)));
        assertTrue(Screens.shown(activity, "Unlock to see"));
    }

    @Test
    public void weekdaysStartingOnMondayKeepSundays() {
        Locale.setDefault(Locale.UK);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        day.set(Calendar.HOUR_OF_DAY, 22);
        day.add(Calendar.WEEK_OF_YEAR, -1);
        // Nights ending on Sunday (8 h asleep: 100 %), Monday and Tuesday.
        SavedNights.save(day.getTimeInMillis(), SleepPhase.LITE, 240, SleepPhase.DEEP, 240);
        day.add(Calendar.DAY_OF_MONTH, 1);
        SavedNights.save(day.getTimeInMillis(), SleepPhase.LITE, 200, SleepPhase.DEEP, 200);
        day.add(Calendar.DAY_OF_MONTH, 1);
        SavedNights.save(day.getTimeInMillis(), SleepPhase.LITE, 120, SleepPhase.DEEP, 240);
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        Screens.tapTab(activity, "Trends");
        Screens.until(() -> Screens.shown(activity, "Hooray!"));

        selectTab(activity, 3);
        // The banner and the notes card come first on this tab: scroll on to the quality graph.
        Screens.until(() -> {
            ((RecyclerView) activity.findViewById(ViewIds.recyclerView)).scrollToPosition(2);
            return Arrays.asList("100%", "75%", "86%").equals(quality(activity));
        });
    }

    @Test
    public void sleepStagesShowForNightsWithoutPhaseMinutes() {
        // Three nights from 22:00, the last one ending yesterday, with REM minutes only: no awake,
        // light or deep time.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 22);
        day.set(Calendar.MINUTE, 0);
        for (int daysAgo = 4; daysAgo > 1; daysAgo--) {
            SavedNights.save(day.getTimeInMillis() - daysAgo * 24 * 60 * SavedNights.MINUTE, SleepPhase.REM, 420);
        }
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        Screens.tapTab(activity, "Trends");
        Screens.until(() -> Screens.shown(activity, "Hooray!"));
        RecyclerView list = activity.findViewById(ViewIds.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ProgramStart.idle();
        assertTrue(Screens.shown(activity, "Sleep stages"));
    }

    private static void selectTab(MainActivity activity, int position) {
        ((TabLayout) activity.findViewById(ViewIds.tabLayout)).getTabAt(position).select();
        ProgramStart.idle();
    }

    /** Best, worst and average of the sleep quality graph. */
    private static List<String> quality(MainActivity activity) {
        RecyclerView list = activity.findViewById(ViewIds.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View title = row.findViewById(ViewIds.tvTitle);
            if (title != null && "Sleep quality".contentEquals(((android.widget.TextView) title).getText())) {
                return Arrays.asList(Screens.text(row, ViewIds.tvFirstSumValue), Screens.text(row, ViewIds.tvSecondSumValue),
                        Screens.text(row, ViewIds.tvThirdSumValue));
            }
        }
        return null;
    }
}
