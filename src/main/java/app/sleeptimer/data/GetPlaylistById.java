/*
 * Takes a numeric id and deletes the matching playlist item through the repository's deleteItem.
 * It returns that deletion as an Observable with no values, for ObservableUseCase to run.
 */
package app.sleeptimer.data;

import app.alarm.data.ItemOrderRepository;

import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

public final class GetPlaylistById extends ObservableUseCase {

    private final ItemOrderRepository playlistDao;

    public GetPlaylistById(ItemOrderRepository playlistDao) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(playlistDao, "playlistDao");
        this.playlistDao = playlistDao;
    }

    protected Observable<Void> loadById(long musicTrackId) {
        Observable observable = this.playlistDao.deleteItem(musicTrackId).toObservable();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(observable, "playlistDao\n            \u2026          .toObservable()");
        return observable;
    }

    @Override
    public Observable buildObservable(Object id) {
        // The id must be a Number such as Integer or Long; any other type throws
        // ClassCastException, and null throws NullPointerException.
        return loadById(((Number) id).longValue());
    }
}
