/*
 * Builds the storage layer from static provider methods. The no-argument methods create mapper
 * objects. Each repository or data-source method takes one such mapper, or a Context and a Gson,
 * and wraps it in a concrete class returned behind an interface type. Callers obtain the mapper
 * first and pass it in, so a repository never creates its own; SyncAdapterFactory, for example,
 * receives its AlarmMapper through a Provider. Every call constructs a new object, and none of
 * these methods keep state.
 */
package app.di.factory;

import android.content.Context;

import com.brivirel.gm.data.impl.parcelable.MusicTrackMapper;
import com.google.gson.Gson;

import app.alarm.store.AlarmStatusRepository;
import app.alarm.store.AlarmStatusStore;
import app.data.mapper.AlarmMapper;
import app.data.mapper.AmplitudeListMapper;
import app.data.mapper.ListItemMapper;
import app.data.mapper.ReminderMapper;
import app.data.mapper.SleepAlarmMapper;
import app.data.mapper.SleepNoteMapper;
import app.data.mapper.SleepRecordMapper;
import app.data.mapper.SleepStatMapper;
import app.data.mapper.TagMapper;
import app.alarm.data.AlarmDataSource;
import app.alarm.data.AlarmRepository;
import app.alarm.data.AlarmTimeDataSource;
import app.alarm.data.ItemDataSource;
import app.alarm.data.ItemOrderRepository;
import app.alarm.data.ItemRepository;
import app.alarm.data.RealmAlarmDataSource;
import app.alarm.data.PointStore;
import app.alarm.data.RealmAlarmTimeDataSource;
import app.alarm.data.RealmItemOrderRepository;
import app.alarm.data.SleepNoteDataSource;
import app.alarm.data.RealmSleepNoteRepository;
import app.alarm.data.SleepNoteRepository;
import app.alarm.data.SleepNoteRepositoryRealm;
import app.alarm.data.SleepRepository;
import app.alarm.data.SleepRepositoryRealm;
import app.alarm.data.SnoreDataSource;
import app.alarm.data.SnoreRepository;

public class AppProviders {
    /**
     * Both arguments go straight into the AlarmStatusRepository constructor. provideSerializer
     * also takes a Gson, so one Gson binding can serve both.
     */
    static AlarmStatusStore provideDataStore(Context context, Gson gson) {
        return new AlarmStatusRepository(context, gson);
    }

    /**
     * Callers depend only on the ItemDataSource interface. ItemRepository does the work, using the
     * SleepStatMapper that provideFilterCache creates.
     */
    static ItemDataSource provideFilterAdapter(SleepStatMapper sleepStatMapper) {
        return new ItemRepository(sleepStatMapper);
    }

    static SleepRepository provideDataStoreAdapter(SleepRecordMapper sleepRecordMapper) {
        return new SleepRepositoryRealm(sleepRecordMapper);
    }

    static SleepNoteDataSource provideEntityAdapter(TagMapper tagMapper) {
        return new RealmSleepNoteRepository(tagMapper);
    }

    static SnoreDataSource provideGsonAdapter(AmplitudeListMapper amplitudeListMapper) {
        return new SnoreRepository(amplitudeListMapper);
    }

    /**
     * Returns a PointStore typed as AlarmRepository. Its SleepAlarmMapper comes from
     * provideQueryCache.
     */
    static AlarmRepository provideSyncSource(SleepAlarmMapper sleepAlarmMapper) {
        return new PointStore(sleepAlarmMapper);
    }

    static AlarmDataSource provideSyncAdapter(AlarmMapper alarmMapper) {
        return new RealmAlarmDataSource(alarmMapper);
    }

    /**
     * Overloaded with the ReminderMapper version below. Java chooses between them by the static
     * type of the argument, so a ListItemMapper yields the item-order repository.
     */
    static ItemOrderRepository provideSyncClient(ListItemMapper listItemMapper) {
        return new RealmItemOrderRepository(listItemMapper);
    }

    static SleepNoteRepository provideQueryAdapter(SleepNoteMapper sleepNoteMapper) {
        return new SleepNoteRepositoryRealm(sleepNoteMapper);
    }

    /**
     * Shares its name with the ListItemMapper overload above. A ReminderMapper argument selects
     * this version, which returns an AlarmTimeDataSource.
     */
    static AlarmTimeDataSource provideSyncClient(ReminderMapper reminderMapper) {
        return new RealmAlarmTimeDataSource(reminderMapper);
    }

    static AlarmMapper provideSyncState() {
        return new AlarmMapper();
    }

    static AmplitudeListMapper provideSerializer(Gson gson) {
        return new AmplitudeListMapper(gson);
    }

    static ListItemMapper provideSyncTarget() {
        return new ListItemMapper();
    }

    /**
     * MusicTrackMapper comes from a different package than the other mappers, but it is created
     * the same way, with no arguments. ParcelableFactory calls this method.
     */
    static MusicTrackMapper provideSyncSerializer() {
        return new MusicTrackMapper();
    }

    static SleepNoteMapper provideEntityCache() {
        return new SleepNoteMapper();
    }

    static SleepRecordMapper provideDataCache() {
        return new SleepRecordMapper();
    }

    static ReminderMapper provideSyncConfig() {
        return new ReminderMapper();
    }

    static TagMapper provideObserverCache() {
        return new TagMapper();
    }

    static SleepStatMapper provideFilterCache() {
        return new SleepStatMapper();
    }

    static SleepAlarmMapper provideQueryCache() {
        return new SleepAlarmMapper();
    }
}
