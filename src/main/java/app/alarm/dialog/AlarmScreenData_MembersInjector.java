/*
 * Dagger members injector for AlarmSettingsFragment. It holds five providers, and on injectMembers
 * it pulls one value from each and writes it straight into the fragment's fields. Each static
 * inject method takes the target instance explicitly, so it can also be called alone to set a
 * single field.
 */
package app.alarm.dialog;

import app.ui.navigation.MainNavigator;
import alarm.edit.BaseAlarmPresenter;

import com.brivirel.gm.alarmscreen.impl.data.AlarmSelectionMapper;

import e.f.a.util.TimeFormatter;

public final class AlarmScreenData_MembersInjector implements dagger.MembersInjector<AlarmSettingsFragment> {
  public static void injectDataStore(AlarmSettingsFragment instance,
      AlarmSelectionMapper dataStore) {
    instance.alarmSelectionMapper = dataStore;
  }

  /**
   * The BaseAlarmPresenter is stored in the field presenter.
   */
  public static void injectInteractor(AlarmSettingsFragment instance, BaseAlarmPresenter interactor) {
    instance.presenter = interactor;
  }

  public static void injectFormatter(AlarmSettingsFragment instance, WeekDaysFormatter formatter) {
    // The WeekDaysFormatter is stored in the field daysSummaryHelper.
    instance.daysSummaryHelper = formatter;
  }

  public static void injectNavigator(AlarmSettingsFragment instance, MainNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectRingtone(AlarmSettingsFragment instance, TimeFormatter ringtone) {
    // The TimeFormatter is stored in the field timeFormatter.
    instance.timeFormatter = ringtone;
  }

  private final javax.inject.Provider<AlarmSelectionMapper> dataStoreProvider;
  private final javax.inject.Provider<BaseAlarmPresenter> interactorProvider;
  private final javax.inject.Provider<WeekDaysFormatter> formatterProvider;
  private final javax.inject.Provider<MainNavigator> navigatorProvider;
  private final javax.inject.Provider<TimeFormatter> ringtoneProvider;

  public AlarmScreenData_MembersInjector(javax.inject.Provider<AlarmSelectionMapper> dataStoreProvider, javax.inject.Provider<BaseAlarmPresenter> interactorProvider, javax.inject.Provider<WeekDaysFormatter> formatterProvider, javax.inject.Provider<MainNavigator> navigatorProvider, javax.inject.Provider<TimeFormatter> ringtoneProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.interactorProvider = interactorProvider;
    this.formatterProvider = formatterProvider;
    this.navigatorProvider = navigatorProvider;
    this.ringtoneProvider = ringtoneProvider;
  }

  @Override
  public void injectMembers(AlarmSettingsFragment instance) {
    // Fields are set in a fixed order, data store first and time formatter last. Each provider is
    // asked for a value once per call, so a provider that creates objects hands over a new one on
    // each injection.
    injectDataStore(instance, dataStoreProvider.get());
    injectInteractor(instance, interactorProvider.get());
    injectFormatter(instance, formatterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectRingtone(instance, ringtoneProvider.get());
  }
}
