package app.gm.stats.ui;

import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.start.ProgramStart;

@RunWith(RobolectricTestRunner.class)
public class Explore {
    @Test
    public void explore() throws Exception {
        ProgramStart.startPastOnboarding();
        SleepRecord night = SavedNights.track(System.currentTimeMillis() - 8 * 3600_000L, SleepPhase.LITE, 200, SleepPhase.DEEP, 200);
        SavedNights.sleeps().getSleepById(night.getRecordId()).subscribe(h -> System.out.println("DBG emit " + (h.getValue() == null ? null : h.getValue().getStatus())));
        for (int i = 0; i < 5; i++) ProgramStart.idle();
        SavedNights.finish(night);
        for (int i = 0; i < 5; i++) ProgramStart.idle();
        System.out.println("DBG done");
    }
}
