/*
 * Loads the playlist items from the repository on a background scheduler and keeps only those
 * whose file exists. start() disposes any earlier subscription and clears tracks before
 * subscribing, so getTracks() returns null while a load runs. Each emission is filtered on the
 * main scheduler, stored as a mutable list, and reported through succeed(). An error clears the
 * tracks and calls fail(). reset() disposes the subscription, while the listener and position
 * bookkeeping stay in TrackLoader.
 */
package app.playback.loader;

import app.alarm.data.ItemOrderRepository;

import e.f.a.util.PermissionHelper;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import io.reactivex.Scheduler;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class PlaylistLoader extends TrackLoader {

    private final ItemOrderRepository playlistDao;
    private final Scheduler mainScheduler;
    private final Scheduler playlistScheduler;
    private final PermissionHelper permissionUtil;
    /**
     * Subscription of the load in progress; it is replaced on each start() and disposed and nulled
     * on reset().
     */
    private Disposable disposable;
    private List<SleepFactorItem> tracks;

    public PlaylistLoader(ItemOrderRepository playlistDao, Scheduler mainScheduler, Scheduler playlistScheduler, PermissionHelper permissionUtil) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(playlistDao, "playlistDao");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mainScheduler, "mainScheduler");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(playlistScheduler, "playlistScheduler");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(permissionUtil, "permissionUtil");
        this.playlistDao = playlistDao;
        this.mainScheduler = mainScheduler;
        this.playlistScheduler = playlistScheduler;
        this.permissionUtil = permissionUtil;
    }

    /**
     * Keeps, in their original order, only the items whose title, read as a file path, names an
     * existing file. Without read-storage permission it returns an empty list, so every track
     * counts as missing.
     */
    private final List<SleepFactorItem> keepExistingFiles(List<? extends SleepFactorItem> items) {
        if (!permissionUtil.hasReadStorage()) {
            return CollectionsKt.emptyList();
        }

        LinkedList<SleepFactorItem> existing = new LinkedList<>();
        for (SleepFactorItem item : items) {
            if ((new File(item.getTitle())).exists()) {
                existing.add(item);
            }
        }
        return existing;
    }

    @Override
    public void start(TrackLoader.Listener listener, Integer pos) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(listener, "listener");
        super.start(listener, pos);
        Disposable previous = disposable;
        if (previous != null) {
            previous.dispose();
        }
        setTracks(null);
        // subscribeOn runs the repository query on playlistScheduler; observeOn comes before map,
        // so the file-existence checks in keepExistingFiles run on mainScheduler along with the
        // callbacks.
        disposable = playlistDao.getItems().subscribeOn(playlistScheduler).observeOn(mainScheduler).map(new Function<List<SleepFactorItem>, List<SleepFactorItem>>() {
            @Override
            public final List<SleepFactorItem> apply(List<SleepFactorItem> it) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                return keepExistingFiles(it);
            }
        }).subscribe(new Consumer<List<? extends SleepFactorItem>>() {
            @Override
            public final void accept(List<? extends SleepFactorItem> musicTracks) {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(musicTracks, "musicTracks");
                // toMutableList stores a new mutable list rather than the emitted one.
                setTracks(CollectionsKt.toMutableList((Collection) musicTracks));
                if (getTracks() == null) {
                    setTracks(new ArrayList());
                }
                // succeed() clears the listener in TrackLoader. A later emission from the same
                // stream still updates the tracks but notifies nobody until start() is called
                // again.
                succeed();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // Clears the tracks so callers cannot read a list from a failed load.
                setTracks(null);
                fail();
            }
        });
    }

    protected void setTracks(List<SleepFactorItem> tracks) {
        this.tracks = tracks;
    }

    @Override
    public List<SleepFactorItem> getTracks() {
        return tracks;
    }

    @Override
    public void reset() {
        super.reset();
        // Disposing stops further emissions, so neither succeed() nor fail() fires after reset();
        // super.reset() has already dropped the listener.
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = null;
    }
}
