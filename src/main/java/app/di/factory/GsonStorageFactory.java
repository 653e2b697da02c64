/*
 * Turns a Gson from its provider into an AmplitudeListMapper through
 * AppProviders.provideSerializer; both steps wait until get() is called.
 */
package app.di.factory;

import app.data.mapper.AmplitudeListMapper;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonStorageFactory implements Factory<AmplitudeListMapper> {
  private final Provider<Gson> gsonProvider;

  public GsonStorageFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static GsonStorageFactory create(Provider<Gson> gsonProvider) {
    return new GsonStorageFactory(gsonProvider);
  }

  @Override
  public AmplitudeListMapper get() {
    // Throws NullPointerException with this message, rather than returning null, if
    // provideSerializer yields nothing.
    return Preconditions.checkNotNull(
        AppProviders.provideSerializer(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
