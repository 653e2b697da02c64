/*
 * Hands out MainNavigator objects by calling AppModule.provideActivityHelper, so each one wraps
 * the activity the module was built with. get() and the static proxy make the same call and the
 * same null check.
 */
package app.di;

import app.ui.navigation.MainNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityHelperFactory implements Factory<MainNavigator> {
  private final AppModule module;

  public ActivityHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MainNavigator get() {
    MainNavigator navigator = module.provideActivityHelper();
    // If the module returns null, this throws with the given message, so callers never receive a
    // null navigator.
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }

  public static ActivityHelperFactory create(AppModule module) {
    return new ActivityHelperFactory(module);
  }

  public static MainNavigator proxyProvideActivityHelper(AppModule instance) {
    MainNavigator navigator = instance.provideActivityHelper();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
