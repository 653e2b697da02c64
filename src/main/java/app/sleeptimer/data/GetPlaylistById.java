package app.sleeptimer.data;

import app.alarm.data.ItemOrderRepository;

import app.usecase.ObservableUseCase;

import g.c.Observable;

public final class GetPlaylistById extends ObservableUseCase {

    private final ItemOrderRepository playlistDao;

    public GetPlaylistById(ItemOrderRepository playlistDao) {
        i.a0.d.Intrinsics.b(playlistDao, "playlistDao");
        this.playlistDao = playlistDao;
    }

    /**
     * Builds the stream from playlistDao.deleteItem for the given id.
     */
    protected Observable<Void> loadById(long musicTrackId) {
        Observable observable = this.playlistDao.deleteItem(musicTrackId).d();
        i.a0.d.Intrinsics.a(observable, "playlistDao\n            \u2026          .toObservable()");
        return observable;
    }

    @Override
    public Observable buildObservable(Object id) {
        // Any Number is accepted and truncated to long, e.g. 7.9 gives 7. An id that is not a
        // Number throws ClassCastException.
        return loadById(((Number) id).longValue());
    }
}
