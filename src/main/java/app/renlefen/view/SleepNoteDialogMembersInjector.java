package app.renlefen.view;

import app.renlefen.presenter.RenleFenPresenterBase;

public final class SleepNoteDialogMembersInjector
  implements dagger.MembersInjector<RenleFenFragment>
{
  /**
   * Assigns the field directly, so presenter must stay visible to this package.
   */
  public static void injectPresenter(RenleFenFragment fragment, RenleFenPresenterBase presenter)
  {
    fragment.presenter = presenter;
  }

  @Override
  public void injectMembers(RenleFenFragment instance)
  {
    // Fields are set through the static inject methods.
  }
}
