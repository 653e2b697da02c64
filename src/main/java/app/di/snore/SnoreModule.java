/*
 * Creates a RecordingsRetentionPresenter by constructing a DefaultRecordingsRetentionPresenter
 * from timer settings, a TimeProvider and a DeleteOldSnoresUseCase. It returns a new object on
 * each call, and the module itself keeps no state.
 */
package app.di.snore;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.settings.domain.DeleteOldSnoresUseCase;

import app.settings.presenter.DefaultRecordingsRetentionPresenter;
import app.settings.presenter.RecordingsRetentionPresenter;
import app.playlist.TimerSettings;

public final class SnoreModule {

  public final RecordingsRetentionPresenter provideSnore(TimerSettings settings,
                                                         TimeProvider timeProvider,
                                                         DeleteOldSnoresUseCase removeSnoreFilesUseCase) {
    return new DefaultRecordingsRetentionPresenter(settings, timeProvider, removeSnoreFilesUseCase);
  }

}
