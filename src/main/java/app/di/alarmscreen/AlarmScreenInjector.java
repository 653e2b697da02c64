/*
 * Declares the single inject method that fills a RingFragment's dependencies.
 */
package app.di.alarmscreen;

import app.di.Injectable;

import com.brivirel.gm.ring.impl.RingFragment;

public interface AlarmScreenInjector extends Injectable {

  void inject(RingFragment fragment);
}
