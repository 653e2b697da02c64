/*
 * Gives KeepRecordingsFragment its presenter through Dagger. injectMembers takes a
 * RecordingsRetentionPresenter from the provider and stores it through the static injectPresenter,
 * which code can also call on its own.
 */
package app.settings.fragment;

import app.settings.presenter.RecordingsRetentionPresenter;

public final class AlarmMembersInjector implements dagger.MembersInjector<KeepRecordingsFragment> {
    public static void injectPresenter(KeepRecordingsFragment keepRecordingsFragment, RecordingsRetentionPresenter recordingsRetentionPresenter) {
        keepRecordingsFragment.presenter = recordingsRetentionPresenter;
    }

  private final javax.inject.Provider<RecordingsRetentionPresenter> recordingsRetentionPresenterProvider;

  public AlarmMembersInjector(javax.inject.Provider<RecordingsRetentionPresenter> recordingsRetentionPresenterProvider) {
    this.recordingsRetentionPresenterProvider = recordingsRetentionPresenterProvider;
  }

  @Override
  public void injectMembers(KeepRecordingsFragment instance) {
    // get() runs on every injection, so whether fragments share one presenter depends on how the
    // provider is scoped.
    injectPresenter(instance, recordingsRetentionPresenterProvider.get());
  }
}
