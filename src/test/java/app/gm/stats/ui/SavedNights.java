/*
 * Writes nights, their phase samples and snore clips through the app's own factories, so screens
 * read data in exactly the stored form. save runs track then finish: finish works from the record
 * id and end time that track sets. clip needs a saved night for its id and start time. The three
 * accessors build a new repository from the factories on every call.
 */
package app.gm.stats.ui;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProviderImpl;
import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepSample;
import com.brivirel.gm.data.domain.entity.SleepStatus;
import com.brivirel.gm.data.domain.entity.SnoreRecording;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.alarm.data.AlarmTimeDataSource;
import app.alarm.data.SleepRepository;
import app.alarm.data.SnoreDataSource;
import app.di.factory.AlarmTimeDataSourceFactory;
import app.di.factory.GsonStorageFactory;
import app.di.factory.OfferBinderFactory;
import app.di.factory.ProvideSoundCatalogFactory;
import app.di.factory.ProvideTimerSettingsFactory;
import app.di.factory.ReminderMapperFactory;
import app.di.factory.StorageDaoFactory;
import app.di.factory.StorageHelperFactory;
import app.di.factory.StorageRecordFactory;
import app.playlist.TimerSettings;
import app.sleep.alarm.AlarmTimings;
import app.stats.weekly.DeleteAllSleepSnoresUseCase;
import sleep.tracker.SleepSession;

/**
 * Saves nights the way a finished tracking does, through the repositories the app's component
 * builds: the night is opened as SLEEPING, its phases are stored, and the session repository
 * finishes it (totals, debt and quality computed from the phases).
 */
public final class SavedNights {

    /**
     * Milliseconds in a minute. Phase lengths and clip offsets are given in minutes and scaled by
     * this.
     */
    public static final long MINUTE = 60_000L;

    private SavedNights() {
    }

    public static SleepRepository sleeps() {
        return StorageDaoFactory.create(StorageHelperFactory.create()).get();
    }

    public static AlarmTimeDataSource phases() {
        return AlarmTimeDataSourceFactory.create(ReminderMapperFactory.create()).get();
    }

    public static SnoreDataSource snores() {
        return StorageRecordFactory.create(GsonStorageFactory.create(Gson::new)).get();
    }

    /** A snore clip of the night as the recorder leaves it: its file in the app's files and its row. */
    public static SnoreRecording clip(SleepRecord night, int fromMinute, int seconds) throws IOException {
        // The file name joins start and end millis, so clips with different times get different
        // files. For example, clip(night, 30, 40) starts 1 800 000 ms after the night and ends 40
        // 000 ms later.
        SnoreRecording clip = new SnoreRecording();
        clip.setSleepId(night.getRecordId());
        clip.setStartTime(night.getStartTime() + fromMinute * MINUTE);
        clip.setEndTime(clip.getStartTime() + seconds * 1000L);
        clip.setFileName(clip.getStartTime() + "_" + clip.getEndTime() + ".amr");
        clip.setAmplitudes(Arrays.asList(3, 9, 4));
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), clip.getFileName()))) {
            // Writes only the AMR header line with no audio, enough for the file to exist and
            // later be deleted.
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
        }
        // Waits for the save, so the row exists before the caller opens any screen.
        snores().saveSnore(clip).blockingAwait();
        return clip;
    }

    /**
     * Three nights of the week before this one, from 22:00 on its first three days: 6:40, 7:00 and
     * 6:00 asleep (with 20 min awake in the second).
     */
    public static void lastWeek() {
        // Moves to the locale's first day of this week at 22:00, then one week back. Each later
        // night starts one day after the previous.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        day.set(Calendar.HOUR_OF_DAY, 22);
        day.set(Calendar.MINUTE, 0);
        day.add(Calendar.WEEK_OF_YEAR, -1);
        // Phase minutes: 200 + 200 = 400 (6:40); 180 + 240 = 420 (7:00) besides the 20 awake; 120
        // + 240 = 360 (6:00).
        save(day.getTimeInMillis(), SleepPhase.LITE, 200, SleepPhase.DEEP, 200);
        day.add(Calendar.DAY_OF_MONTH, 1);
        save(day.getTimeInMillis(), SleepPhase.LITE, 180, SleepPhase.AWAKE, 20, SleepPhase.DEEP, 240);
        day.add(Calendar.DAY_OF_MONTH, 1);
        save(day.getTimeInMillis(), SleepPhase.LITE, 120, SleepPhase.DEEP, 240);
    }

    /** A finished night from start; phases are (phase, minutes) pairs in order. */
    public static SleepRecord save(long start, Object... phases) {
        return finish(track(start, phases));
    }

    /** A night still being tracked: opened as SLEEPING with its phases stored. */
    public static SleepRecord track(long start, Object... phases) {
        SleepRecord night = new SleepRecord();
        night.setStartTime(start);
        night.setStatus(SleepStatus.SLEEPING);
        // The stored record carries the sleep goal in milliseconds as its sleep score, the default
        // zone's id as its note, and that zone's offset at start, in ms, as its awake minutes.
        night.setSleepScore((int) (settings().getSleepGoal() * MINUTE));
        night.setNote(TimeZone.getDefault().getID());
        night.setAwakeMinutes(TimeZone.getDefault().getOffset(start));
        // The record returned by the save replaces the local one, and its id keys the phase
        // samples below.
        night = sleeps().saveSleep(night).blockingGet();

        List<SleepSample> samples = new ArrayList<>();
        long time = start;
        // phases must alternate a SleepPhase and an Integer count of minutes. An odd count throws
        // ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException. Each sample
        // starts where the previous one ended. For example, start, LITE, 200, DEEP, 200 gives LITE
        // up to start + 12 000 000 ms and DEEP up to start + 24 000 000 ms.
        for (int i = 0; i < phases.length; i += 2) {
            long end = time + (Integer) phases[i + 1] * MINUTE;
            samples.add(SleepSample.create(night.getRecordId(), time, end, 0.5, (SleepPhase) phases[i]));
            time = end;
        }
        phases().saveAlarmTimes(samples).blockingAwait();
        // The end time is set only on the returned object and is not saved; finish passes it on.
        night.setEndTime(time);
        return night;
    }

    /** The session repository finishes the night at the end of its last phase. */
    public static SleepRecord finish(SleepRecord night) {
        Context context = RuntimeEnvironment.getApplication();
        // Builds the session repository on freshly created data sources and hands it the night's
        // id and end time. The record it returns is the finished night.
        return OfferBinderFactory.provide(new TimeProviderImpl(context), settings(), sleeps(), phases(),
                new DeleteAllSleepSnoresUseCase(snores(), RuntimeEnvironment.getApplication()),
                new AlarmTimings(null), new SleepSession()).finishSleep(night.getRecordId(), night.getEndTime());
    }

    /**
     * Supplies the sleep goal that track copies into each new night.
     */
    private static TimerSettings settings() {
        Context context = RuntimeEnvironment.getApplication();
        return ProvideTimerSettingsFactory.create(() -> context, ProvideSoundCatalogFactory.create()).get();
    }
}
