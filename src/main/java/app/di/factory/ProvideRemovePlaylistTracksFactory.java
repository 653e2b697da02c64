/*
 * Builds a RemovePlaylistTracks by passing the ItemOrderRepository from its provider to
 * PresenterModule.createRouterJob. The repository is fetched on each get call. A null result from
 * the module method stops here with a NullPointerException carrying the fixed message, instead of
 * reaching the class that receives the injection.
 */
package app.di.factory;

import app.alarm.data.ItemOrderRepository;
import app.sleeptimer.data.RemovePlaylistTracks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRemovePlaylistTracksFactory implements Factory<RemovePlaylistTracks> {
    private final Provider<ItemOrderRepository> provider;

    public ProvideRemovePlaylistTracksFactory(Provider<ItemOrderRepository> provider) {
        this.provider = provider;
    }

    public static ProvideRemovePlaylistTracksFactory create(Provider<ItemOrderRepository> provider) {
        return new ProvideRemovePlaylistTracksFactory(provider);
    }

    @Override
    public RemovePlaylistTracks get() {
        RemovePlaylistTracks removePlaylistTracks = PresenterModule.createRouterJob(this.provider.get());
        Preconditions.checkNotNull(removePlaylistTracks, "Cannot return null from a non-@Nullable @Provides method");
        return removePlaylistTracks;
    }
}
