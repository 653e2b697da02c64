/*
 * Dagger factory that builds a new RemoveTemporaryPlaylistUseCase on every get() call, handing it
 * the repository its provider supplies.
 */
package app.playlist.usecase;

import app.alarm.data.ItemOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveTemporaryPlaylistUseCaseFactory implements Factory<RemoveTemporaryPlaylistUseCase> {
    private final Provider<ItemOrderRepository> playlistDaoProvider;

    public RemoveTemporaryPlaylistUseCaseFactory(Provider<ItemOrderRepository> playlistDaoProvider) {
        this.playlistDaoProvider = playlistDaoProvider;
    }

    public static RemoveTemporaryPlaylistUseCaseFactory create(Provider<ItemOrderRepository> playlistDaoProvider) {
        return new RemoveTemporaryPlaylistUseCaseFactory(playlistDaoProvider);
    }

    @Override
    public RemoveTemporaryPlaylistUseCase get() {
        // The provider is queried on each call, so whether instances share one repository depends
        // on that provider's scoping.
        return new RemoveTemporaryPlaylistUseCase(playlistDaoProvider.get());
    }
}
