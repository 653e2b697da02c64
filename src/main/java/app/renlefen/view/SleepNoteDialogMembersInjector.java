/*
 * Dagger members injector for RenleFenFragment. Each injectMembers call takes a presenter from the
 * provider at that moment and writes it into the fragment's presenter field through
 * injectPresenter.
 */
package app.renlefen.view;

import app.renlefen.presenter.RenleFenPresenterBase;

public final class SleepNoteDialogMembersInjector
  implements dagger.MembersInjector<RenleFenFragment>
{
  /**
   * Static so that generated component code can set the field without creating an injector.
   */
  public static void injectPresenter(RenleFenFragment fragment, RenleFenPresenterBase presenter)
  {
    fragment.presenter = presenter;
  }

  private final javax.inject.Provider<RenleFenPresenterBase> presenterProvider;

  public SleepNoteDialogMembersInjector(javax.inject.Provider<RenleFenPresenterBase> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RenleFenFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
