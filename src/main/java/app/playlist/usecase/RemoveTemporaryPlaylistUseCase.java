/*
 * Turns the repository's deleteTemporaryFiles call into an ObservableUseCase that takes no
 * parameter.
 */
package app.playlist.usecase;

import app.usecase.ObservableUseCase;
import app.alarm.data.ItemOrderRepository;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoveTemporaryPlaylistUseCase extends ObservableUseCase<Void, Void> {

    private final ItemOrderRepository playlistDao;

    public RemoveTemporaryPlaylistUseCase(@NotNull ItemOrderRepository playlistDao) {
        super();
        this.playlistDao = playlistDao;
    }

    @NotNull
    @Override
    protected Observable<Void> buildObservable(@Nullable Void unused) {
        // toObservable adapts whatever the repository call returns to the Observable type the base
        // class expects; the Void parameter is unused.
        Observable<Void> observable = playlistDao.deleteTemporaryFiles().toObservable();
        return observable;
    }

}
