/*
 * Drives the sleep-tracking screen by connecting an AlarmScreen view to streams of alarm status,
 * tracking status, sleep-timer state, the playlist and an AlarmScheduleLoader list, all delivered
 * on mainScheduler. onAttach and onStart start those streams once through startObservers, and
 * onStop or onStopTrackingClick release them through disposeSubscriptions, so the next start
 * subscribes afresh. Sleep-timer edits made in the bottom sheet go into currentState, while
 * originalState mirrors what was last written to TimerSettings. applyChanges commits currentState
 * into originalState and the settings, and revertChanges rolls currentState back. A static
 * PresenterState snapshot carries unapplied edits across a detach, such as a visit to
 * AddMusicFragment, and the next onAttach restores it and then clears it.
 */
package app.alarm.view;

import android.content.Context;
import android.os.Bundle;
import android.util.LongSparseArray;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import com.brivirel.gm.data.domain.entity.SleepMetrics;
import com.brivirel.gm.data.impl.parcelable.MusicTrackMapper;
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelable;
import com.brivirel.gm.sleep.impl.service.SleepController;
import com.brivirel.gm.sleeptimer.impl.SleepTimerMusicPlayer.PlayerState;

import app.base.Analytics;
import app.alarm.usecase.GetAlarmByIdUseCase;
import app.core.prefs.ClockTicker;
import app.ui.navigation.MainNavigator;
import app.sound.SoundCatalog;
import app.motion.TrackingStatus;
import app.motion.TrackingStatusHolder;
import app.premium.PremiumPrefs;
import app.gm.stats.ui.SleepDetailFragment;
import app.core.ui.timer.settings.SleepTimerType;
import app.playlist.TimerSettings;
import app.playlist.TimerSettings.TimerPlaylistMode;
import app.settings.fragment.AddMusicFragment;
import app.main.core.sleeptimer.engine.SleepTimerController;
import app.sleeptimer.data.GetAllPlaylistTracks;
import app.sleeptimer.data.SleepTimerSettingsState;
import app.sleeptimer.data.SleepTimerStatus;
import sleep.tracker.SleepSession;
import sleep.tracker.event.NightMusicPlayerEvent;
import sleep.tracker.event.NightstandOpenedEvent;
import app.sleep.ui.InactivityWatcher;
import app.playlist.usecase.AlarmStatusUseCase;
import app.playlist.usecase.RemoveTemporaryPlaylistUseCase;
import app.playlist.usecase.SaveTemporaryPlaylistUseCase;
import e.f.a.util.Holder;
import e.f.a.util.PermissionHelper;
import e.f.a.util.TimeFormatter;
import app.util.log.Logger;
import app.alarm.schedule.AlarmScheduleLoader;
import app.sleep.view.BasePresenter;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Mutable fields are written by stream callbacks delivered on mainScheduler and read synchronously
 * by the click and lifecycle handlers.
 */
public final class SleepTrackingPresenter extends BasePresenter {
    /**
     * Static, so it outlives this presenter and is shared by every instance; saveState writes it,
     * and onAttach reads it once and then sets it back to null.
     */
    private static PresenterState savedState;
    /**
     * Last value from alarmStatusUseCase. It is null before the first emission, after a stream
     * error and after onDetach; updateAlarmSubscription decides from it whether an alarm lookup
     * runs.
     */
    private AlarmStatus alarmStatus;
    /**
     * Alarm loaded for the current dismissed status; it stays null while that lookup has not
     * delivered, which updateAlarmSubscription uses to tell a pending request from a finished one.
     */
    private Alarm alarm;
    /**
     * Supplies the sleep start time to onStopTrackingClick. It is seeded synchronously in
     * onAttach, then updated by observeTracking, and it is null after a tracking error or
     * onDetach, in which case a stop click only turns on the smart alarm.
     */
    private TrackingStatus trackingStatus;
    /**
     * Latest timer state; the play and pause handlers leave the player alone while this is still
     * null.
     */
    private SleepTimerStatus sleepTimerStatus;
    /**
     * Set when the timer reports completion and cleared when playback is started again, so that
     * the next logged play event reads Replay instead of Play.
     */
    private boolean replay;
    /**
     * Mirrors the inactivity watcher's last report, so onStop knows whether it must switch the
     * view back.
     */
    private boolean liteModeActive;
    /**
     * Bag for the long-lived stream subscriptions; null means the observers are not running, which
     * is the guard startObservers checks.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Alarm lookup, kept outside the bag because updateAlarmSubscription replaces it whenever the
     * status names a different alarm.
     */
    private io.reactivex.disposables.Disposable alarmDisposable;
    /**
     * Ten-minute timer started in onStart; onStop disposes it, so the event is logged only while
     * the screen stays started.
     */
    private io.reactivex.disposables.Disposable timeoutDisposable;
    /**
     * Pending four-second timer from scheduleAutoHide; non-null means showTimeline has not yet run
     * for the repeat dialog.
     */
    private io.reactivex.disposables.Disposable autoHideDisposable;
    /**
     * True only while the player reports Playing; it is recomputed on every timer status.
     */
    private boolean playing;
    /**
     * Playlist stream, tracked separately so that observePlaylist can drop an old subscription
     * before it makes a new one.
     */
    private io.reactivex.disposables.Disposable playlistDisposable;
    /**
     * Copied from the clicked sound's isSelected() in onNoiseClick; onSaveClick uses it to hold
     * back applying a noise for non-premium users.
     */
    private boolean selectedNoiseIsPremium;
    /**
     * Whether the player was not playing when the bottom sheet opened; it is read on collapse.
     */
    private boolean wasStopped;
    /**
     * Whether the player was playing when the bottom sheet opened; if playback has stopped by the
     * time the sheet closes, or when revertChanges finds nothing changed, the timer is started
     * again.
     */
    private boolean resumeFadeIn;
    private boolean bottomSheetVisible;
    private final AlarmScheduleLoader getWeatherUseCase;
    private final AlarmStatusUseCase alarmStatusUseCase;
    private final GetAlarmByIdUseCase getAlarmUseCase;
    private final RemoveTemporaryPlaylistUseCase removeTemporaryTracksUseCase;
    private final SaveTemporaryPlaylistUseCase saveTemporaryTracksUseCase;
    private final TrackingStatusHolder sleepTrackingObserver;
    private final SleepTimerController sleepTimerController;
    private final SleepController sleepServiceLauncher;
    private final ClockTicker timeObserver;
    private final io.reactivex.Scheduler mainScheduler;
    private final TimerSettings settings;
    private final PermissionHelper permissionUtil;
    private final InactivityWatcher liteModeManager;
    private final SleepSession sleepStatsCollector;
    private final TimeFormatter timeFormatter;
    private final SoundCatalog builtInSounds;
    private final GetAllPlaylistTracks getPlaylistUseCase;
    private final MainNavigator navigator;
    private final AdsController adManager;
    private final MusicTrackMapper musicTrackParcelableMapper;
    private final PremiumPrefs inAppPrefs;
    private final Context context;
    /**
     * Latest playlist; it starts empty in the constructor so that isEmpty checks and iteration
     * work before the first emission.
     */
    private List<? extends SleepFactorItem> tracks;
    /**
     * Sleep-timer settings as last written to TimerSettings; revertChanges resets currentState
     * from it.
     */
    private SleepTimerSettingsState originalState;
    /**
     * Working state edited through the setters reached by getSettingsState(); it differs from
     * originalState while bottom-sheet edits are unapplied.
     */
    private SleepTimerSettingsState currentState;

