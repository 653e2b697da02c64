/*
 * Creates the sleep-tracking presenter by passing twenty-two collaborators into a new
 * SleepTrackingPresenter. These include alarm and temporary-playlist use cases, the sleep timer
 * and sleep service controllers, an RxJava scheduler, and ads and premium preferences. The result
 * is returned as BasePresenter, so callers see only that interface. The module has no fields, so
 * each call builds a separate presenter. SleepTrackingPresenterFactory supplies every argument.
 */
package app.sleep.di;

import android.content.Context;

import app.alarm.usecase.GetAlarmByIdUseCase;
import app.core.prefs.ClockTicker;
import app.ui.navigation.MainNavigator;
import app.sound.SoundCatalog;
import app.motion.TrackingStatusHolder;
import app.premium.PremiumPrefs;
import app.playlist.TimerSettings;
import app.sleep.view.BasePresenter;
import app.alarm.view.SleepTrackingPresenter;
import app.sleep.ui.InactivityWatcher;
import app.playlist.usecase.AlarmStatusUseCase;
import app.playlist.usecase.RemoveTemporaryPlaylistUseCase;
import app.playlist.usecase.SaveTemporaryPlaylistUseCase;
import app.main.core.sleeptimer.engine.SleepTimerController;
import app.sleeptimer.data.GetAllPlaylistTracks;
import sleep.tracker.SleepSession;
import e.f.a.util.PermissionHelper;
import e.f.a.util.TimeFormatter;
import app.alarm.schedule.AlarmScheduleLoader;
import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.data.impl.parcelable.MusicTrackMapper;
import com.brivirel.gm.sleep.impl.service.SleepController;
import io.reactivex.Scheduler;

/**
 * Stateless, so one instance can serve any number of calls, because the provider method reads no
 * fields.
 */
public final class SleepModule {

    /**
     * Sleep tracking presenter.
     */
    public final BasePresenter provideSleepTrackingPresenter(AlarmScheduleLoader getWeatherUseCase, AlarmStatusUseCase alarmStatusUseCase,
                                                GetAlarmByIdUseCase getAlarmUseCase,
                                                RemoveTemporaryPlaylistUseCase removeTemporaryTracksUseCase,
                                                SaveTemporaryPlaylistUseCase saveTemporaryTracksUseCase,
                                                TrackingStatusHolder sleepTrackingObserver,
                                                SleepTimerController sleepTimerController,
                                                SleepController sleepServiceLauncher, ClockTicker timeObserver, Scheduler mainScheduler,
                                                TimerSettings settings, PermissionHelper permissionUtil,
                                                InactivityWatcher liteModeManager, SleepSession sleepStatsCollector, TimeFormatter timeFormatter, SoundCatalog builtInSounds, GetAllPlaylistTracks getPlaylistUseCase,
                                                MainNavigator navigator, AdsController adManager, MusicTrackMapper musicTrackParcelableMapper, PremiumPrefs inAppPrefs, Context context) {
        // Arguments are forwarded by position, so any added or reordered parameter must be
        // mirrored here, in the SleepTrackingPresenter constructor, and in
        // SleepTrackingPresenterFactory's call. Only the declared return type narrows to
        // BasePresenter; the object itself remains a SleepTrackingPresenter.
        return new SleepTrackingPresenter(getWeatherUseCase, alarmStatusUseCase, getAlarmUseCase,
                removeTemporaryTracksUseCase, saveTemporaryTracksUseCase, sleepTrackingObserver, sleepTimerController,
                sleepServiceLauncher, timeObserver, mainScheduler, settings, permissionUtil,
                liteModeManager, sleepStatsCollector, timeFormatter, builtInSounds, getPlaylistUseCase,
                navigator, adManager, musicTrackParcelableMapper, inAppPrefs, context);
    }
}
