/*
 * Runs a sleep timer: it picks a track source (user music or noise), hands it to the player once
 * the source has loaded, counts down the configured duration and then stops playback, publishing a
 * status snapshot after each change. The start methods set the flags, call applySource, then
 * startCountdown, push the end time to the player, publish, and finally start the service
 * launcher. The stop and expiry paths reset the source, stop the player, publish and stop the
 * launcher. Loading is asynchronous: the source reports back through onSuccess or onFailure, and
 * the player's callbacks republish state. Most public methods lock this instance, and Java
 * monitors are reentrant, so a start method can call stop and applySource while it already holds
 * the lock.
 */
package app.main.core.sleeptimer.engine;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import com.brivirel.gm.sleeptimer.impl.SleepTimerMusicPlayer;
import com.brivirel.gm.sleeptimer.impl.providers.PlaylistProviderFactory;
import com.brivirel.gm.sleeptimer.impl.providers.SleepTimerSoundsFactory;

import app.core.ui.timer.settings.SleepTimerType;
import app.playlist.TimerSettings;
import app.playback.loader.PlaylistLoader;
import app.playback.loader.TrackLoader;
import app.sleeptimer.data.SleepTimerStatus;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class SleepTimerController
  implements TrackLoader.Listener, SleepTimerMusicPlayer.PlaybackListener
{
  /**
   * Holds the latest status. As a BehaviorSubject it replays the last value to each new
   * subscriber, and the constructor publishes once, so an observer gets a status as soon as it
   * subscribes.
   */
  private final BehaviorSubject<SleepTimerStatus> stateSubject;
  private final SleepTimerMusicPlayer player;
  private final TimerSettings settings;
  private final PlaylistProviderFactory userMusicSourceFactory;
  private final SleepTimerSoundsFactory noiseSourceFactory;
  private final TimeProvider timeProvider;
  private final SleepTimerServiceLauncher serviceLauncher;
  private final Scheduler mainScheduler;
  /**
   * True from a start method until stop or expiry. pause, resume and startIfStopped act on it.
   * These fields are volatile so that unlocked readers, such as publishState, onSuccess and the
   * countdown callback, see writes made under the lock.
   */
  private volatile boolean isRunning;
  private volatile TimerSettings.TimerPlaylistMode playlistMode;
  private volatile SleepTimerType sourceType;
  /**
   * Decides whether onSuccess starts playback or only installs the playlist. start() clears it to
   * load without playing.
   */
  private volatile boolean isMusicSelected;
  private volatile boolean isPaused;
  /**
   * Absolute end time in timeProvider milliseconds; 0 means no countdown is pending.
   */
  private volatile long endTimeMillis;
  /**
   * The loader whose onSuccess result is used; once it is cleared to null, a late success is
   * ignored.
   */
  private volatile TrackLoader currentSource;
  /**
   * The pending expiry timer, if any; each new countdown disposes the previous one so that at most
   * one expiry stays pending.
   */
  private volatile Disposable timerDisposable;
  
  public SleepTimerController(SleepTimerMusicPlayer player, TimerSettings settings, PlaylistProviderFactory userMusicSourceFactory, SleepTimerSoundsFactory noiseSourceFactory, TimeProvider timeProvider, SleepTimerServiceLauncher sleepTimerServiceLauncher, Scheduler mainScheduler)
  {
    this.player = player;
    this.settings = settings;
    this.userMusicSourceFactory = userMusicSourceFactory;
    this.noiseSourceFactory = noiseSourceFactory;
    this.timeProvider = timeProvider;
    this.serviceLauncher = sleepTimerServiceLauncher;
    this.mainScheduler = mainScheduler;
    // Defaults to true so that a load triggered after construction plays once it is ready.
    this.isMusicSelected = true;
    this.sourceType = SleepTimerType.Noise;
    BehaviorSubject<SleepTimerStatus> subject = BehaviorSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.create()");
    this.stateSubject = subject;
    // The listener is registered before the first publishState, so player callbacks republish from
    // the start.
    this.player.setListener((SleepTimerMusicPlayer.PlaybackListener)this);
    TimerSettings.TimerPlaylistMode mode = this.settings.getTimerPlaylistMode();
    Intrinsics.checkExpressionValueIsNotNull(mode, "settings.playlistMode");
    this.playlistMode = mode;
    // The repeat mode comes from the settings at construction; setPlaylistMode changes it later.
    this.player.setRepeatMode(this.playlistMode);
    publishState();
  }
  
  /**
   * Creates a loader for the requested type, stores it as currentSource and starts loading.
   * startIndex is forwarded to the loader and returns through onSuccess; for example,
   * startWithNoise(3) creates a noise loader and calls start(this, 3).
   */
  private final void applySource(Integer startIndex, SleepTimerType soundType)
  {
    synchronized (this)
    {
      TrackLoader source = null;
      if (soundType != null)
      {
        switch (soundType)
        {
        // Music uses the user-music factory; every other value, Noise included, uses the noise
        // factory.
        case Music: 
          source = this.userMusicSourceFactory.create();
          break;
        default: 
          source = this.noiseSourceFactory.create();
          break;
        }
      }
      // Without a requested type, or when no source was created for it, the type from the settings is used.
      if (source == null) {
        source = this.settings.getTimerMusicType() == SleepTimerType.Music ? 
          this.userMusicSourceFactory.create() : 
          this.noiseSourceFactory.create();
      }
      this.currentSource = source;
      // The reported type comes from the class of the created loader, not from the request, so a
      // loader that is not a PlaylistLoader is reported as Noise.
      this.sourceType = ((this.currentSource instanceof PlaylistLoader) ? SleepTimerType.Music : SleepTimerType.Noise);
      TrackLoader trackLoader = this.currentSource;
      if (trackLoader != null) {
        trackLoader.start((TrackLoader.Listener)this, startIndex);
      }
    }
  }
  
  /**
   * Disposes the pending timer so that stopTimer will not fire, then clears the end time.
   */
  private final void cancelCountdown()
  {
    Disposable disposable = this.timerDisposable;
    if (disposable != null) {
      disposable.dispose();
    }
    this.timerDisposable = null;
    this.endTimeMillis = 0L;
  }
  
  private final void publishState()
  {
    BehaviorSubject<SleepTimerStatus> subject = this.stateSubject;
    SleepFactorItem currentTrack;
    // Snapshot of the flags and the player. The track falls back to the first track when none is
    // current, and the music flag is derived from sourceType.
    SleepTimerStatus status = new SleepTimerStatus(this.isRunning, this.isPaused, this.player.getState(), (currentTrack = this.player.getCurrentTrack()) != null ? currentTrack : this.player.getFirstTrack(), this.endTimeMillis, this.player.getRepeatMode(), this.player.hasTracks(), this.player.hasQueue(), this.sourceType == SleepTimerType.Music, Integer.valueOf(this.player.getCurrentIndex()));
    subject.onNext(status);
  }
  
  /**
   * Sets the end time to now plus the full duration. For example, a setting of 30 gives 30*60*1000
   * = 1,800,000 ms.
   */
  private final void startCountdown()
  {
    long durationMillis = this.settings.getTimerDuration() * 60 * 1000;
    this.endTimeMillis = (this.timeProvider.currentTimeMillis() + durationMillis);
    Disposable disposable = this.timerDisposable;
    if (disposable != null) {
      disposable.dispose();
    }
    // Emits once after the duration and is observed on mainScheduler, so expiry runs stopTimer on
    // that scheduler.
    this.timerDisposable = Observable.timer(durationMillis, TimeUnit.MILLISECONDS).observeOn(this.mainScheduler).subscribe(new Consumer<Long>()
    {
      @Override
      public final void accept(Long tick)
      {
        // The timer has already fired, so the reference is dropped rather than disposed.
        SleepTimerController.this.timerDisposable = null;
        SleepTimerController.this.stopTimer();
      }
    });
  }
  
  /**
   * Expiry path: unlike stop, it runs whether or not isRunning is set, and it leaves isPaused
   * true.
   */
  private final void stopTimer()
  {
    synchronized (this)
    {
      this.isRunning = false;
      this.isPaused = true;
      this.endTimeMillis = 0L;
      TrackLoader trackLoader = this.currentSource;
      if (trackLoader != null) {
        trackLoader.reset();
      }
      this.currentSource = null;
      this.player.stop();
      publishState();
      this.serviceLauncher.stop();
    }
  }
  
  /**
   * Hands out the subject itself, typed as an Observable.
   */
  public final Observable<SleepTimerStatus> observeState()
  {
    synchronized (this)
    {
      BehaviorSubject<SleepTimerStatus> subject = this.stateSubject;
      return subject;
    }
  }
  
  /**
   * A failed load ends the session; stop does nothing if the timer is not running.
   */
  @Override
  public void onFailure()
  {
    stop();
  }
  
  @Override
  public void onStateChanged(SleepTimerMusicPlayer.PlayerState oldState, SleepTimerMusicPlayer.PlayerState newState)
  {
    Intrinsics.checkParameterIsNotNull(oldState, "oldState");
    Intrinsics.checkParameterIsNotNull(newState, "newState");
    publishState();
  }
  
  /**
   * startIndex is the value given to applySource, and null when the start path passed none. If
   * stop cleared currentSource, the result is dropped.
   */
  @Override
  public void onSuccess(Integer startIndex)
  {
    TrackLoader trackLoader = this.currentSource;
    if (trackLoader != null)
    {
      this.player.setPlaylist(trackLoader);
      if (this.isMusicSelected) {
        this.player.play(startIndex);
      } else {
        publishState();
      }
    }
  }
  
  @Override
  public void onTrackChanged(SleepFactorItem track)
  {
    Intrinsics.checkParameterIsNotNull(track, "track");
    publishState();
  }
  
  /**
   * Does nothing while the timer is not running; resume follows the same rule.
   */
  public final void pause()
  {
    synchronized (this)
    {
      if (this.isRunning) {
        this.player.pause();
      }
    }
  }
  
  /**
   * Not locked and does not check isRunning. It restarts the full duration from now; with a
   * 30-minute setting, a call 10 minutes in moves the end to now plus 30 minutes.
   */
  public final void restartCountdown()
  {
    startCountdown();
    this.player.setSleepTimerEndTime(this.endTimeMillis);
    publishState();
  }
  
  public final void resume()
  {
    synchronized (this)
    {
      if (this.isRunning) {
        // Plays with the player's default for the omitted start index.
        this.player.play(null);
      }
    }
  }
  
  /**
   * Applied to the player at once, and applied again by every start method from the stored value.
   */
  public final void setPlaylistMode(TimerSettings.TimerPlaylistMode mode)
  {
    synchronized (this)
    {
      Intrinsics.checkParameterIsNotNull(mode, "mode");
      this.playlistMode = mode;
      this.player.setRepeatMode(this.playlistMode);
      publishState();
    }
  }
  
  /**
   * Only preloads: it sets neither isRunning nor a countdown nor the service, and onSuccess then
   * installs the playlist and publishes without playing.
   */
  public final void start()
  {
    synchronized (this)
    {
      // Loads a new source without starting playback once it is ready.
      this.currentSource = null;
      this.isMusicSelected = false;
      applySource(null, null);
    }
  }
  
  /**
   * Does nothing when the timer is already running. Passing null arguments to applySource makes
   * the source type come from the settings.
   */
  public final void startIfStopped()
  {
    synchronized (this)
    {
      if (!this.isRunning)
      {
        this.isRunning = true;
        this.isPaused = false;
        this.isMusicSelected = true;
        this.player.setRepeatMode(this.playlistMode);
        this.player.setFadeInEnabled(this.settings.isTimerFadeIn());
        this.player.setSleepTimerEnabled(this.settings.isTimerFadeOut());
        // Loading is asynchronous, so the countdown begins while the source is still loading.
        applySource(null, null);
        startCountdown();
        // Must follow startCountdown, which is what sets endTimeMillis.
        this.player.setSleepTimerEndTime(this.endTimeMillis);
        publishState();
        this.serviceLauncher.start();
      }
    }
  }
  
  /**
   * A running timer is fully stopped first, which resets the old source and disposes its timer,
   * before the music source starts at startIndex.
   */
  public final void startWithMusic(int startIndex)
  {
    synchronized (this)
    {
      if (this.isRunning) {
        stop();
      }
      this.isRunning = true;
      this.isPaused = false;
      this.isMusicSelected = true;
      this.player.setRepeatMode(this.playlistMode);
      this.player.setFadeInEnabled(this.settings.isTimerFadeIn());
      this.player.setSleepTimerEnabled(this.settings.isTimerFadeOut());
      applySource(Integer.valueOf(startIndex), SleepTimerType.Music);
      startCountdown();
      this.player.setSleepTimerEndTime(this.endTimeMillis);
      publishState();
      this.serviceLauncher.start();
    }
  }
  
  /**
   * Same sequence as startWithMusic, but it requests a noise source.
   */
  public final void startWithNoise(int startIndex)
  {
    synchronized (this)
    {
      if (this.isRunning) {
        stop();
      }
      this.isRunning = true;
      this.isPaused = false;
      this.isMusicSelected = true;
      this.player.setRepeatMode(this.playlistMode);
      this.player.setFadeInEnabled(this.settings.isTimerFadeIn());
      this.player.setSleepTimerEnabled(this.settings.isTimerFadeOut());
      applySource(Integer.valueOf(startIndex), SleepTimerType.Noise);
      startCountdown();
      this.player.setSleepTimerEndTime(this.endTimeMillis);
      publishState();
      this.serviceLauncher.start();
    }
  }
  
  /**
   * Does nothing when not running. Unlike the expiry path, it resets isPaused to false.
   */
  public final void stop()
  {
    synchronized (this)
    {
      if (this.isRunning)
      {
        this.isRunning = false;
        this.isPaused = false;
        this.endTimeMillis = 0L;
        TrackLoader trackLoader = this.currentSource;
        if (trackLoader != null) {
          trackLoader.reset();
        }
        this.currentSource = null;
        this.player.stop();
        // Disposes the pending timer so that stopTimer cannot fire later for this session.
        cancelCountdown();
        publishState();
        this.serviceLauncher.stop();
      }
    }
  }
}