    public SleepTrackingPresenter(AlarmScheduleLoader getWeatherUseCase,
                                  AlarmStatusUseCase alarmStatusUseCase,
                                  GetAlarmByIdUseCase getAlarmUseCase,
                                  RemoveTemporaryPlaylistUseCase removeTemporaryTracksUseCase,
                                  SaveTemporaryPlaylistUseCase saveTemporaryTracksUseCase,
                                  TrackingStatusHolder sleepTrackingObserver,
                                  SleepTimerController sleepTimerController,
                                  SleepController sleepServiceLauncher,
                                  ClockTicker timeObserver,
                                  io.reactivex.Scheduler mainScheduler,
                                  TimerSettings settings,
                                  PermissionHelper permissionUtil,
                                  InactivityWatcher liteModeManager,
                                  SleepSession sleepStatsCollector,
                                  TimeFormatter timeFormatter,
                                  SoundCatalog builtInSounds,
                                  GetAllPlaylistTracks getPlaylistUseCase,
                                  MainNavigator navigator,
                                  AdsController adManager,
                                  MusicTrackMapper musicTrackParcelableMapper,
                                  PremiumPrefs inAppPrefs,
                                  Context context) {
        super();
        this.getWeatherUseCase = getWeatherUseCase;
        this.alarmStatusUseCase = alarmStatusUseCase;
        this.getAlarmUseCase = getAlarmUseCase;
        this.removeTemporaryTracksUseCase = removeTemporaryTracksUseCase;
        this.saveTemporaryTracksUseCase = saveTemporaryTracksUseCase;
        this.sleepTrackingObserver = sleepTrackingObserver;
        this.sleepTimerController = sleepTimerController;
        this.sleepServiceLauncher = sleepServiceLauncher;
        this.timeObserver = timeObserver;
        this.mainScheduler = mainScheduler;
        this.settings = settings;
        this.permissionUtil = permissionUtil;
        this.liteModeManager = liteModeManager;
        this.sleepStatsCollector = sleepStatsCollector;
        this.timeFormatter = timeFormatter;
        this.builtInSounds = builtInSounds;
        this.getPlaylistUseCase = getPlaylistUseCase;
        this.navigator = navigator;
        this.adManager = adManager;
        this.musicTrackParcelableMapper = musicTrackParcelableMapper;
        this.inAppPrefs = inAppPrefs;
        this.context = context;
        this.tracks = CollectionsKt.emptyList();
        SleepTimerType timerType = this.settings.getTimerMusicType();
        TimerPlaylistMode playlistMode = this.settings.getTimerPlaylistMode();
        int duration = this.settings.getTimerDuration();
        long noiseId = this.settings.getTimerNoise();
        // Both states start from the persisted timer settings, so nothing counts as changed until
        // the user edits something.
        this.originalState = new SleepTimerSettingsState(timerType, playlistMode, duration, noiseId);
        this.currentState = SleepTimerSettingsState.copy$default(this.originalState, null, null, 0, 0L, 15, null);
    }

    /**
     * Commits the working settings. It writes each field of currentState into TimerSettings,
     * restarts the countdown when playing, makes originalState match currentState, logs a play
     * event and refreshes the name label. Saving temporary tracks is started first but finishes
     * asynchronously, and its callback calls revertChanges(true).
     */
    private final void applyChanges() {
        this.saveTemporaryTracks();
        TimerSettings timerSettings = this.settings;
        timerSettings.setTimerMusicType(this.getSettingsState().getSleepTimerType());
        timerSettings.setTimerPlaylistMode(this.getSettingsState().getPlaylistMode());
        timerSettings.setTimerDuration(this.getSettingsState().getSleepTimerDuration());
        timerSettings.setTimerNoise(this.getSettingsState().getNoiseId());
        if (this.playing) {
            this.sleepTimerController.restartCountdown();
        }

        // From here on revertChanges finds no difference, so a later revert keeps these values.
        this.originalState = SleepTimerSettingsState.copy$default(this.getSettingsState(), null, null, 0, 0L, 15, null);
        if (this.playing) {
            // Logged as Play, or as Replay when the last run completed and playback has not been
            // restarted since.
            this.logSleepEvent(true);
        }

        // The playing track's name is shown only while music is playing; otherwise the configured sound's name
        SleepTimerStatus status = this.sleepTimerStatus;
        String name;
        if (status != null) {
            if (status.isMusic() && this.playing) {
                SleepFactorItem track = status.getTrack();
                if (track != null) {
                    name = track.getDefaultName();
                    if (name == null) {
                        name = this.resolveSoundName();
                    }
                } else {
                    name = this.resolveSoundName();
                }
            } else {
                name = this.resolveSoundName();
            }
            if (name == null) {
                name = this.resolveSoundName();
            }
        } else {
            name = this.resolveSoundName();
        }

        // Passes the noise id from currentState together with the playing flag; revertChanges
        // shows the same label through showAlarmName, which takes no flag.
        this.getView().showAlarmNameWithFlag(this.getSettingsState().getNoiseId(), name, this.playing);
    }

