/*
 * Use case that passes a list of playlist items to the repository's updateItemOrders and returns
 * the result as an Observable. The emitted type is Void, so subscribers react to completion or
 * error, not to values.
 */
package app.sleeptimer.data;

import app.alarm.data.ItemOrderRepository;

import app.usecase.ObservableUseCase;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import io.reactivex.Observable;

import java.util.List;

public final class RemovePlaylistTracks extends ObservableUseCase<Void, List<? extends SleepFactorItem>> {

    private final ItemOrderRepository playlistDao;

    public RemovePlaylistTracks(ItemOrderRepository playlistDao) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(playlistDao, "playlistDao");
        this.playlistDao = playlistDao;
    }

    @Override
    protected Observable<Void> buildObservable(List<? extends SleepFactorItem> tracks) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tracks, "tracks");
        // The raw cast widens the wildcard list to the repository's parameter type.
        Observable observable = this.playlistDao.updateItemOrders((List) tracks).toObservable();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(observable, "playlistDao\n            \u2026          .toObservable()");
        return observable;
    }
}
