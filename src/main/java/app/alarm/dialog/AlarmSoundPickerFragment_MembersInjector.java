package app.alarm.dialog;

import app.sound.SoundCatalog;

public final class AlarmSoundPickerFragment_MembersInjector implements f.b_2<AlarmSoundPickerFragment> {
  /**
   * Sets builtInSounds. It must run before the adapter binds rows.
   */
  public static void injectBuiltInSounds(AlarmSoundPickerFragment instance,
      SoundCatalog builtInSounds) {
    instance.builtInSounds = builtInSounds;
  }
}