    /**
     * The listener stores the reported state and enables or disables the alarm control with it.
     * Attach runs in onAttach and on every bottom-sheet collapse; detach runs when the sheet
     * expands, when onAttach restores a snapshot, and in onDetach.
     */
    private final void attachInactivityWatcher() {
        this.liteModeManager.attach(true, new InactivityWatcher.InactivityListener() {
            @Override
            public final void onStateChanged(boolean active) {
                SleepTrackingPresenter.this.liteModeActive = active;
                SleepTrackingPresenter.this.getView().setAlarmEnabled(SleepTrackingPresenter.this.liteModeActive);
            }
        });
    }

    /**
     * Disposes the bag and both separately held subscriptions and sets each to null, so the next
     * startObservers call builds everything again; a second call finds all three fields null and
     * does nothing.
     */
    private final void disposeSubscriptions() {
        io.reactivex.disposables.CompositeDisposable bag = this.disposables;
        if (bag != null) {
            bag.dispose();
        }

        this.disposables = null;
        io.reactivex.disposables.Disposable alarmSubscription = this.alarmDisposable;
        if (alarmSubscription != null) {
            alarmSubscription.dispose();
        }

        this.alarmDisposable = null;
        io.reactivex.disposables.Disposable playlistSubscription = this.playlistDisposable;
        if (playlistSubscription != null) {
            playlistSubscription.dispose();
        }

        this.playlistDisposable = null;
    }

    /**
     * Label for the sound configured in currentState: the music resource string for Music,
     * otherwise the resolved name of the noise catalog entry. LongSparseArray.get yields null for
     * an id that is not in the catalog, and that null is passed to resolveName as it is.
     */
    private final String resolveSoundName() {
        String name;
        if (this.getSettingsState().getSleepTimerType() == SleepTimerType.Music) {
            name = this.context.getString(com.cxinc.app.sxv3.R.string.music_for_sleep);
        } else {
            name = SleepFactorItem.resolveName(this.builtInSounds.getNoiseSounds().get(this.getSettingsState().getNoiseId()), this.context);
        }

        return name;
    }

