package app.sleeptimer.data;

import app.alarm.data.ItemOrderRepository;

import app.usecase.ObservableUseCase;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import g.c.Observable;

import java.util.List;

public final class RemovePlaylistTracks extends ObservableUseCase<Void, List<? extends SleepFactorItem>> {

    private final ItemOrderRepository playlistDao;

    public RemovePlaylistTracks(ItemOrderRepository playlistDao) {
        i.a0.d.Intrinsics.b(playlistDao, "playlistDao");
        this.playlistDao = playlistDao;
    }

    @Override
    protected Observable<Void> buildObservable(List<? extends SleepFactorItem> tracks) {
        i.a0.d.Intrinsics.b(tracks, "tracks");
        Observable observable = this.playlistDao.updateItemOrders((List) tracks).d();
        i.a0.d.Intrinsics.a(observable, "playlistDao\n            \u2026          .toObservable()");
        return observable;
    }
}
