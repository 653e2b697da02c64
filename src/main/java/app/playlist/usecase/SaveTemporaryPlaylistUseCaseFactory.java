/*
 * Dagger factory that builds a new SaveTemporaryPlaylistUseCase on every get() call, handing it
 * the repository its provider supplies.
 */
package app.playlist.usecase;

import app.alarm.data.ItemOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveTemporaryPlaylistUseCaseFactory implements Factory<SaveTemporaryPlaylistUseCase> {
    private final Provider<ItemOrderRepository> playlistDaoProvider;

    public SaveTemporaryPlaylistUseCaseFactory(Provider<ItemOrderRepository> playlistDaoProvider) {
        this.playlistDaoProvider = playlistDaoProvider;
    }

    public static SaveTemporaryPlaylistUseCaseFactory create(Provider<ItemOrderRepository> playlistDaoProvider) {
        return new SaveTemporaryPlaylistUseCaseFactory(playlistDaoProvider);
    }

    @Override
    public SaveTemporaryPlaylistUseCase get() {
        // The provider is queried on each call, so whether instances share one repository depends
        // on that provider's scoping.
        return new SaveTemporaryPlaylistUseCase(playlistDaoProvider.get());
    }
}
