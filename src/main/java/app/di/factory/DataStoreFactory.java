/*
 * Supplies AlarmStatusStore objects to Dagger: get() resolves a Context and a Gson and passes them
 * to AppProviders.provideDataStore, which returns a new AlarmStatusRepository.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import com.google.gson.Gson;

import app.alarm.store.AlarmStatusStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataStoreFactory implements Factory<AlarmStatusStore> {
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;

    public DataStoreFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static DataStoreFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new DataStoreFactory(contextProvider, gsonProvider);
    }

    @Override
    public AlarmStatusStore get() {
        // Both providers are queried on every call, the Context first, and a new
        // AlarmStatusRepository results each time. A null result triggers the NullPointerException
        // below.
        AlarmStatusStore alarmStatusStore = AppProviders.provideDataStore(this.contextProvider.get(), this.gsonProvider.get());
        return (AlarmStatusStore) Preconditions.checkNotNull(alarmStatusStore, "Cannot return null from a non-@Nullable @Provides method");
    }
}
