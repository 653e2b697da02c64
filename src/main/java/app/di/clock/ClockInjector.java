/*
 * Declares the single inject method that fills an AutoLockFragment's dependencies.
 */
package app.di.clock;

import app.settings.fragment.AutoLockFragment;

public interface ClockInjector {


  void inject(AutoLockFragment fragment);
}
