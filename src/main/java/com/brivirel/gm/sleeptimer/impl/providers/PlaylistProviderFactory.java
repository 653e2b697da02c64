/*
 * Holds the four dependencies a PlaylistLoader needs and builds a new loader on each create call.
 * The repository, the two schedulers and the permission helper are passed in constructor order.
 */
package com.brivirel.gm.sleeptimer.impl.providers;

import app.alarm.data.ItemOrderRepository;
import app.playback.loader.PlaylistLoader;
import e.f.a.util.PermissionHelper;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistProviderFactory {
    private final ItemOrderRepository playlistDao;
    /**
     * Both schedulers have the same type, so swapping them at a call site still compiles; their
     * order must match the PlaylistLoader constructor.
     */
    private final Scheduler mainScheduler;
    private final Scheduler playlistScheduler;
    private final PermissionHelper permissionUtil;

    /**
     * Nothing is cached: each call returns a separate loader that shares the same four
     * dependencies.
     */
    public final PlaylistLoader create() {
        return new PlaylistLoader(this.playlistDao, this.mainScheduler, this.playlistScheduler, this.permissionUtil);
    }

    public PlaylistProviderFactory(ItemOrderRepository playlistDao,  Scheduler mainScheduler, Scheduler playlistScheduler, PermissionHelper permissionUtil) {
        // The Kotlin null checks fail at construction and name the offending parameter, so create
        // never receives a null dependency.
        Intrinsics.checkParameterIsNotNull(playlistDao, "playlistDao");
        Intrinsics.checkParameterIsNotNull(mainScheduler, "mainScheduler");
        Intrinsics.checkParameterIsNotNull(playlistScheduler, "playlistScheduler");
        Intrinsics.checkParameterIsNotNull(permissionUtil, "permissionUtil");
        this.playlistDao = playlistDao;
        this.mainScheduler = mainScheduler;
        this.playlistScheduler = playlistScheduler;
        this.permissionUtil = permissionUtil;
    }
}
