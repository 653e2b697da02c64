/*
 * Static builders for the sleep timer's parts, each calling a constructor directly so every call
 * returns a new object. The outputs feed one another. The sounds factory, the playlist provider
 * factory and the service launcher are three of the seven inputs to provideSleepTimerPresenter.
 * The factory classes in this package send their get() calls here.
 */
package app.di.factory;

import android.content.Context;
import android.os.PowerManager;

import app.alarm.data.ItemOrderRepository;
import app.sound.SoundCatalog;
import app.main.core.sleeptimer.engine.SleepTimerController;
import app.main.core.sleeptimer.engine.SleepTimerServiceLauncher;
import app.playlist.TimerSettings;
import e.f.a.util.PermissionHelper;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.sleep.impl.service.WakeLockHolder;
import com.brivirel.gm.sleeptimer.impl.SleepTimerMusicPlayer;
import com.brivirel.gm.sleeptimer.impl.SleepTimerService;
import com.brivirel.gm.sleeptimer.impl.providers.PlaylistProviderFactory;
import com.brivirel.gm.sleeptimer.impl.providers.SleepTimerSoundsFactory;

public class SleepTimerModule {
  static SleepTimerSoundsFactory provideSleepTimerHelper(SoundCatalog settings,
      TimerSettings timer) {
    return new SleepTimerSoundsFactory(settings, timer);
  }

  /**
   * The arguments pass straight through in order. The two Scheduler parameters differ only by
   * position, so callers must put the scheduler before the clock.
   */
  static PlaylistProviderFactory provideSleepTimerController(ItemOrderRepository storage,
      io.reactivex.Scheduler scheduler,
      io.reactivex.Scheduler clock,
      PermissionHelper settings) {
    return new PlaylistProviderFactory(storage, scheduler, clock, settings);
  }

  /**
   * Forwards all seven collaborators to the SleepTimerController constructor in the order it
   * receives them.
   */
  static SleepTimerController provideSleepTimerPresenter(SleepTimerMusicPlayer service,
      TimerSettings playlist,
      PlaylistProviderFactory controller,
      SleepTimerSoundsFactory helper, TimeProvider alarm,
      SleepTimerServiceLauncher binding, io.reactivex.Scheduler clock) {
    return new SleepTimerController(service, playlist, controller, helper, alarm, binding, clock);
  }

  static SleepTimerServiceLauncher provideSleepTimerServiceBinding(Context context) {
    // Returns the nested SleepTimerService.Launcher typed as SleepTimerServiceLauncher.
    return new SleepTimerService.Launcher(context);
  }

  static WakeLockHolder provideSleepWakeLock(Context context) {
    // The label and flag go to WakeLockHolder unchanged; PARTIAL_WAKE_LOCK is the Android level
    // that keeps the CPU running while the screen may turn off.
    return new WakeLockHolder(context, "wake lock for sleep timer",
        PowerManager.PARTIAL_WAKE_LOCK);
  }
}
