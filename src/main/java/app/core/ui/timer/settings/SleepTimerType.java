/*
 * Maps a stored integer preference to the Music or Noise sleep timer kind and back; any other
 * integer maps to null.
 */
package app.core.ui.timer.settings;

public enum SleepTimerType {
  Music(0), Noise(1);

  private int value;

  SleepTimerType(int i) {
    value = i;
  }

  public int getValue() {
    return value;
  }

  public static SleepTimerType fromPrefValue(int pref) {
    if (pref == Noise.value) {
      return Noise;
    } else if (pref == Music.value) {
      return Music;
    }
    return null;
  }
}
