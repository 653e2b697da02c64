/*
 * Dagger factory: each get() builds a new LoadSleepNoteRelations from whatever data source the
 * provider supplies at that call.
 */
package e.f.a.sleep.data;

import app.alarm.data.SleepNoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadSleepNoteRelationsFactory
  implements Factory<LoadSleepNoteRelations>
{
  private final Provider<SleepNoteDataSource> provider;
  
  public LoadSleepNoteRelationsFactory(Provider<SleepNoteDataSource> provider)
  {
    this.provider = provider;
  }
  
  /**
   * Static helper that wraps a provider in a new factory.
   */
  public static LoadSleepNoteRelationsFactory create(Provider<SleepNoteDataSource> provider)
  {
    return new LoadSleepNoteRelationsFactory(provider);
  }
  
  @Override
  public LoadSleepNoteRelations get()
  {
    return new LoadSleepNoteRelations((SleepNoteDataSource)this.provider.get());
  }
}
