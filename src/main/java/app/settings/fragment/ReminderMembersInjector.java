/*
 * Fills AddMusicFragment's two dependencies through Dagger. injectMembers first stores a
 * TrackSelectionPresenter, then a PermissionHelper, each taken from its own provider. Each field
 * also has a static helper that can set it alone.
 */
package app.settings.fragment;

import app.settings.presenter.TrackSelectionPresenter;
import e.f.a.util.PermissionHelper;

public final class ReminderMembersInjector implements dagger.MembersInjector<AddMusicFragment> {
    public static void injectPresenter(AddMusicFragment addMusicFragment, TrackSelectionPresenter trackSelectionPresenter) {
        addMusicFragment.presenter = trackSelectionPresenter;
    }

    public static void injectPermissionUtil(AddMusicFragment addMusicFragment, PermissionHelper permissionHelper) {
        addMusicFragment.permissionUtil = permissionHelper;
    }

  private final javax.inject.Provider<TrackSelectionPresenter> trackSelectionPresenterProvider;
  private final javax.inject.Provider<PermissionHelper> permissionHelperProvider;

  public ReminderMembersInjector(javax.inject.Provider<TrackSelectionPresenter> trackSelectionPresenterProvider, javax.inject.Provider<PermissionHelper> permissionHelperProvider) {
    this.trackSelectionPresenterProvider = trackSelectionPresenterProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public void injectMembers(AddMusicFragment instance) {
    // The presenter is set first; if this provider throws, the permission helper below is never
    // assigned.
    injectPresenter(instance, trackSelectionPresenterProvider.get());
    // A new get() per injection, so whether fragments share one helper depends on the provider's
    // scope.
    injectPermissionUtil(instance, permissionHelperProvider.get());
  }
}
