/*
 * No instance is cached, so two get() calls give two use cases, possibly over different data
 * sources if the provider returns different ones.
 */
package e.f.a.sleep.data;

import app.alarm.data.SleepNoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new SleepNoteRelationDelete with the data source the
 * provider yields at that call.
 */
public final class SleepNoteRelationDeleteFactory
  implements Factory<SleepNoteRelationDelete>
{
  private final Provider<SleepNoteDataSource> provider;

  public SleepNoteRelationDeleteFactory(Provider<SleepNoteDataSource> provider)
  {
    this.provider = provider;
  }

  /**
   * Does the same as calling the constructor.
   */
  public static SleepNoteRelationDeleteFactory create(Provider<SleepNoteDataSource> provider)
  {
    return new SleepNoteRelationDeleteFactory(provider);
  }

  @Override
  public SleepNoteRelationDelete get()
  {
    return new SleepNoteRelationDelete(this.provider.get());
  }
}
