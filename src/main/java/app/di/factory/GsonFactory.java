/*
 * Supplies Gson objects to Dagger through one static INSTANCE, since no dependencies are needed.
 * Each get() asks ServiceModule.provideGson for a Gson and throws a NullPointerException if it
 * returns null.
 */
package app.di.factory;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private static final GsonFactory INSTANCE = new GsonFactory();

    public static GsonFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Gson get() {
        Gson gson = ServiceModule.provideGson();
        return (Gson) Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    }
}
