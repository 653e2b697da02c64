/*
 * Use case with no input that returns the repository's getItems stream of playlist items,
 * unchanged, as an Observable for ObservableUseCase. PlaylistLoader subscribes to the same
 * repository call directly.
 */
package app.sleeptimer.data;

import app.alarm.data.ItemOrderRepository;

import app.usecase.ObservableUseCase;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import io.reactivex.Observable;

import java.util.List;

public final class GetAllPlaylistTracks extends ObservableUseCase<List<SleepFactorItem>, Void> {

    private final ItemOrderRepository playlistDao;

    public GetAllPlaylistTracks(ItemOrderRepository playlistDao) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(playlistDao, "playlistDao");
        this.playlistDao = playlistDao;
    }

    @Override
    protected Observable<List<SleepFactorItem>> buildObservable(Void v) {
        Observable<List<SleepFactorItem>> observable = this.playlistDao.getItems();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(observable, "playlistDao.allInOrder");
        return observable;
    }
}
