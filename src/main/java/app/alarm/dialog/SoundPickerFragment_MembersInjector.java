/*
 * Dagger members injector that sets SoundPickerFragment's screenResultManager field from a
 * provider.
 */
package app.alarm.dialog;

import e.f.a.util.ValueStore;
import dagger.MembersInjector;

public final class SoundPickerFragment_MembersInjector implements MembersInjector<SoundPickerFragment> {

    public static void injectScreenResultManager(SoundPickerFragment instance, ValueStore screenResultManager) {
        instance.screenResultManager = screenResultManager;
    }

  private final javax.inject.Provider<ValueStore> screenResultManagerProvider;

  public SoundPickerFragment_MembersInjector(javax.inject.Provider<ValueStore> screenResultManagerProvider) {
    this.screenResultManagerProvider = screenResultManagerProvider;
  }

  @Override
  public void injectMembers(SoundPickerFragment instance) {
    // Each injection takes a value from the provider; onToolbarChanged writes its result through
    // that field.
    injectScreenResultManager(instance, screenResultManagerProvider.get());
  }
}
