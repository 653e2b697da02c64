/*
 * Dagger factory: each get() builds a new SleepNoteRelationExists from the data source the
 * provider supplies at that call.
 */
package e.f.a.sleep.data;

import app.alarm.data.SleepNoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepNoteRelationExistsFactory
  implements Factory<SleepNoteRelationExists>
{
  private final Provider<SleepNoteDataSource> provider;
  
  public SleepNoteRelationExistsFactory(Provider<SleepNoteDataSource> provider)
  {
    this.provider = provider;
  }
  
  public static SleepNoteRelationExistsFactory create(Provider<SleepNoteDataSource> provider)
  {
    return new SleepNoteRelationExistsFactory(provider);
  }
  
  @Override
  public SleepNoteRelationExists get()
  {
    return new SleepNoteRelationExists((SleepNoteDataSource)this.provider.get());
  }
}
