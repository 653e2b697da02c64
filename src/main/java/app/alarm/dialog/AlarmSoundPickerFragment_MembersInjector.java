/*
 * Dagger members injector that gives AlarmSoundPickerFragment its SoundCatalog. injectMembers
 * takes one catalog from the provider and assigns the public builtInSounds field, which the
 * fragment needs before its list is used.
 */
package app.alarm.dialog;

import app.sound.SoundCatalog;

public final class AlarmSoundPickerFragment_MembersInjector implements dagger.MembersInjector<AlarmSoundPickerFragment> {
  public static void injectBuiltInSounds(AlarmSoundPickerFragment instance,
      SoundCatalog builtInSounds) {
    instance.builtInSounds = builtInSounds;
  }

  private final javax.inject.Provider<SoundCatalog> builtInSoundsProvider;

  public AlarmSoundPickerFragment_MembersInjector(javax.inject.Provider<SoundCatalog> builtInSoundsProvider) {
    this.builtInSoundsProvider = builtInSoundsProvider;
  }

  @Override
  public void injectMembers(AlarmSoundPickerFragment instance) {
    injectBuiltInSounds(instance, builtInSoundsProvider.get());
  }
}
