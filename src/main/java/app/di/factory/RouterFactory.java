/*
 * Supplies AddPlaylistTracks objects: get() takes an ItemOrderRepository from the injected
 * provider and passes it to PresenterModule.createRouter, which wraps it in a new
 * AddPlaylistTracks.
 */
package app.di.factory;

import javax.inject.Provider;

import app.alarm.data.ItemOrderRepository;
import app.sleeptimer.data.AddPlaylistTracks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterFactory implements Factory<AddPlaylistTracks> {
    private final Provider<ItemOrderRepository> dataStoreProvider;

    public RouterFactory(Provider<ItemOrderRepository> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static RouterFactory create(Provider<ItemOrderRepository> dataStoreProvider) {
        return new RouterFactory(dataStoreProvider);
    }

    @Override
    public AddPlaylistTracks get() {
        // The repository is resolved on every get(), so each AddPlaylistTracks uses whatever
        // instance the provider returns at that moment. Null is rejected below.
        AddPlaylistTracks addPlaylistTracks = PresenterModule.createRouter(this.dataStoreProvider.get());
        return (AddPlaylistTracks) Preconditions.checkNotNull(addPlaylistTracks, "Cannot return null from a non-@Nullable @Provides method");
    }
}
