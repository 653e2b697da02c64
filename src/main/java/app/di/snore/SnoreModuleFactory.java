/*
 * Supplies RecordingsRetentionPresenter instances by calling SnoreModule.provideSnore with values
 * pulled from three providers on every get(). The constructor and the static create method only
 * store the references without null checks, so a null provider fails only when get() runs. Nothing
 * is cached between calls.
 */
package app.di.snore;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.settings.domain.DeleteOldSnoresUseCase;

import app.settings.presenter.RecordingsRetentionPresenter;
import app.playlist.TimerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SnoreModuleFactory implements Factory<RecordingsRetentionPresenter> {
  private final SnoreModule module;

  private final Provider<TimerSettings> settingsProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<DeleteOldSnoresUseCase> removeSnoreFilesUseCaseProvider;

  public SnoreModuleFactory(
      SnoreModule module,
      Provider<TimerSettings> settingsProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<DeleteOldSnoresUseCase> removeSnoreFilesUseCaseProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.removeSnoreFilesUseCaseProvider = removeSnoreFilesUseCaseProvider;
  }

  @Override
  public RecordingsRetentionPresenter get() {
    // The providers are asked in the order settings, time provider, delete use case. provideSnore
    // returns a new object, so the null check passes here. It would throw NullPointerException
    // with this message if the module returned null.
    return Preconditions.checkNotNull(
        module.provideSnore(settingsProvider.get(), timeProviderProvider.get(), removeSnoreFilesUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SnoreModuleFactory create(
      SnoreModule module,
      Provider<TimerSettings> settingsProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<DeleteOldSnoresUseCase> removeSnoreFilesUseCaseProvider) {
    return new SnoreModuleFactory(
        module, settingsProvider, timeProviderProvider, removeSnoreFilesUseCaseProvider);
  }
}
