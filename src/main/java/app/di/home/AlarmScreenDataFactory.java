/*
 * Supplies AlarmSelectionMapper objects through a factory that has no providers. Because of that,
 * create() hands out one shared factory, while each get() still builds a new mapper.
 */
package app.di.home;

import com.brivirel.gm.alarmscreen.impl.data.AlarmSelectionMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmScreenDataFactory implements Factory<AlarmSelectionMapper> {
  private static final AlarmScreenDataFactory INSTANCE = new AlarmScreenDataFactory();

  @Override
  public AlarmSelectionMapper get() {
    return Preconditions.checkNotNull(AlarmScreenModule.provideAlarmScreenData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AlarmScreenDataFactory create() {
    return INSTANCE;
  }
}
