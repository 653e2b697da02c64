/*
 * Builds the use-case layer on top of the storage interfaces that AppProviders creates. Each
 * method takes one or more of those interfaces and passes them straight to a new use-case object,
 * so a use case never chooses its own repository. Six alarm use cases take only an
 * AlarmDataSource, and four playlist ones take only an ItemOrderRepository. Two methods also take
 * a TimeProvider. A factory such as RouterFactory resolves the dependency and calls the matching
 * method on each injection.
 */
package app.di.factory;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.alarm.usecase.DeleteAlarmByIdUseCase;
import app.alarm.usecase.GetAlarmByIdUseCase;
import app.alarm.usecase.GetAlarmsUseCase;
import app.alarm.usecase.SaveNewAlarmUseCase;
import app.alarm.usecase.SetAlarmEnabledUseCase;
import app.alarm.usecase.UpdateAlarmUseCase;
import app.alarm.store.AlarmStatusStore;
import app.alarm.data.AlarmDataSource;
import app.alarm.data.AlarmTimeDataSource;
import app.alarm.data.ItemDataSource;
import app.alarm.data.ItemOrderRepository;
import app.alarm.data.SleepNoteDataSource;
import app.alarm.data.SleepNoteRepository;
import app.alarm.data.SleepRepository;
import app.alarm.data.SnoreDataSource;
import app.sleeptimer.data.AddPlaylistTracks;
import app.sleeptimer.data.GetAllPlaylistTracks;
import app.sleeptimer.data.GetPlaylistById;
import app.sleeptimer.data.RemovePlaylistTracks;
import sleep.session.SleepSessionSource;
import app.alarm.schedule.AlarmScheduleLoader;
import app.stats.weekly.SleepCyclesUseCase;
import app.stats.weekly.GetSleepsUseCase;
import app.stats.weekly.GetSleepsWithNotesUseCase;
import app.stats.weekly.WeekStatsUseCase;
import app.playlist.usecase.AlarmStatusUseCase;

public class PresenterModule {
    /**
     * SetAlarmEnabledUseCase takes the same AlarmDataSource type as the update, delete, get-by-id,
     * get-all and save use cases below. All six therefore read and write through one storage
     * interface.
     */
    static SetAlarmEnabledUseCase createSyncPresenter(AlarmDataSource alarmDataSource) {
        return new SetAlarmEnabledUseCase(alarmDataSource);
    }

    /**
     * SleepSessionSource is built from a SleepRepository alone. The sleep-list and weekly-stats
     * use cases below take the same repository type.
     */
    static SleepSessionSource createViewPresenter(SleepRepository sleepRepository) {
        return new SleepSessionSource(sleepRepository);
    }

    /**
     * RouterFactory calls this method on each get(), passing the ItemOrderRepository from its
     * provider.
     */
    static AddPlaylistTracks createRouter(ItemOrderRepository itemOrderRepository) {
        return new AddPlaylistTracks(itemOrderRepository);
    }

    static SleepCyclesUseCase createScheduleTask(AlarmTimeDataSource alarmTimeDataSource) {
        return new SleepCyclesUseCase(alarmTimeDataSource);
    }

    /**
     * Takes the same three data sources as createScheduleView, in the same order. The two methods
     * differ only in the use-case class they construct.
     */
    static GetSleepsUseCase createSchedulePresenter(SleepRepository sleepRepository, SleepNoteDataSource sleepNoteDataSource, SleepNoteRepository sleepNoteRepository) {
        return new GetSleepsUseCase(sleepRepository, sleepNoteDataSource, sleepNoteRepository);
    }

    /**
     * One of the two methods that also need a TimeProvider, paired here with a SleepRepository.
     * createTimerPresenter pairs it with an ItemDataSource instead.
     */
    static WeekStatsUseCase createAlarmPresenter(SleepRepository sleepRepository, TimeProvider timeProvider) {
        return new WeekStatsUseCase(sleepRepository, timeProvider);
    }

    static AlarmScheduleLoader createTimerPresenter(ItemDataSource itemDataSource, TimeProvider timeProvider) {
        return new AlarmScheduleLoader(itemDataSource, timeProvider);
    }


    static UpdateAlarmUseCase createSyncWorker(AlarmDataSource alarmDataSource) {
        return new UpdateAlarmUseCase(alarmDataSource);
    }


    /**
     * This is the only method here that is not static, so calling it needs a PresenterModule
     * instance.
     */
    AlarmStatusUseCase createSyncHelper(AlarmStatusStore alarmStatusStore) {
        return new AlarmStatusUseCase(alarmStatusStore);
    }

    static GetPlaylistById createRouterView(ItemOrderRepository itemOrderRepository) {
        return new GetPlaylistById(itemOrderRepository);
    }

    static GetSleepsWithNotesUseCase createScheduleView(SleepRepository sleepRepository, SleepNoteDataSource sleepNoteDataSource, SleepNoteRepository sleepNoteRepository) {
        return new GetSleepsWithNotesUseCase(sleepRepository, sleepNoteDataSource, sleepNoteRepository);
    }

    static DeleteAlarmByIdUseCase createSyncTask(AlarmDataSource alarmDataSource) {
        return new DeleteAlarmByIdUseCase(alarmDataSource);
    }

    static GetAllPlaylistTracks createRouterTask(ItemOrderRepository itemOrderRepository) {
        return new GetAllPlaylistTracks(itemOrderRepository);
    }

    static GetAlarmByIdUseCase createSyncJob(AlarmDataSource alarmDataSource) {
        return new GetAlarmByIdUseCase(alarmDataSource);
    }

    static RemovePlaylistTracks createRouterJob(ItemOrderRepository itemOrderRepository) {
        return new RemovePlaylistTracks(itemOrderRepository);
    }

    static GetAlarmsUseCase createSyncListener(AlarmDataSource alarmDataSource) {
        return new GetAlarmsUseCase(alarmDataSource);
    }

    static SaveNewAlarmUseCase createSyncObserver(AlarmDataSource alarmDataSource) {
        return new SaveNewAlarmUseCase(alarmDataSource);
    }
}
