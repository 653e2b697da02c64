/*
 * Round-trips domain entities through the app's Realm-backed stores under Robolectric, with each
 * store made by calling get() on the object its factory returns. Both tests save, read back,
 * assert, delete and assert empty, blocking on every RxJava result so each step finishes before
 * the next starts. Each entity's fields are compared as one list, so a single failure shows every
 * column. The night test keys all child rows (points, phases, clips, note links) on the id its
 * first save returns, so that save must come first.
 */
package app.alarm.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepSample;
import com.brivirel.gm.data.domain.entity.SleepStats;
import com.brivirel.gm.data.domain.entity.SleepStatus;
import com.brivirel.gm.data.domain.entity.SnoreRecording;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di.factory.AlarmTimeDataSourceFactory;
import app.di.factory.ConfigFactory;
import app.di.factory.GsonStorageFactory;
import app.di.factory.ReminderMapperFactory;
import app.di.factory.ScheduleStoreFactory;
import app.di.factory.SleepNoteDataSourceFactory;
import app.di.factory.SleepNoteMapperFactory;
import app.di.factory.SleepNoteRepositoryFactory;
import app.di.factory.StorageDaoFactory;
import app.di.factory.StorageHelperFactory;
import app.di.factory.StorageRecordFactory;
import app.di.factory.StorageRepositoryFactory;
import app.di.factory.StorageStoreFactory;
import app.di.factory.SyncAdapterFactory;
import app.stats.weekly.DeleteSnoreUseCase;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The storage the jobs rest on, built by the app's factories: an alarm, and a night with its
 * points, phases, snore clips and notes, saved, read back and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {

    /**
     * Runs before each test. Realm.init must come before the configuration is built, and the
     * default configuration set here is the one Realm.getDefaultInstance() opens from then on.
     */
    @Before
    public void openStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("storage-test.realm").build());
    }

    @Test
    public void alarmIsSavedReadBackAndDeleted() {
        // Two factory layers: create wires in the schedule store's instance, and get() hands out
        // the data source.
        AlarmDataSource alarms = SyncAdapterFactory.create(ScheduleStoreFactory.getInstance()).get();
        Alarm alarm = new Alarm();
        alarm.setHour(6);
        alarm.setMinute(45);
        alarm.setDays(new WeekDays(0b0011111));
        alarm.setVolume(70);
        alarm.setDuration(9);
        alarm.setVibrate(true);
        alarm.setLabel("Work");
        alarm.setScheduledTime(1000L);
        alarm.setSound(new AlarmSound(3L, "/sounds/birds.ogg", "Birds", true));

        // updateAlarm emits the alarm as saved, and its id is the key both the lookup and the
        // delete below use.
        long id = alarms.updateAlarm(alarm).blockingGet().getId();
        // getAlarmById emits a wrapper rather than the alarm: blockingFirst takes the first
        // emission and getValue unwraps it.
        Alarm stored = alarms.getAlarmById(id).blockingFirst().getValue();

        // List.equals never treats an Integer and a Long as equal, so the expected longs carry the
        // L suffix to match getters returning long, while the bitmask literal stays an int.
        assertEquals(Arrays.asList(6, 45, 0b0011111, 70, 9, true, "Work", 1000L, 3L, "/sounds/birds.ogg", "Birds", true),
                Arrays.asList(stored.getHour(), stored.getMinute(), stored.getDays().toBitmask(), stored.getVolume(),
                        stored.getDuration(), stored.isVibrate(), stored.getLabel(), stored.getScheduledTime(),
                        stored.getSound().getId(), stored.getSound().getUri(), stored.getSound().getName(),
                        stored.getSound().isDefaultSound()));

        alarms.deleteAlarm(id).blockingAwait();
        // The list is empty only if the store held no alarm besides this one, so this step needs
        // the named file to start without alarms.
        assertTrue(alarms.getAlarms().blockingFirst().isEmpty());
    }

    @Test
    public void nightIsSavedReadBackAndDeletedWithWhatHangsOffIt() throws IOException {
        // Each store comes from its own factory pair. The locals name the role each store plays
        // for a night, not the store's type.
        SleepRepository sleeps = StorageDaoFactory.create(StorageHelperFactory.create()).get();
        AlarmRepository points = StorageRepositoryFactory.create(StorageStoreFactory.create()).get();
        AlarmTimeDataSource phases = AlarmTimeDataSourceFactory.create(ReminderMapperFactory.create()).get();
        SnoreDataSource snores = StorageRecordFactory.create(GsonStorageFactory.create(Gson::new)).get();
        SleepNoteRepository notes = SleepNoteRepositoryFactory.create(SleepNoteMapperFactory.create()).get();
        SleepNoteDataSource noteLinks = SleepNoteDataSourceFactory.create(ConfigFactory.create()).get();

        // Every numeric field gets a distinct value, so two columns swapped on save or read would
        // fail the comparison below. getInterruptionCount reads back what setInterruptions wrote.
        SleepRecord night = new SleepRecord();
        night.setStartTime(1_000_000L);
        night.setEndTime(29_800_000L);
        night.setStatus(SleepStatus.COMPLETED);
        night.setQuality(SleepQuality.GOOD);
        night.setNote("Europe/Berlin");
        night.setAwakeMinutes(3_600_000);
        night.setInterruptions(7_200_000);
        night.setCycles(9_000_000);
        night.setLightMinutes(12_000_000);
        night.setRemMinutes(4_000_000);
        night.setWakeCount(2_000_000);
        night.setSleepScore(28_800_000);
        // The saved night's getRecordId is the key every later row and query uses, so this save
        // must run before them.
        long sleepId = sleeps.saveSleep(night).blockingGet().getRecordId();

        // The later point is saved first. The read below expects 1_000_000 before 2_000_000, so
        // the query must sort on that value rather than on insertion order.
        points.saveStats(point(sleepId, 2_000_000L, 2_060_000L, 0.4)).blockingAwait();
        points.saveStats(point(sleepId, 1_000_000L, 1_060_000L, 0.1)).blockingAwait();
        // Both phases go in one batch call and read back in the order given, earliest first.
        phases.saveAlarmTimes(Arrays.asList(
                SleepSample.create(sleepId, 1_000_000L, 5_000_000L, 0.9, SleepPhase.AWAKE),
                SleepSample.create(sleepId, 5_000_000L, 29_800_000L, 0.3, SleepPhase.DEEP))).blockingAwait();
        SnoreRecording clip = new SnoreRecording();
        clip.setSleepId(sleepId);
        clip.setStartTime(6_000_000L);
        clip.setEndTime(6_040_000L);
        clip.setFileName("6000000_6040000.amr");
        clip.setAmplitudes(Arrays.asList(3, 9, 4));
        // Saving the same object twice leaves two rows. The night list counts 2, and after one is
        // deleted 1 remains, so saveSnore inserts a row rather than replacing one.
        snores.saveSnore(clip).blockingAwait();
        snores.saveSnore(clip).blockingAwait();
        // The created note's getTimestamp serves as its id, both for the link and for getByIds.
        long noteId = notes.createSleepNote("Late tea").blockingGet().getTimestamp();
        noteLinks.insertSleepNote(sleepId, noteId).blockingGet();

        SleepRecord stored = sleeps.getSleepById(sleepId).blockingFirst().getValue();
        assertEquals(Arrays.asList(1_000_000L, 29_800_000L, SleepStatus.COMPLETED, SleepQuality.GOOD, "Europe/Berlin",
                        3_600_000, 7_200_000, 9_000_000, 12_000_000, 4_000_000, 2_000_000, 28_800_000),
                Arrays.asList(stored.getStartTime(), stored.getEndTime(), stored.getStatus(), stored.getQuality(),
                        stored.getNote(), stored.getAwakeMinutes(), stored.getInterruptionCount(), stored.getCycles(),
                        stored.getLightMinutes(), stored.getRemMinutes(), stored.getWakeCount(), stored.getSleepScore()));
        // The night list carries the number of snore clips.
        assertEquals(2, sleeps.getAllSleeps().blockingFirst().get(0).getDeepMinutes());

        List<SleepStats> storedPoints = points.getAlarmsById(sleepId).blockingFirst();
        // point() puts the night id in startTime, the start in endTime and the end in duration.
        // Each point therefore reads back as id, start, end, score, with the 1_000_000 point
        // first.
        assertEquals(Arrays.asList(sleepId, 1_000_000L, 1_060_000L, 0.1, sleepId, 2_000_000L, 2_060_000L, 0.4),
                Arrays.asList(storedPoints.get(0).getStartTime(), storedPoints.get(0).getEndTime(),
                        storedPoints.get(0).getDuration(), storedPoints.get(0).getScore(),
                        storedPoints.get(1).getStartTime(), storedPoints.get(1).getEndTime(),
                        storedPoints.get(1).getDuration(), storedPoints.get(1).getScore()));

        // SleepSample.create's two times and its confidence come back from getEndTime, getDuration
        // and getConfidence. The first phase therefore reads 1_000_000, 5_000_000, 0.9.
        List<SleepSample> storedPhases = phases.getAlarmTimes(sleepId).blockingFirst();
        assertEquals(Arrays.asList(1_000_000L, 5_000_000L, 0.9, SleepPhase.AWAKE, 5_000_000L, 29_800_000L, 0.3, SleepPhase.DEEP),
                Arrays.asList(storedPhases.get(0).getEndTime(), storedPhases.get(0).getDuration(),
                        storedPhases.get(0).getConfidence(), storedPhases.get(0).getPhase(),
                        storedPhases.get(1).getEndTime(), storedPhases.get(1).getDuration(),
                        storedPhases.get(1).getConfidence(), storedPhases.get(1).getPhase()));

        // get(0) may be either of the two identical rows; every asserted field matches both.
        SnoreRecording storedClip = snores.getSnoresBySleep(sleepId).blockingFirst().get(0);
        assertEquals(Arrays.asList(sleepId, 6_000_000L, 6_040_000L, "6000000_6040000.amr", Arrays.asList(3, 9, 4)),
                Arrays.asList(storedClip.getSleepId(), storedClip.getStartTime(), storedClip.getEndTime(),
                        storedClip.getFileName(), storedClip.getAmplitudes()));
        // Deleting one clip removes its recording file and its row.
        File recording = new File(RuntimeEnvironment.getApplication().getFilesDir(), storedClip.getFileName());
        // createNewFile returns true only if it made the file, so the file exists just before the
        // delete and its absence afterwards comes from the use case.
        assertTrue(recording.createNewFile());
        // ignoreElements drops whatever the use case emits, and blockingAwait waits for it to
        // complete.
        new DeleteSnoreUseCase(snores, RuntimeEnvironment.getApplication())
                .executeWithParams(storedClip.getId()).ignoreElements().blockingAwait();
        assertFalse(recording.exists());
        // Two rows minus the deleted one leaves 1.
        assertEquals(1, snores.getSnoresBySleep(sleepId).blockingFirst().size());

        // The link query must return exactly the one note id linked above.
        assertEquals(Collections.singletonList(noteId), noteLinks.getSleepNoteIds(sleepId).blockingGet());
        SleepNote storedNote = notes.getByIds(Collections.singletonList(noteId)).blockingGet().get(0);
        assertEquals("Late tea", storedNote.getBody());

        // As the app deletes a night: its clips, its phases, the night; points and note links go
        // with their own deletes.
        snores.deleteSnoresBySleep(sleepId).blockingAwait();
        phases.deleteAlarmTimes(sleepId).blockingAwait();
        sleeps.deleteById(sleepId).blockingAwait();
        // Points are deleted by the night's id, the same value point() stored in their startTime.
        points.deleteById(sleepId).blockingAwait();
        notes.deleteById(noteId).blockingAwait();

        assertTrue(sleeps.getAllSleeps().blockingFirst().isEmpty());
        assertTrue(points.getAlarmsById(sleepId).blockingFirst().isEmpty());
        assertTrue(phases.getAlarmTimes(sleepId).blockingFirst().isEmpty());
        assertTrue(snores.getSnoresBySleep(sleepId).blockingFirst().isEmpty());
        // No call here removes the link itself, so it must go with one of the deletes above.
        assertTrue(noteLinks.getSleepNoteIds(sleepId).blockingGet().isEmpty());
        // getAll is empty only if this note was the only one in the store.
        assertTrue(notes.getAll().blockingFirst().isEmpty());
    }

    /**
     * Builds a point with each value placed one setter along: sleepId into setStartTime, start
     * into setEndTime, end into setDuration. This is the layout the read-back assertion expects.
     */
    private static SleepStats point(long sleepId, long start, long end, double score) {
        SleepStats point = new SleepStats();
        point.setStartTime(sleepId);
        point.setEndTime(start);
        point.setDuration(end);
        point.setScore(score);
        return point;
    }
}