    /**
     * Each emission updates the field and the view and then re-evaluates the alarm lookup. On
     * error the status is treated as null, which also drops any lookup. The 10 ms debounce
     * collapses a burst of emissions into the last one.
     */
    private final void observeAlarmStatus() {
        io.reactivex.disposables.Disposable subscription = this.alarmStatusUseCase.execute().debounce(10L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(this.mainScheduler).subscribe(new Consumer<AlarmStatus>() {
            @Override
            public final void accept(AlarmStatus status) {
                SleepTrackingPresenter.this.setAlarmStatus(status);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                Logger.error(error, error.getMessage());
                SleepTrackingPresenter.this.setAlarmStatus(null);
            }
        });
        // startObservers creates the bag before any observe method runs, so in that path the check
        // always finds a bag.
        io.reactivex.disposables.CompositeDisposable bag = this.disposables;
        if (bag != null) {
            bag.add(subscription);
        }

    }

    /**
     * Subscribes only when no bag exists, so the calls from both onAttach and onStart start the
     * five streams once per started period; disposeSubscriptions resets the bag to null, which
     * allows the next start.
     */
    private final void startObservers() {
        if (this.disposables == null) {
            // Created before the observe calls because they add their subscriptions to it.
            this.disposables = new io.reactivex.disposables.CompositeDisposable();
            this.observeAlarmStatus();
            this.observeWeather();
            this.observeTracking();
            this.observeSleepTimer();
            this.observePlaylist();
        }
    }

    /**
     * Stores every list in tracks but refreshes the view only while the timer is active and set to
     * Music; under Noise the list is kept for a later switch to the Music tab.
     */
    private final void observePlaylist() {
        io.reactivex.disposables.Disposable previous = this.playlistDisposable;
        if (previous != null) {
            previous.dispose();
        }

        this.playlistDisposable = this.getPlaylistUseCase.execute().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(this.mainScheduler).subscribe(new Consumer<List<? extends SleepFactorItem>>() {
            @Override
            public final void accept(List<? extends SleepFactorItem> list) {
                SleepTrackingPresenter.this.tracks = list;
                if (SleepTrackingPresenter.this.settings.isTimerActive() && SleepTrackingPresenter.this.getSettingsState().getSleepTimerType() == SleepTimerType.Music) {
                    SleepTrackingPresenter.this.updatePlaylist();
                }

            }
        });
    }

    /**
     * Records the status, sets replay on a completed status, and recomputes playing and the
     * controls through setTimerStatus.
     */
    private final void observeSleepTimer() {
        io.reactivex.disposables.Disposable subscription = this.sleepTimerController.observeState().debounce(10L, TimeUnit.MILLISECONDS).observeOn(this.mainScheduler).subscribe(new Consumer<SleepTimerStatus>() {
            @Override
            public final void accept(SleepTimerStatus status) {
                SleepTrackingPresenter.this.sleepTimerStatus = status;
                // replay then stays set until onPlayClick or a restart after the bottom sheet
                // closes clears it; further completed statuses leave it as it is.
                if (status.isCompleted() && !SleepTrackingPresenter.this.replay) {
                    SleepTrackingPresenter.this.replay = true;
                }

                SleepTrackingPresenter.this.setTimerStatus(status);
            }
        });
        io.reactivex.disposables.CompositeDisposable bag = this.disposables;
        if (bag != null) {
            bag.add(subscription);
        }

    }

    /**
     * Caches each tracking status for onStopTrackingClick and shows it; on error both the cache
     * and the view get null, so a later stop click skips the navigation.
     */
    private final void observeTracking() {
        io.reactivex.disposables.Disposable subscription = this.sleepTrackingObserver.getStatusStream().debounce(10L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(this.mainScheduler).subscribe(new Consumer<TrackingStatus>() {
            @Override
            public final void accept(TrackingStatus status) {
                SleepTrackingPresenter.this.trackingStatus = status;
                SleepTrackingPresenter.this.getView().showAlarmSettings(status);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                SleepTrackingPresenter.this.trackingStatus = null;
                SleepTrackingPresenter.this.getView().showAlarmSettings(null);
                Logger.error(error, error.getMessage());
            }
        });
        io.reactivex.disposables.CompositeDisposable bag = this.disposables;
        if (bag != null) {
            bag.add(subscription);
        }

    }

    /**
     * Results go to showPlaylistItems, and on error the view gets null.
     */
    private final void observeWeather() {
        // 6 forecast entries, three hours apart
        io.reactivex.disposables.Disposable subscription = this.getWeatherUseCase.executeWithParams(new AlarmScheduleLoader.Params(6, 10800000L)).debounce(10L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(this.mainScheduler).subscribe(new Consumer<List<SleepMetrics>>() {
            @Override
            public final void accept(List<SleepMetrics> list) {
                SleepTrackingPresenter.this.getView().showPlaylistItems(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                SleepTrackingPresenter.this.getView().showPlaylistItems(null);
                Logger.error(error, error.getMessage());
            }
        });
        io.reactivex.disposables.CompositeDisposable bag = this.disposables;
        if (bag != null) {
            bag.add(subscription);
        }

    }

    /**
     * Keeps the alarm lookup in line with alarmStatus: no lookup for a null status or for one that
     * is not dismissed, and one lookup for status.getFiredAt() once the status is dismissed.
     * Example: a dismissed status with id 7 while alarm 7 is loaded returns early; if the status
     * then names id 9, the old request is disposed and a lookup for 9 starts, and alarm keeps 7
     * until that lookup answers.
     */
    private final void updateAlarmSubscription() {
        AlarmStatus status = this.alarmStatus;
        if (status == null) {
            io.reactivex.disposables.Disposable subscription = this.alarmDisposable;
            if (subscription != null) {
                subscription.dispose();
            }

            this.alarmDisposable = null;
            return;
        }

        // The shown alarm is reset only when a lookup existed, since setAlarm is reached only from
        // a lookup's callbacks.
        if (!status.isDismissed()) {
            io.reactivex.disposables.Disposable subscription = this.alarmDisposable;
            if (subscription != null) {
                subscription.dispose();
                this.alarm = null;
                this.getView().showAlarm(null);
            }

            this.alarmDisposable = null;
            return;
        }

        // Keep the running request while it is still loading or already holds the same alarm
        if (this.alarmDisposable != null) {
            // No alarm yet means the lookup is either still pending or delivered none; in both
            // cases it is kept.
            if (this.alarm == null) {
                return;
            }

            long statusAlarmId = status.getFiredAt();
            Alarm currentAlarm = this.alarm;
            if (currentAlarm != null && statusAlarmId == currentAlarm.getId()) {
                return;
            }
        }

        // Reached when no request exists yet, or when the status now names a different alarm id.
        // The old request is dropped and a new one starts for status.getFiredAt().
        io.reactivex.disposables.Disposable subscription = this.alarmDisposable;
        if (subscription != null) {
            subscription.dispose();
        }

        // Both outcomes go through setAlarm, so the field and the view follow the latest lookup
        // result, with null after an error.
        this.alarmDisposable = this.getAlarmUseCase.executeWithParams(status.getFiredAt()).debounce(10L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(this.mainScheduler).subscribe(new Consumer<Holder<Alarm>>() {
            @Override
            public final void accept(Holder<Alarm> alarmOptional) {
                SleepTrackingPresenter.this.setAlarm(alarmOptional.getValue());
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                Logger.error(error, error.getMessage());
                SleepTrackingPresenter.this.setAlarm(null);
            }
        });
    }

    /**
     * Only in Noise mode, this passes the resolved name of the selected noise to view.showError;
     * in Music mode the view is left untouched.
     */
    private final void updateNoiseName() {
        if (this.getSettingsState().getSleepTimerType() == SleepTimerType.Noise) {
            AlarmScreen view = this.getView();
            String name = SleepFactorItem.resolveName(this.builtInSounds.getNoiseSounds().get(this.getSettingsState().getNoiseId()), this.context);
            view.showError(name);
        }

    }

    /**
     * Shows the playlist with the working playlist mode, or calls hideProgress when there are no
     * tracks.
     */
    private final void updatePlaylist() {
        if (!this.tracks.isEmpty()) {
            this.getView().showPlaylist(this.tracks, this.getSettingsState().getPlaylistMode());
        } else {
            this.getView().hideProgress();
        }

    }

    /**
     * Only when settings.shouldShowSnoreWarning() holds, this shows the repeat dialog now and
     * calls showTimeline four seconds later, replacing any earlier pending timer. onPauseClick,
     * onWarningClosed and onStop cancel the timer and call showTimeline themselves.
     */
    private final void scheduleAutoHide() {
        if (this.settings.shouldShowSnoreWarning()) {
            io.reactivex.disposables.Disposable previous = this.autoHideDisposable;
            if (previous != null) {
                previous.dispose();
            }

            this.autoHideDisposable = io.reactivex.Single.timer(4L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<Long>() {
                @Override
                public final void accept(Long tick) {
                    // Cleared first, so onStop and the click handlers see no pending timer and do
                    // not call showTimeline a second time.
                    SleepTrackingPresenter.this.autoHideDisposable = null;
                    SleepTrackingPresenter.this.getView().showTimeline();
                }
            }).subscribe();
            this.getView().showRepeatDialog();
        }

    }

    private final void setAlarm(Alarm newAlarm) {
        this.alarm = newAlarm;
        this.getView().showAlarm(newAlarm);
    }

    /**
     * The field must hold the new status before updateAlarmSubscription reads it.
     */
    private final void setAlarmStatus(AlarmStatus newStatus) {
        this.alarmStatus = newStatus;
        this.getView().showAlarmStatus(newStatus);
        this.updateAlarmSubscription();
    }

    /**
     * playing is set before the view calls and is the value that applyChanges, onPlayClick and the
     * bottom-sheet handlers read; the control calls follow settings.isTimerActive(), not the
     * player state.
     */
    private final void setTimerStatus(SleepTimerStatus status) {
        this.playing = status.getPlayerState() == PlayerState.Playing;
        if (this.settings.isTimerActive()) {
            this.getView().onAlarmDeleted();
            if (this.settings.shouldShowNewTrackingLabel()) {
                this.getView().showDeleteDialog();
            }
        } else {
            this.getView().disableControls();
        }

        this.getView().showPlaylistUiModel(status);
    }

    /**
     * Logs a NightMusicPlayerEvent. Type and duration come from currentState, but the noise name
     * comes from the persisted timer noise. Example: Noise, 30 minutes, a play with replay set
     * gives the noise's default name, "30" and "Replay"; a pause gives "Pause" whatever replay
     * holds.
     */
    private final void logSleepEvent(boolean play) {
        String melody;
        if (this.getSettingsState().getSleepTimerType() == SleepTimerType.Music) {
            melody = "My Music";
        } else {
            SleepFactorItem track = this.builtInSounds.getNoiseSounds().get(this.settings.getTimerNoise());
            melody = track.getDefaultName();
        }

        int duration = this.getSettingsState().getSleepTimerDuration();
        String action = play ? (this.replay ? "Replay" : "Play") : "Pause";
        String durationText = String.valueOf(duration);
        BrivirelSdk.logEvent(new NightMusicPlayerEvent(melody, durationText, action));
    }

    /**
     * The smart-alarm flag is set on every click. The rest needs a known tracking status, because
     * its sleep start time is the argument to SleepDetailFragment. Subscriptions are dropped
     * before the timer and monitoring stop, so their callbacks end first.
     */
    @Override
    public void onStopTrackingClick() {
        this.sleepStatsCollector.setSmartAlarmOn(true);
        TrackingStatus status = this.trackingStatus;
        if (status != null) {
            this.disposeSubscriptions();
            this.sleepTimerController.stop();
            this.sleepServiceLauncher.stopMonitoring();
            MainNavigator mainNavigator = this.navigator;
            SleepDetailFragment next = SleepDetailFragment.newInstance(status.getSleepStartTime());
            mainNavigator.showFragmentAnimated(next, true);
        }

    }

    /**
     * Saves the temporary playlist tracks on io. When that completes, it calls
     * revertChanges(true), which removes any track still marked enabled and reconciles
     * currentState with originalState.
     */
    @Override
    public void saveTemporaryTracks() {
        this.addDisposable(this.saveTemporaryTracksUseCase.execute().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(this.mainScheduler).subscribe(new Consumer<Void>() {
            @Override
            public final void accept(Void ignored) {
                SleepTrackingPresenter.this.revertChanges(true);
            }
        }));
    }

    @Override
    public void decreaseTimerDuration() {
        // Step down to the previous multiple of 5 minutes, not below 5
        int next = this.getSettingsState().getSleepTimerDuration() - 5;
        // Example: 20 gives 15; 5 gives 0, which the check below raises to 5.
        int newDuration = next - next % 5;
        if (newDuration < 5) {
            newDuration = 5;
        }

        // Only the working state changes; TimerSettings and the running countdown keep the old
        // value until applyChanges.
        this.getSettingsState().setSleepTimerDuration(newDuration);
        AlarmScreen view = this.getView();
        String text = this.timeFormatter.formatMinutes(newDuration);
        view.showTimerDuration(text);
    }

    @Override
    public void increaseTimerDuration() {
        // Step up to the next multiple of 5 minutes, not above 45
        int next = this.getSettingsState().getSleepTimerDuration() + 5;
        // Example: 23 gives 28, which rounds down to 25; 45 gives 50, which is capped back to 45.
        int newDuration = next - next % 5;
        if (newDuration > 45) {
            newDuration = 45;
        }

        this.getSettingsState().setSleepTimerDuration(newDuration);
        AlarmScreen view = this.getView();
        String text = this.timeFormatter.formatMinutes(newDuration);
        view.showTimerDuration(text);
    }

    @Override
    public void stopSleepTimer() {
        this.sleepTimerController.stop();
    }

    /**
     * Snapshots the working settings, sheet visibility and premium flag into the static
     * savedState, overwriting any earlier snapshot. It is called before AddMusicFragment is shown
     * and when a non-premium user saves a premium noise.
     */
    public void saveState() {
        PresenterState state = new PresenterState(this.isBottomSheetVisible(), this.getSettingsState().getSleepTimerType(), this.getSettingsState().getPlaylistMode(), this.getSettingsState().getSleepTimerDuration(), this.getSettingsState().getNoiseId(), this.selectedNoiseIsPremium);
        savedState = state;
    }

    /**
     * Starts playback at that position without touching currentState, so playing a track does not
     * count as an unapplied edit.
     */
    @Override
    public void onMusicTrackClick(int position) {
        this.sleepTimerController.startWithMusic(position);
    }

    /**
     * Unlike a track click, a noise click changes the noiseId in currentState, so if it is not
     * applied, revertChanges sees an edit and stops the timer.
     */
    @Override
    public void onNoiseClick(SleepFactorItem sound, int position) {
        this.getSettingsState().setNoiseId(sound.getId());
        this.selectedNoiseIsPremium = sound.isSelected();
        this.sleepTimerController.startWithNoise(position);
    }

    protected void setSettingsState(SleepTimerSettingsState state) {
        this.currentState = state;
    }

    /**
     * Blocks ads under the tag "Sleep tracking", which onDetach unblocks with the same string. It
     * then starts the timer and the observers before restoring any saved edits.
     */
    @Override
    public void onAttach(AlarmScreen view, Object argument, Bundle bundle) {
        super.onAttach(view, argument, bundle);
        this.adManager.block("Sleep tracking");
        this.attachInactivityWatcher();
        this.sleepTimerController.start();
        // blockingFirst waits on the calling thread until the tracking stream emits, so
        // trackingStatus is set before onAttach returns; an error from the stream is thrown here.
        this.trackingStatus = (TrackingStatus) this.sleepTrackingObserver.getStatusStream().blockingFirst();
        this.startObservers();
        // With a snapshot present, the inactivity watcher attached above is detached again, as it
        // is while the sheet is open.
        PresenterState state = savedState;
        if (state != null) {
            this.setBottomSheetVisible(state.isBottomSheetVisible());
            this.selectedNoiseIsPremium = state.isSelectedNoiseIsPremium();
            this.getSettingsState().setPlaylistMode(state.getPlaylistMode());
            this.getSettingsState().setSleepTimerType(state.getSleepTimerType());
            this.getSettingsState().setNoiseId(state.getNoiseId());
            this.getSettingsState().setSleepTimerDuration(state.getSleepTimerDuration());
            if (view != null) {
                view.hideEmptyState();
            }
            this.liteModeManager.detach();
        }

        // Cleared unconditionally, so a snapshot is applied at most once.
        savedState = null;
        // The tutorial step runs only when the sheet is closed, when the bundle is null or allows
        // it through "is_can_show_tutorial", and while the tutorial setting is on. A bundle
        // without that key counts as false. The view receives the result of the record-audio
        // permission check.
        if (!this.isBottomSheetVisible() && (bundle == null || bundle.getBoolean("is_can_show_tutorial")) && this.settings.isShowTutorial()) {
            this.getView().setLoading(this.permissionUtil.hasRecordAudioPermission());
        }

        this.updateNoiseName();
    }

    /**
     * Rolls back unapplied edits. The first track whose isEnabled() is true is handled as a
     * temporary one. If resetSource is false, the method only calls enableControls and returns,
     * leaving the edits in place. If resetSource is true, it starts removing the temporary tracks,
     * whose callback calls revertChanges(true) again, and meanwhile continues with the settings
     * comparison below.
     */
    @Override
    public void revertChanges(boolean resetSource) {
        Iterator<? extends SleepFactorItem> iterator = this.tracks.iterator();
        SleepFactorItem temporaryTrack = null;
        while (iterator.hasNext()) {
            SleepFactorItem track = iterator.next();
            if (track.isEnabled()) {
                temporaryTrack = track;
                break;
            }
        }

        if (temporaryTrack != null) {
            if (!resetSource) {
                this.getView().enableControls();
                return;
            }

            this.addDisposable(this.removeTemporaryTracksUseCase.execute().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(this.mainScheduler).subscribe(new Consumer<Void>() {
                @Override
                public final void accept(Void ignored) {
                    SleepTrackingPresenter.this.revertChanges(true);
                }
            }));
        }

        // When the settings differ, a changed type or noise id stops the timer, the controller's
        // playlist mode is restored, currentState is reset from originalState and the labels are
        // redrawn. Example: original Noise id 3 against current Noise id 4 stops the timer, while
        // a changed duration alone does not.
        if (!this.getSettingsState().equals(this.originalState)) {
            if (this.originalState.getSleepTimerType() != this.getSettingsState().getSleepTimerType() || this.originalState.getNoiseId() != this.getSettingsState().getNoiseId()) {
                this.sleepTimerController.stop();
            }

            // Cleared so that a later bottom-sheet collapse does not restart a timer this revert
            // has just stopped.
            this.resumeFadeIn = false;
            this.sleepTimerController.setPlaylistMode(this.originalState.getPlaylistMode());
            this.setSettingsState(SleepTimerSettingsState.copy$default(this.originalState, null, null, 0, 0L, 15, null));
            this.getView().showAlarmName(this.getSettingsState().getNoiseId(), this.resolveSoundName());
            AlarmScreen view = this.getView();
            String text = this.timeFormatter.formatMinutes(this.getSettingsState().getSleepTimerDuration());
            view.showTimerDuration(text);
        } else {
            // Nothing changed, so the label is refreshed as in applyChanges. If playback was
            // running when the sheet opened but has since stopped, it is started again as a fresh
            // Play.
            SleepTimerStatus status = this.sleepTimerStatus;
            String name;
            if (status != null) {
                if (status.isMusic() && this.playing) {
                    SleepFactorItem track = status.getTrack();
                    if (track != null) {
                        name = track.getDefaultName();
                        if (name == null) {
                            name = this.resolveSoundName();
                        }
                    } else {
                        name = this.resolveSoundName();
                    }
                } else {
                    name = this.resolveSoundName();
                }
                if (name == null) {
                    name = this.resolveSoundName();
                }
            } else {
                name = this.resolveSoundName();
            }

            this.getView().showAlarmName(this.getSettingsState().getNoiseId(), name);
            if (this.resumeFadeIn && !this.playing) {
                this.replay = false;
                this.sleepTimerController.startIfStopped();
            }
        }

    }

    /**
     * Only changes the working type: 0 selects Noise, 1 selects Music, and any other index is
     * ignored. Neither case starts playback.
     */
    @Override
    public void onTabSelected(int currentTab) {
        switch(currentTab) {
        case 0:
            this.getSettingsState().setSleepTimerType(SleepTimerType.Noise);
            this.getView().showEmptyState();
            break;
        case 1:
            this.getSettingsState().setSleepTimerType(SleepTimerType.Music);
            this.updatePlaylist();
        }

    }

    /**
     * The permission request is always shown; the tutorial flag is turned off only when the caller
     * asks for it.
     */
    @Override
    public void onRequestPermission(boolean dismissTutorial) {
        this.getView().showPermissionRequest();
        if (dismissTutorial) {
            this.settings.setShowTutorial(false);
        }

    }

    public void setBottomSheetVisible(boolean visible) {
        this.bottomSheetVisible = visible;
    }

    /**
     * Counts a back press as user activity for the inactivity watcher before the base handling
     * decides the result.
     */
    @Override
    public boolean onBackPressed() {
        this.liteModeManager.onTouchStart();
        return super.onBackPressed();
    }

    /**
     * Clears the cached stream values and releases ads and the watcher; the subscriptions
     * themselves are disposed in onStop and onStopTrackingClick, not here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.adManager.unblock("Sleep tracking");
        this.liteModeManager.detach();
        this.trackingStatus = null;
        this.alarmStatus = null;
        this.alarm = null;
        this.sleepTimerStatus = null;
    }

    /**
     * Redraws the duration and pushes the working playlist mode to the controller, opens the main
     * screen if the sleep service is not running, and then starts the observers, the clock ticker
     * and the noise list. The watcher gets onTouchEnd here, while user interaction and back
     * presses send it onTouchStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        AlarmScreen view = this.getView();
        String text = this.timeFormatter.formatMinutes(this.getSettingsState().getSleepTimerDuration());
        view.showTimerDuration(text);
        this.sleepTimerController.setPlaylistMode(this.getSettingsState().getPlaylistMode());
        if (!this.sleepServiceLauncher.isRunning()) {
            // Execution continues after this call, so the rest of the setup still runs.
            this.navigator.openMainScreen();
        }

        this.startObservers();
        this.timeObserver.start(new ClockTicker.TimeChangeListener() {
            @Override
            public final void onTick(int hours, int minutes, int seconds) {
                SleepTrackingPresenter.this.getView().setAlarmTime(hours, minutes, seconds);
            }
        });
        this.liteModeManager.onTouchEnd();
        // Single.timer runs on RxJava's computation scheduler by default; if the screen stays
        // started for ten minutes, a NightstandOpenedEvent is logged once.
        this.timeoutDisposable = io.reactivex.Single.timer(10L, TimeUnit.MINUTES).doOnSuccess(new Consumer<Long>() {
            @Override
            public final void accept(Long tick) {
                SleepTrackingPresenter.this.timeoutDisposable = null;
                BrivirelSdk.logEvent(new NightstandOpenedEvent());
            }
        }).subscribe();
        AlarmScreen currentView = this.getView();
        LongSparseArray<SleepFactorItem> noiseTracks = this.builtInSounds.getNoiseSounds();
        currentView.showAlarmList(noiseTracks, this.getSettingsState().getNoiseId(), this.isPremium());
    }

    /**
     * Undoes onStart. A pending auto-hide is cancelled and showTimeline is called so the dialog is
     * not left up, the ten-minute timer and the watcher are stopped, the view leaves lite mode if
     * it was in it, the sleep timer is stopped, and all subscriptions and the ticker are released.
     */
    @Override
    public void onStop() {
        super.onStop();
        io.reactivex.disposables.Disposable autoHide = this.autoHideDisposable;
        if (autoHide != null) {
            autoHide.dispose();
            this.getView().showTimeline();
        }

        this.autoHideDisposable = null;
        io.reactivex.disposables.Disposable timeout = this.timeoutDisposable;
        if (timeout != null) {
            timeout.dispose();
        }

        this.liteModeManager.stop();
        if (this.liteModeActive) {
            this.liteModeActive = false;
            this.getView().setAlarmEnabled(false);
        }

        this.sleepTimerController.stop();
        this.disposeSubscriptions();
        this.timeObserver.stop();
    }

    /**
     * Saves a snapshot first so that onAttach can restore the working settings after the music
     * screen; the current tracks are handed over as parcelables.
     */
    @Override
    public void onAddMusicClick() {
        this.saveState();
        MainNavigator mainNavigator = this.navigator;
        AddMusicFragment.Companion fragmentFactory = AddMusicFragment.Companion;
        List<MusicTrackParcelable> list = this.musicTrackParcelableMapper.toParcelableList((List<SleepFactorItem>) this.tracks);
        mainNavigator.showFragment(fragmentFactory.newInstance(list, false, true));
    }

    /**
     * Cycles REPEAT_ALL to REPEAT_ONE to SHUFFLE and back to REPEAT_ALL, updating the controller
     * at once and currentState with it. originalState keeps the old mode, so revertChanges can
     * push it back. A mode outside these three cases changes nothing.
     */
    @Override
    public void onPlaylistModeClick() {
        TimerPlaylistMode mode = this.getSettingsState().getPlaylistMode();
        switch(mode) {
        case REPEAT_ALL:
            this.sleepTimerController.setPlaylistMode(TimerPlaylistMode.REPEAT_ONE);
            this.getSettingsState().setPlaylistMode(TimerPlaylistMode.REPEAT_ONE);
            break;
        case SHUFFLE:
            this.sleepTimerController.setPlaylistMode(TimerPlaylistMode.REPEAT_ALL);
            this.getSettingsState().setPlaylistMode(TimerPlaylistMode.REPEAT_ALL);
            break;
        case REPEAT_ONE:
            this.sleepTimerController.setPlaylistMode(TimerPlaylistMode.SHUFFLE);
            this.getSettingsState().setPlaylistMode(TimerPlaylistMode.SHUFFLE);
        }

    }

    @Override
    public void dismissNewTrackingLabel() {
        this.settings.dismissNewTrackingLabel();
        this.updateNoiseName();
    }

    /**
     * Returns the live working object itself, so setters called on the result edit currentState
     * directly.
     */
    @Override
    public SleepTimerSettingsState getSettingsState() {
        return this.currentState;
    }

    @Override
    public boolean isBottomSheetVisible() {
        return this.bottomSheetVisible;
    }

    @Override
    public boolean isPremium() {
        return this.inAppPrefs.isPremium();
    }

    @Override
    public void applyAndClose() {
        this.applyChanges();
        this.setBottomSheetVisible(false);
        this.getView().openSettings();
    }

    @Override
    public void onUserInteraction() {
        this.liteModeManager.onTouchStart();
    }

    /**
     * When a non-premium user has a premium noise selected in Noise mode, this saves a snapshot
     * and tracks the screen instead of applying, and the edits stay unapplied in currentState. In
     * every other case the edits are applied at once.
     */
    @Override
    public void onSaveClick() {
        if (!this.isPremium() && this.getSettingsState().getSleepTimerType() == SleepTimerType.Noise && this.selectedNoiseIsPremium) {
            this.saveState();
            Analytics.trackScreen("NightMusicMenu");
        } else {
            this.applyChanges();
        }

    }

    /**
     * Example: if the sheet opened while stopped (wasStopped true) and closes while playing,
     * auto-hide is scheduled; if it opened while playing (resumeFadeIn true) and closes while
     * stopped, the timer is restarted as a fresh Play. resumeFadeIn is then cleared, so the
     * restart happens at most once per opening.
     */
    @Override
    public void onBottomSheetCollapsed() {
        this.setBottomSheetVisible(false);
        this.attachInactivityWatcher();
        if (this.playing && this.wasStopped) {
            this.scheduleAutoHide();
        }

        if (this.resumeFadeIn && !this.playing) {
            this.replay = false;
            this.sleepTimerController.startIfStopped();
        }

        this.resumeFadeIn = false;
    }

    /**
     * Records the player state at opening time for onBottomSheetCollapsed and revertChanges, and
     * detaches the inactivity watcher while the sheet is open.
     */
    @Override
    public void onBottomSheetExpanded() {
        this.wasStopped = !this.playing;
        this.setBottomSheetVisible(true);
        this.liteModeManager.detach();
        this.resumeFadeIn = this.playing;
    }

    /**
     * The pause is logged and sent to the controller only once a timer status is known; the
     * auto-hide timer is always cancelled and the timeline shown.
     */
    @Override
    public void onPauseClick() {
        if (this.sleepTimerStatus != null) {
            this.logSleepEvent(false);
            this.sleepTimerController.pause();
        }

        io.reactivex.disposables.Disposable autoHide = this.autoHideDisposable;
        if (autoHide != null) {
            autoHide.dispose();
        }

        this.autoHideDisposable = null;
        this.getView().showTimeline();
    }

    /**
     * In Music mode with no tracks, play only scrolls the view up. Otherwise, once a status is
     * known, the event is logged before replay is cleared, so a play after a completed run is
     * logged as Replay. An active timer is resumed, an inactive one is started, and the auto-hide
     * sequence begins.
     */
    @Override
    public void onPlayClick() {
        if (this.getSettingsState().getSleepTimerType() == SleepTimerType.Music && this.tracks.isEmpty()) {
            this.getView().scrollToTop();
        } else {
            SleepTimerStatus status = this.sleepTimerStatus;
            if (status != null) {
                this.logSleepEvent(true);
                this.replay = false;
                if (status.isActive()) {
                    this.sleepTimerController.resume();
                } else {
                    this.sleepTimerController.startIfStopped();
                }

                this.scheduleAutoHide();
            }
        }

    }

    /**
     * Cancels the auto-hide timer, shows the timeline at once and records the dismissal in
     * settings.
     */
    @Override
    public void onWarningClosed() {
        io.reactivex.disposables.Disposable autoHide = this.autoHideDisposable;
        if (autoHide != null) {
            autoHide.dispose();
        }

        this.autoHideDisposable = null;
        this.getView().showTimeline();
        this.settings.dismissSnoreWarning();
    }

    /**
     * Immutable snapshot of the working settings, sheet visibility and premium flag, held in
     * savedState from saveState until the next onAttach.
     */
    private static final class PresenterState {
        private final boolean isBottomSheetVisible;
        private final SleepTimerType sleepTimerType;
        private final TimerPlaylistMode playlistMode;
        private final int sleepTimerDuration;
        private final long noiseId;
        private final boolean selectedNoiseIsPremium;

        public PresenterState(boolean isBottomSheetVisible, SleepTimerType sleepTimerType, TimerPlaylistMode playlistMode, int sleepTimerDuration, long noiseId, boolean selectedNoiseIsPremium) {
            this.isBottomSheetVisible = isBottomSheetVisible;
            this.sleepTimerType = sleepTimerType;
            this.playlistMode = playlistMode;
            this.sleepTimerDuration = sleepTimerDuration;
            this.noiseId = noiseId;
            this.selectedNoiseIsPremium = selectedNoiseIsPremium;
        }

        public final long getNoiseId() {
            return this.noiseId;
        }

        public final TimerPlaylistMode getPlaylistMode() {
            return this.playlistMode;
        }

        public final boolean isSelectedNoiseIsPremium() {
            return this.selectedNoiseIsPremium;
        }

        public final int getSleepTimerDuration() {
            return this.sleepTimerDuration;
        }

        public final SleepTimerType getSleepTimerType() {
            return this.sleepTimerType;
        }

        /**
         * Value equality over all six fields; the same reference returns true at once.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PresenterState) {
                    PresenterState state = (PresenterState) other;
                    if (this.isBottomSheetVisible == state.isBottomSheetVisible && this.sleepTimerType == state.sleepTimerType && this.playlistMode == state.playlistMode && this.sleepTimerDuration == state.sleepTimerDuration && this.noiseId == state.noiseId && this.selectedNoiseIsPremium == state.selectedNoiseIsPremium) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public final boolean isBottomSheetVisible() {
            return this.isBottomSheetVisible;
        }

        /**
         * Combines the six fields with multiplier 31. The long noiseId is reduced to an int by
         * xoring its high and low halves, so 5 stays 5 and 1L<<32 becomes 1.
         */
        @Override
        public int hashCode() {
            int result = (this.isBottomSheetVisible ? 1 : 0) * 31;
            result = (result + (this.sleepTimerType != null ? this.sleepTimerType.hashCode() : 0)) * 31;
            result = ((result + (this.playlistMode != null ? this.playlistMode.hashCode() : 0)) * 31 + this.sleepTimerDuration) * 31;
            long id = this.noiseId;
            return (result + (int) (id ^ id >>> 32)) * 31 + (this.selectedNoiseIsPremium ? 1 : 0);
        }

        @Override
        public String toString() {
            return "State(isBottomSheetVisible=" + this.isBottomSheetVisible + ", sleepTimerType=" + this.sleepTimerType + ", playlistMode=" + this.playlistMode + ", sleepTimerDuration=" + this.sleepTimerDuration + ", noiseId=" + this.noiseId + ", selectedNoiseIsPremium=" + this.selectedNoiseIsPremium + ")";
        }
    }
}
