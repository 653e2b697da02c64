/*
 * Assigns ImmersiveActivity's appLauncher field from a provider when injectMembers runs; it covers
 * only this field, so AdActivity's fields need their own injector.
 */
package e.f.a.e.s.activity;

import app.core.prefs.AppLauncher;

public final class ImmersiveActivityInjector implements dagger.MembersInjector<ImmersiveActivity> {
  public static void injectAppLauncher(ImmersiveActivity instance, AppLauncher appLauncher) {
    instance.appLauncher = appLauncher;
  }

  private final javax.inject.Provider<AppLauncher> appLauncherProvider;

  public ImmersiveActivityInjector(javax.inject.Provider<AppLauncher> appLauncherProvider) {
    this.appLauncherProvider = appLauncherProvider;
  }

  @Override
  public void injectMembers(ImmersiveActivity instance) {
    // Needed before the first onPause or onResume, where a null launcher throws.
    injectAppLauncher(instance, appLauncherProvider.get());
  }
}
