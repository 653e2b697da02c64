/*
 * Declares the single inject method that fills a KeepRecordingsFragment's dependencies.
 */
package app.di.snore;

import app.settings.fragment.KeepRecordingsFragment;

public interface SnoreInjector {


  void inject(KeepRecordingsFragment fragment);
}
