/*
 * Supplies BaseAlarmPresenter instances for the alarm settings screen. The eleven providers are
 * stored at construction. Each get() takes one value from every provider, in field order, and
 * passes them to AlarmScreenModule.provideAlarmScreenPresenter, which builds a new
 * AlarmEditPresenter. Because the providers are called again on every get(), the presenter
 * receives whatever each provider yields at that moment. A null presenter makes
 * Preconditions.checkNotNull throw with the given message.
 */
package app.di.home;

import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;

import app.alarm.dialog.AlarmNotifier;
import alarm.edit.BaseAlarmPresenter;
import app.alarm.usecase.DeleteAlarmByIdUseCase;
import app.alarm.usecase.GetAlarmByIdUseCase;
import app.alarm.usecase.SaveNewAlarmUseCase;
import app.alarm.usecase.UpdateAlarmUseCase;
import app.sound.SoundCatalog;
import app.playlist.TimerSettings;
import e.f.a.util.ValueStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmScreenPresenterFactory implements Factory<BaseAlarmPresenter> {
  /**
   * Field names do not match the types they hold. This one yields GetAlarmByIdUseCase, the next
   * yields UpdateAlarmUseCase, the one after yields SaveNewAlarmUseCase, and
   * permissionCheckerProvider yields a ValueStore. Go by the generic type when changing the
   * wiring.
   */
  private final Provider<GetAlarmByIdUseCase> alarmRepositoryProvider;

  private final Provider<UpdateAlarmUseCase> alarmLoadUseCaseProvider;

  private final Provider<SaveNewAlarmUseCase> updateAlarmUseCaseProvider;

  private final Provider<DeleteAlarmByIdUseCase> alarmDeleteUseCaseProvider;

  private final Provider<ValueStore> permissionCheckerProvider;

  private final Provider<TimeProvider> alarmTimeSourceProvider;

  /**
   * prefsStoreProvider yields a SoundCatalog and toastHelperProvider yields an AlarmNotifier; both
   * names come from the module method's parameter names.
   */
  private final Provider<SoundCatalog> prefsStoreProvider;

  private final Provider<TimerSettings> appSettingsProvider;

  private final Provider<AlarmLauncher> alarmServiceLauncherProvider;

  private final Provider<AdsController> adManagerProvider;

  private final Provider<AlarmNotifier> toastHelperProvider;

  /**
   * Only stores the providers and neither calls nor null-checks any of them, so a missing
   * dependency shows up on the first get().
   */
  public AlarmScreenPresenterFactory(Provider<GetAlarmByIdUseCase> alarmRepositoryProvider,
      Provider<UpdateAlarmUseCase> alarmLoadUseCaseProvider,
      Provider<SaveNewAlarmUseCase> updateAlarmUseCaseProvider,
      Provider<DeleteAlarmByIdUseCase> alarmDeleteUseCaseProvider,
      Provider<ValueStore> permissionCheckerProvider,
      Provider<TimeProvider> alarmTimeSourceProvider, Provider<SoundCatalog> prefsStoreProvider,
      Provider<TimerSettings> appSettingsProvider,
      Provider<AlarmLauncher> alarmServiceLauncherProvider, Provider<AdsController> adManagerProvider,
      Provider<AlarmNotifier> toastHelperProvider) {
    this.alarmRepositoryProvider = alarmRepositoryProvider;
    this.alarmLoadUseCaseProvider = alarmLoadUseCaseProvider;
    this.updateAlarmUseCaseProvider = updateAlarmUseCaseProvider;
    this.alarmDeleteUseCaseProvider = alarmDeleteUseCaseProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.alarmTimeSourceProvider = alarmTimeSourceProvider;
    this.prefsStoreProvider = prefsStoreProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
    this.adManagerProvider = adManagerProvider;
    this.toastHelperProvider = toastHelperProvider;
  }

  @Override
  public BaseAlarmPresenter get() {
    // Arguments follow the field declaration order, which matches the parameter order of
    // provideAlarmScreenPresenter. Keep the two aligned when adding or removing a dependency.
    return Preconditions.checkNotNull(AlarmScreenModule.provideAlarmScreenPresenter(alarmRepositoryProvider.get(), alarmLoadUseCaseProvider.get(), updateAlarmUseCaseProvider.get(), alarmDeleteUseCaseProvider.get(), permissionCheckerProvider.get(), alarmTimeSourceProvider.get(), prefsStoreProvider.get(), appSettingsProvider.get(), alarmServiceLauncherProvider.get(), adManagerProvider.get(), toastHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor, taking the same eleven providers in the same order and
   * adding no caching or checks.
   */
  public static AlarmScreenPresenterFactory create(
      Provider<GetAlarmByIdUseCase> alarmRepositoryProvider,
      Provider<UpdateAlarmUseCase> alarmLoadUseCaseProvider,
      Provider<SaveNewAlarmUseCase> updateAlarmUseCaseProvider,
      Provider<DeleteAlarmByIdUseCase> alarmDeleteUseCaseProvider,
      Provider<ValueStore> permissionCheckerProvider,
      Provider<TimeProvider> alarmTimeSourceProvider, Provider<SoundCatalog> prefsStoreProvider,
      Provider<TimerSettings> appSettingsProvider,
      Provider<AlarmLauncher> alarmServiceLauncherProvider, Provider<AdsController> adManagerProvider,
      Provider<AlarmNotifier> toastHelperProvider) {
    return new AlarmScreenPresenterFactory(alarmRepositoryProvider, alarmLoadUseCaseProvider, updateAlarmUseCaseProvider, alarmDeleteUseCaseProvider, permissionCheckerProvider, alarmTimeSourceProvider, prefsStoreProvider, appSettingsProvider, alarmServiceLauncherProvider, adManagerProvider, toastHelperProvider);
  }
}
