package app.sleeptimer.data;

import app.alarm.data.ItemOrderRepository;

import app.usecase.ObservableUseCase;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import g.c.Observable;

import java.util.List;

public final class AddPlaylistTracks extends ObservableUseCase<Void, List<? extends SleepFactorItem>> {

    private final ItemOrderRepository playlistDao;

    public AddPlaylistTracks(ItemOrderRepository playlistDao) {
        i.a0.d.Intrinsics.b(playlistDao, "playlistDao");
        this.playlistDao = playlistDao;
    }

    @Override
    protected Observable<Void> buildObservable(List<? extends SleepFactorItem> musicTrackList) {
        i.a0.d.Intrinsics.b(musicTrackList, "musicTrackList");
        Observable observable = this.playlistDao.reorderItems((List) musicTrackList).d();
        i.a0.d.Intrinsics.a(observable, "playlistDao\n            \u2026          .toObservable()");
        return observable;
    }
}
