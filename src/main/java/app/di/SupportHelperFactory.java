/*
 * Supplies ValueStore objects through AppModule.provideSupportHelper, which constructs a new
 * ValueStore on each get(); the result is null-checked before it is returned.
 */
package app.di;

import e.f.a.util.ValueStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupportHelperFactory implements Factory<ValueStore> {
  private final AppModule module;

  public SupportHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ValueStore get() {
    ValueStore store = module.provideSupportHelper();
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }

  public static SupportHelperFactory create(AppModule module) {
    return new SupportHelperFactory(module);
  }
}
