/*
 * Dagger factory: each get() builds a new SleepNoteRelationInsert from the data source the
 * provider supplies at that call.
 */
package e.f.a.sleep.data;

import app.alarm.data.SleepNoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepNoteRelationInsertFactory
  implements Factory<SleepNoteRelationInsert>
{
  private final Provider<SleepNoteDataSource> provider;
  
  public SleepNoteRelationInsertFactory(Provider<SleepNoteDataSource> provider)
  {
    this.provider = provider;
  }
  
  public static SleepNoteRelationInsertFactory create(Provider<SleepNoteDataSource> provider)
  {
    return new SleepNoteRelationInsertFactory(provider);
  }
  
  @Override
  public SleepNoteRelationInsert get()
  {
    return new SleepNoteRelationInsert((SleepNoteDataSource)this.provider.get());
  }
}
