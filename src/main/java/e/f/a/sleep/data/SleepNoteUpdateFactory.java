/*
 * Dagger factory: each get() returns a new SleepNoteUpdate bound to the repository the provider
 * supplies then.
 */
package e.f.a.sleep.data;

import app.alarm.data.SleepNoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepNoteUpdateFactory
  implements Factory<SleepNoteUpdate>
{
  private final Provider<SleepNoteRepository> provider;
  
  public SleepNoteUpdateFactory(Provider<SleepNoteRepository> provider)
  {
    this.provider = provider;
  }
  
  public static SleepNoteUpdateFactory create(Provider<SleepNoteRepository> provider)
  {
    return new SleepNoteUpdateFactory(provider);
  }
  
  @Override
  public SleepNoteUpdate get()
  {
    return new SleepNoteUpdate((SleepNoteRepository)this.provider.get());
  }
}
