/*
 * Dagger factory: each get() returns a new SleepNoteRemove bound to the repository the provider
 * supplies then.
 */
package e.f.a.sleep.data;

import app.alarm.data.SleepNoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepNoteRemoveFactory
  implements Factory<SleepNoteRemove>
{
  private final Provider<SleepNoteRepository> provider;
  
  public SleepNoteRemoveFactory(Provider<SleepNoteRepository> provider)
  {
    this.provider = provider;
  }
  
  public static SleepNoteRemoveFactory create(Provider<SleepNoteRepository> provider)
  {
    return new SleepNoteRemoveFactory(provider);
  }
  
  @Override
  public SleepNoteRemove get()
  {
    return new SleepNoteRemove((SleepNoteRepository)this.provider.get());
  }
}
