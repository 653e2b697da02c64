/*
 * Dagger factory: each get() returns a new SleepNoteCreate bound to the repository the provider
 * supplies then.
 */
package e.f.a.sleep.data;

import app.alarm.data.SleepNoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepNoteCreateFactory
  implements Factory<SleepNoteCreate>
{
  private final Provider<SleepNoteRepository> provider;
  
  public SleepNoteCreateFactory(Provider<SleepNoteRepository> provider)
  {
    this.provider = provider;
  }
  
  public static SleepNoteCreateFactory create(Provider<SleepNoteRepository> provider)
  {
    return new SleepNoteCreateFactory(provider);
  }
  
  @Override
  public SleepNoteCreate get()
  {
    return new SleepNoteCreate((SleepNoteRepository)this.provider.get());
  }
}
