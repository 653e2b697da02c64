/*
 * Lists music tracks from MediaStore so the user can pick some to add to a playlist, skipping
 * tracks whose path is already selected. attach restores the selection and flags from the saved
 * Bundle. It then loads tracks, or, without read-storage permission, has the view request
 * permission or show the denied state. Loading runs tracksSingle on playlistScheduler and delivers
 * on mainScheduler, where the list is kept in tracks for later index lookups. addSelectedTracks
 * turns chosen positions into items, hands them to AddPlaylistTracks and pops the back stack.
 */
package app.settings.presenter;

import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sleeptimer.data.AddPlaylistTracks;
import app.ui.navigation.MainNavigator;
import e.f.a.util.PermissionHelper;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class DefaultTrackSelectionPresenter extends TrackSelectionPresenter {

    /**
     * Columns read for each track. DATA holds the file path, which becomes the track title and is
     * used for duplicate checks.
     */
    private static final String[] PROJECTION = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ALBUM_ID
    };

    private final PermissionHelper permissionUtil;
    private final Application context;
    private final MainNavigator navigator;

    private final Scheduler mainScheduler;
    private final Scheduler playlistScheduler;
    private final AddPlaylistTracks addTracksUseCase;

    /**
     * Built once in the constructor. Each subscription reruns the query, so a reload reflects
     * current MediaStore contents and the current selectedTracks.
     */
    private final Single<ArrayList<SleepFactorItem>> tracksSingle;
    /**
     * Disposed before a new load starts and on detach, so a stale load stops delivering.
     */
    private Disposable loadDisposable;

    /**
     * Last loaded list. addSelectedTracks indexes into it, so the view's keys must be positions in
     * this list.
     */
    private List<? extends SleepFactorItem> tracks;
    private boolean showBottomMenu;
    /**
     * Set when permission is denied but a rationale can be shown; onStart then pops the back
     * stack.
     */
    private boolean pendingNavigateBack;

    /**
     * Restored from the saved Bundle and copied onto the enabled flag of each chosen item.
     */
    private boolean isTemporary;

    /**
     * Tracks already picked, restored from the saved Bundle under selected_tracks; null means
     * nothing is filtered out.
     */
    private List<? extends MusicTrackParcelable> selectedTracks;

    public DefaultTrackSelectionPresenter(
                      @NonNull Application context,
                      @NonNull PermissionHelper permissionUtil,
                      @NonNull MainNavigator navigator,
                      @NonNull Scheduler mainScheduler,
                      @NonNull Scheduler playlistScheduler,
                      @NonNull AddPlaylistTracks addTracksUseCase) {
        this.context = context;
        this.permissionUtil = permissionUtil;
        this.navigator = navigator;
        this.mainScheduler = mainScheduler;
        this.playlistScheduler = playlistScheduler;
        this.addTracksUseCase = addTracksUseCase;
        showBottomMenu = true;
        // The query runs inside the callable, on whichever scheduler subscribes it, and reads
        // selectedTracks at that moment.
        tracksSingle = Single.fromCallable(() -> {
            final ArrayList<SleepFactorItem> result = new ArrayList<>();
            // Only rows flagged IS_MUSIC=1 are returned, sorted by title ascending. A null cursor
            // yields an empty list.
            final Cursor cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION,
                    MediaStore.Audio.Media.IS_MUSIC + "=1", null,
                    MediaStore.Audio.Media.TITLE + " ASC"
            );
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final MusicTrackParcelable track = new MusicTrackParcelable();
                    // The title field carries the file path, not the display title; the display
                    // title goes into defaultName below.
                    track.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                    // tracks that are already selected are not offered again
                    if (containsPath(track.getTitle(), selectedTracks)) {
                        continue;
                    }
                    track.setDefaultName(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE)));
                    track.setSummary(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                    track.setId(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
                    // The description holds an album art content URI built from the row's
                    // ALBUM_ID.
                    track.setDescription("content://media/external/audio/albumart/" + cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
                    result.add(track);
                }
                cursor.close();
            }
            return result;
        });
    }

    /**
     * Compares by title, which holds the file path. Objects.equals lets null titles match each
     * other without throwing.
     */
    private boolean containsPath(String path, List<? extends MusicTrackParcelable> selectedTracks) {
        if (selectedTracks == null) return false;
        for (MusicTrackParcelable selectedTrack : selectedTracks) {
            if (Objects.equals(selectedTrack.getTitle(), path)) {
                return true;
            }
        }
        return false;
    }

    private void loadTracks() {
        if (loadDisposable != null) loadDisposable.dispose();
        // The result is cached in tracks before it is shown. The view is null-checked because
        // delivery happens asynchronously after attach.
        loadDisposable = tracksSingle.subscribeOn(playlistScheduler)
                .observeOn(mainScheduler)
                .doOnSuccess(result -> {
                    tracks = result;
                    if (getView() != null) getView().showTracks(tracks);
                }).subscribe();
    }

    /**
     * A grant loads tracks. A denial either defers closing the screen to onStart, when a rationale
     * can be shown, or shows the denied state.
     */
    @Override
    public void onPermissionsResult(int requestCode, @NonNull String[] permissions,
                                    @NonNull int[] grantResults) {
        if (permissionUtil.isGrantedResult(grantResults)) {
            loadTracks();
        } else {
            if (getView().shouldShowRationale()) {
                this.pendingNavigateBack = true;
            } else {
                getView().showPermissionDenied();
            }
        }
    }

    @Override
    public void attach(@Nullable TrackSelectionScreen view, @Nullable Object args, @Nullable Bundle savedInstanceState) {
        super.attach(view, args, savedInstanceState);
        // With no saved state, the defaults are no preselected tracks, the bottom menu shown, and
        // isTemporary false.
        selectedTracks = savedInstanceState != null ? savedInstanceState.getParcelableArrayList("selected_tracks") : null;
        this.showBottomMenu = savedInstanceState != null ? savedInstanceState.getBoolean("need_show_bottom_menu") : true;
        this.isTemporary = savedInstanceState != null ? savedInstanceState.getBoolean("is_temporary_files") : false;
        // Without read-storage permission nothing is loaded. The view either asks again or shows
        // the denied state.
        if (!permissionUtil.hasReadStorage()) {
            if (getView().shouldShowRationale()) {
                getView().requestPermission();
            } else {
                getView().showPermissionDenied();
            }
        } else {
            loadTracks();
        }
    }

    /**
     * Keys are positions in tracks; for example, keys [0, 2] add the first and third loaded items.
     * Each chosen item is changed in place by setEnabled. If tracks has not loaded yet, nothing is
     * added but the screen still closes. The add is subscribed on playlistScheduler without
     * waiting.
     */
    @Override
    public void addSelectedTracks(@NonNull List<Integer> selectedKeys) {
        if (tracks != null) {
            final LinkedList<SleepFactorItem> selectedTracks = new LinkedList<>();
            for (Integer selectedKey : selectedKeys) {
                SleepFactorItem sleepFactorItem = tracks.get(selectedKey);
                sleepFactorItem.setEnabled(isTemporary);
                selectedTracks.add(sleepFactorItem);
            }
            if (!selectedTracks.isEmpty()) {
                addTracksUseCase.executeWithParams(selectedTracks).subscribeOn(playlistScheduler).subscribe();
            }
        }
        navigator.popBackStack();
    }

    @Override
    public void detach() {
        // Disposed before super.detach so a pending load stops delivering once the screen
        // detaches.
        if (loadDisposable != null) loadDisposable.dispose();
        super.detach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Completes the back navigation deferred by onPermissionsResult.
        if (pendingNavigateBack) navigator.popBackStack();
    }

    @Override
    public boolean shouldShowBottomMenu() {
        return showBottomMenu;
    }

    @Override
    public void navigateBack() {
        navigator.popBackStack();
    }
}
