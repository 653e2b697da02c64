/*
 * Fills SettingsFragment's two dependencies through Dagger. injectMembers first stores a
 * SettingsPresenter, then a PermissionHelper, each from its own provider. The static helpers can
 * set either field alone.
 */
package app.settings.fragment;

import app.settings.presenter.SettingsPresenter;
import e.f.a.util.PermissionHelper;

public final class ToggleMembersInjector implements dagger.MembersInjector<SettingsFragment> {
    public static void injectPresenter(SettingsFragment settingsFragment, SettingsPresenter settingsPresenter) {
        settingsFragment.presenter = settingsPresenter;
    }

    public static void injectPermissionUtil(SettingsFragment settingsFragment, PermissionHelper permissionHelper) {
        settingsFragment.permissionUtil = permissionHelper;
    }

  private final javax.inject.Provider<SettingsPresenter> settingsPresenterProvider;
  private final javax.inject.Provider<PermissionHelper> permissionHelperProvider;

  public ToggleMembersInjector(javax.inject.Provider<SettingsPresenter> settingsPresenterProvider, javax.inject.Provider<PermissionHelper> permissionHelperProvider) {
    this.settingsPresenterProvider = settingsPresenterProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Runs first; if this provider throws, permissionUtil stays unassigned.
    injectPresenter(instance, settingsPresenterProvider.get());
    // A new get() per injection, so whether fragments share one helper depends on the provider's
    // scope.
    injectPermissionUtil(instance, permissionHelperProvider.get());
  }
}
