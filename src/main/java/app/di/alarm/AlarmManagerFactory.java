/*
 * Supplies AlarmController instances to the dependency graph. Each get() takes one object from
 * each of the seven providers and hands them, in a fixed order, to
 * AlarmModule.provideAlarmManager, which builds a new controller with new on every call. The
 * providers are set once in the constructor and never reassigned, so the factory keeps no other
 * state. If the module method returns null, Preconditions.checkNotNull turns that into a
 * NullPointerException.
 */
package app.di.alarm;

import com.brivirel.gm.alarm.impl.AlarmScheduler;
import com.brivirel.gm.alarm.impl.AlarmStatusListener;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.ring.impl.AlarmRinger;
import com.brivirel.gm.ring.impl.RingStateHolder;

import e.f.a.a.alarmcontrol.AlarmController;
import app.main.core.alarm.alarmrepo.AlarmRepository;
import app.main.core.sleeptimer.engine.SleepTimerController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmManagerFactory implements Factory<AlarmController> {
  /**
   * Field names follow the parameter names of AlarmModule.provideAlarmManager, not the types they
   * hold: this one yields the AlarmRepository, alarmSchedulerProvider yields an
   * AlarmStatusListener and wakeLockProvider yields an AlarmScheduler.
   */
  private final Provider<AlarmRepository> alarmMasterProvider;

  private final Provider<AlarmRinger> ringManagerProvider;

  private final Provider<TimeProvider> alarmServiceProvider;

  private final Provider<AlarmStatusListener> alarmSchedulerProvider;

  private final Provider<AlarmScheduler> wakeLockProvider;

  private final Provider<SleepTimerController> preferenceStoreProvider;

  private final Provider<RingStateHolder> ringtonePlayerProvider;

  public AlarmManagerFactory(Provider<AlarmRepository> alarmMasterProvider,
      Provider<AlarmRinger> ringManagerProvider, Provider<TimeProvider> alarmServiceProvider,
      Provider<AlarmStatusListener> alarmSchedulerProvider,
      Provider<AlarmScheduler> wakeLockProvider,
      Provider<SleepTimerController> preferenceStoreProvider,
      Provider<RingStateHolder> ringtonePlayerProvider) {
    this.alarmMasterProvider = alarmMasterProvider;
    this.ringManagerProvider = ringManagerProvider;
    this.alarmServiceProvider = alarmServiceProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.wakeLockProvider = wakeLockProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.ringtonePlayerProvider = ringtonePlayerProvider;
  }

  @Override
  public AlarmController get() {
    // Every provider is queried once per call, left to right, and the argument order must stay the
    // same as the parameter order of provideAlarmManager.
    return Preconditions.checkNotNull(AlarmModule.provideAlarmManager(alarmMasterProvider.get(), ringManagerProvider.get(), alarmServiceProvider.get(), alarmSchedulerProvider.get(), wakeLockProvider.get(), preferenceStoreProvider.get(), ringtonePlayerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only forwards to the constructor with no null checks, so a null
   * provider fails only when get() first calls it.
   */
  public static AlarmManagerFactory create(Provider<AlarmRepository> alarmMasterProvider,
      Provider<AlarmRinger> ringManagerProvider, Provider<TimeProvider> alarmServiceProvider,
      Provider<AlarmStatusListener> alarmSchedulerProvider,
      Provider<AlarmScheduler> wakeLockProvider,
      Provider<SleepTimerController> preferenceStoreProvider,
      Provider<RingStateHolder> ringtonePlayerProvider) {
    return new AlarmManagerFactory(alarmMasterProvider, ringManagerProvider, alarmServiceProvider, alarmSchedulerProvider, wakeLockProvider, preferenceStoreProvider, ringtonePlayerProvider);
  }
}
