package e.f.a.sleep.data;

import app.alarm.data.SleepNoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() returns a new LoadRenleFen with the repository the provider
 * supplies at that call.
 */
public final class LoadRenleFenFactory
  implements Factory<LoadRenleFen>
{
  private final Provider<SleepNoteRepository> provider;
  
  public LoadRenleFenFactory(Provider<SleepNoteRepository> provider)
  {
    this.provider = provider;
  }
  
  public static LoadRenleFenFactory create(Provider<SleepNoteRepository> provider)
  {
    return new LoadRenleFenFactory(provider);
  }
  
  @Override
  public LoadRenleFen get()
  {
    return new LoadRenleFen((SleepNoteRepository)this.provider.get());
  }
}
