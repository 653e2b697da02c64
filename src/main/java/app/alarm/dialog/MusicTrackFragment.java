/*
 * Lists audio tracks from the device's media store as one single-choice page inside
 * SoundPickerFragment, and plays a preview when a row is clicked. On activity creation it either
 * asks for storage permission, first through a message dialog and then the system prompt, or
 * starts a background TrackLoader query. The query's result fills the tracks field and a new
 * TrackAdapter on the main thread. The adapter and view holders all read that shared tracks list.
 * The parent fragment supplies the saved sound path, the preview player and the clearing of other
 * pages' selections, and later reads the chosen row back as an AlarmSound through
 * setupActionBarTitle.
 */
package app.alarm.dialog;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.common.fragment.MessageDialogFragment;
import com.brivirel.gm.common.fragment.SelectableListFragment;
import com.brivirel.gm.common.view.ClickableViewHolder;
import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelable;
import com.cxinc.app.sxv3.R;

import e.f.a.e.extensions.ViewExtensionsKt;
import app.sound.SoundPreviewPlayer;
import e.f.a.util.PermissionHelper;
import app.resources.ids.ViewIds;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public final class MusicTrackFragment extends SelectableListFragment implements MessageDialogFragment.DialogClickListener {

    /**
     * Columns that TrackLoader reads by name: the media id, the title, the artist, and the file
     * path in _data.
     */
    private static final String[] PROJECTION;
    /**
     * WHERE clause for the media query; the builder yields is_music=1 OR is_alarm=1 OR
     * is_ringtone=1, so music, alarm and ringtone files all qualify.
     */
    private static final String SELECTION;
    private final int layoutRes = R.layout.fragment_music_track;
    @Inject
    public PermissionHelper permissionUtil;
    private TrackAdapter adapter;
    /**
     * Rows from the last successful load. The adapter, playTrack and setupActionBarTitle all index
     * into it, and it stays null until a load delivers a result.
     */
    private List<? extends MusicTrackParcelable> tracks;
    /**
     * Handle of the running load; onDestroyView disposes it so the result callback does not touch
     * a destroyed view.
     */
    private Disposable disposable;
    /**
     * True once a load has filled the list. It is saved and restored with the instance state, so
     * only the first load asks TrackLoader to find the parent's saved path.
     */
    private boolean initialized;
    /**
     * Id-to-View cache used by findViewCached and emptied by applyBottomPadding.
     */
    private HashMap viewCache2;

    static {
        new Companion();
        PROJECTION = new String[]{"_id", "title", "artist", "_data"};
        SELECTION = new StringBuilder().append("is_music").append("=1 OR ").append("is_alarm").append("=1 OR ")
                .append("is_ringtone").append("=1").toString();
    }

    public static final String[] getProjection() {
        return PROJECTION;
    }

    public static final String getSelection() {
        return SELECTION;
    }

    @Override
    public void injectComponent(@org.jetbrains.annotations.Nullable Object obj) {
        // Fills permissionUtil through the activity's component; onActivityCreated reads that
        // field.
        this.getActivityComponent().inject(this);
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    /**
     * Empties the view cache so that views found before onDestroyView are not handed out for a new
     * view hierarchy.
     */
    public void applyBottomPadding() {
        HashMap mView = this.viewCache2;
        if (mView != null) {
            mView.clear();
        }

    }

    @Override
    protected int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    protected void onItemSelected(int position) {
        // Selecting a row asks the parent to clear the other list pages, which keeps one chosen
        // sound across both tabs. The parent must be a SoundPickerFragment, as it is when its
        // pager adapter creates this page.
        Fragment parent = this.getParentFragment();
        SoundPickerFragment soundPickerFragment = (SoundPickerFragment)parent;
        if (soundPickerFragment != null) {
            soundPickerFragment.clearOtherSelections((Fragment)this);
        }

    }

    @Override
    protected void onItemClicked(int position) {
        // A click only previews the row's track; the selection is reported separately through
        // onItemSelected.
        this.playTrack(position);
    }

    @Override
    public void onDialogClick(int requestCode, @org.jetbrains.annotations.NotNull DialogInterface dialog, int which) {
        // Request code 1 belongs to the dialog built in showStoragePermissionDialog, and its
        // positive button moves on to the system permission prompt.
        if (requestCode == 1) {
            this.requestStoragePermission();
        }

    }

    private final void loadTracks() {
        // loadTracks is called from onActivityCreated and onRequestPermissionsResult, which is
        // where getActivity is used here.
        ContentResolver contentResolver = this.getActivity().getApplicationContext().getContentResolver();
        Fragment parent = this.getParentFragment();
        SoundPickerFragment soundPickerFragment = (SoundPickerFragment)parent;
        String path = soundPickerFragment != null ? soundPickerFragment.getSoundPath() : null;
        // Matching is asked for only on the first load, and only when the parent has a path that
        // is not a built-in sound. For example, a restored fragment with initialized true passes
        // false, so TrackLoader returns -1 and nothing is selected.
        boolean matchSelected = !this.initialized && path != null && !soundPickerFragment.isBuiltInSound();
        // loads the tracks from the media store and fills the list with the result
        this.disposable = Single.fromCallable(new TrackLoader(contentResolver, matchSelected, path)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<Pair<List<? extends MusicTrackParcelable>, Integer>>() {
            @Override
            public final void accept(Pair<List<? extends MusicTrackParcelable>, Integer> result) {
                // -100 marks a query that returned no cursor. The list and adapter are then left
                // as they were, but the empty state is still refreshed below.
                if (result.second == null || (Integer)result.second != -100) {
                    tracks = (List) result.first;
                    adapter = new TrackAdapter();
                    setAdapter(adapter, true);
                    Integer selectedIndex = result != null ? (Integer)result.second : null;
                    // -1 means no row matched the saved path, so no row is selected.
                    if (selectedIndex != null && (Integer)result.second >= 0) {
                        selectItem((Integer) result.second);
                    }

                    initialized = true;
                }

                updateEmptyState();
            }
        }).subscribe();
    }

    /**
     * Previews the track at position by its file path, which TrackLoader stores in the title
     * field; a null path stops any preview instead. Nothing plays while tracks is still null or
     * when there is no parent player.
     */
    private final void playTrack(int position) {
        Fragment parent = this.getParentFragment();
        SoundPickerFragment soundPickerFragment = (SoundPickerFragment)parent;
        SoundPreviewPlayer soundPlayer = soundPickerFragment != null ? soundPickerFragment.getSoundPlayer() : null;
        List<? extends MusicTrackParcelable> source = this.tracks;
        MusicTrackParcelable selectedTrack = source != null ? (MusicTrackParcelable)source.get(position) : null;
        if (selectedTrack != null) {
            if (selectedTrack.getTitle() == null) {
                if (soundPlayer != null) {
                    soundPlayer.stopPreview();
                }
            } else if (soundPlayer != null) {
                soundPlayer.playPreview(selectedTrack.getTitle());
            }
        }

    }

    private final void attachScrollListener() {
        // applyNavigationMode supplies the list's RecyclerView here; without one, no listener is
        // attached.
        RecyclerView view = this.applyNavigationMode();
        if (view != null) {
            // any scroll state other than idle stops the sound preview
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@org.jetbrains.annotations.NotNull RecyclerView recyclerView, int newState) {
                    if (newState != 0) {
                        Fragment parent = getParentFragment();
                        SoundPickerFragment soundPickerFragment = (SoundPickerFragment)parent;
                        if (soundPickerFragment != null) {
                            soundPickerFragment.stopSoundPreview();
                        }
                    }

                }
            });
        }

    }

    /**
     * Called after each load result. With an adapter holding at least one row, the list card gets
     * show(); otherwise, when there is no adapter yet or there are zero tracks, the empty group
     * gets show(). The other view in each branch goes through setHidden with its default flag.
     */
    private final void updateEmptyState() {
        TextView noPermissionView = (TextView)this.findViewCached(ViewIds.tvNoPermission);
        // the mask 1 makes setHidden fall back to the flag's default value
        ViewExtensionsKt.setHidden$default(noPermissionView, false, 1, null);
        TrackAdapter trackAdapter = this.adapter;
        if (trackAdapter != null && (trackAdapter == null || trackAdapter.getItemCount() != 0)) {
            CardView listContainer = (CardView)this.findViewCached(ViewIds.listContainer);
            ViewExtensionsKt.show((View)listContainer);
            Group groupEmpty = (Group)this.findViewCached(ViewIds.groupEmpty);
            ViewExtensionsKt.setHidden$default(groupEmpty, false, 1, null);
        } else {
            CardView listContainer = (CardView)this.findViewCached(ViewIds.listContainer);
            ViewExtensionsKt.setHidden$default((View)listContainer, false, 1, null);
            Group groupEmpty = (Group)this.findViewCached(ViewIds.groupEmpty);
            ViewExtensionsKt.show((View)groupEmpty);

        }

    }

    /**
     * Builds the AlarmSound for the selected row. Returns null when nothing was loaded or when the
     * position from removeBottomPadding is out of range. name gets "artist - title" (artist "A" and
     * title "B" give "A - B"), or whichever part is non-null. uri gets the file path.
     */
    @org.jetbrains.annotations.Nullable
    public final AlarmSound setupActionBarTitle() {
        AlarmSound alarmSound = null;
        TrackAdapter trackAdapter = this.adapter;
        if (trackAdapter != null) {
            // removeBottomPadding is used here as the source of the selected row index.
            int selectedPosition = this.removeBottomPadding();
            if (selectedPosition >= 0 && selectedPosition < trackAdapter.getItemCount()) {
                List<? extends MusicTrackParcelable> source = this.tracks;
                MusicTrackParcelable musicTrackParcelable = source != null ? (MusicTrackParcelable)source.get(selectedPosition) : null;
                alarmSound = new AlarmSound();
                if (musicTrackParcelable != null) {
                    String name = null;
                    if (musicTrackParcelable.getDefaultName() != null) {
                        if (musicTrackParcelable.getSummary() != null) {
                            name = musicTrackParcelable.getSummary() + " - " + musicTrackParcelable.getDefaultName();
                        } else {
                            name = musicTrackParcelable.getDefaultName();
                        }
                    } else {
                        name = musicTrackParcelable.getSummary();
                    }
                    // Media-store tracks are marked as non-default sounds and keyed by their
                    // MediaStore _id.
                    alarmSound.setDefaultSound(false);
                    alarmSound.setId(musicTrackParcelable.getId());
                    alarmSound.setName(name);
                    alarmSound.setUri(musicTrackParcelable.getTitle());
                }
            }
        }

        return alarmSound;
    }

    private final void showStoragePermissionDialog() {
        // Builds a non-cancelable message with a single OK button and request code 1, so the only
        // way out is the click that onDialogClick handles. The dialog is shown in the child
        // fragment manager.
        MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder();
        builder.setMessageRes(com.cxinc.app.sxv3.R.string.storage_permission_text);
        builder.setPositiveButton(com.cxinc.app.sxv3.R.string.ok);
        builder.setHandleClick(true);
        builder.setCancelable2(false);
        builder.buildWithRequestCode(1).showMessageDialog(this.getChildFragmentManager());
    }

    private final void requestStoragePermission() {
        // Asks for WRITE_EXTERNAL_STORAGE with request code 7005; the answer arrives in
        // onRequestPermissionsResult.
        this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 7005);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @org.jetbrains.annotations.NotNull String[] permissions, @org.jetbrains.annotations.NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is handled the same way: a grant loads the tracks, and a refusal
        // shows the no-permission text.
        if (this.permissionUtil.isGrantedResult(grantResults)) {
            this.loadTracks();
        } else {
            TextView noPermissionView = (TextView)this.findViewCached(ViewIds.tvNoPermission);
            ViewExtensionsKt.show((View)noPermissionView);
        }

    }

    @Override
    public void onActivityCreated(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after injection has set permissionUtil. With storage permission the tracks load at
        // once; otherwise the dialog comes first.
        if (!this.permissionUtil.hasWriteStoragePermission()) {
            this.showStoragePermissionDialog();
        } else {
            this.loadTracks();
        }

    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring initialized makes a recreated fragment skip path matching on its next load.
        if (savedInstanceState != null) {
            this.initialized = savedInstanceState.getBoolean("initialized");
        }

    }

    @org.jetbrains.annotations.Nullable
    @Override
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup container, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        android.view.View root = super.onCreateView(inflater, container, savedInstanceState);
        // The scroll listener is attached after the base class has built the view.
        this.attachScrollListener();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Disposable currentDisposable = this.disposable;
        if (currentDisposable != null) {
            currentDisposable.dispose();
        }

        // Clearing the cache after the view is gone stops findViewCached from returning views of
        // the old hierarchy.
        this.applyBottomPadding();
    }

    @Override
    public void onSaveInstanceState(@org.jetbrains.annotations.NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("initialized", this.initialized);
    }

    /**
     * Looks views up by id in the current root and remembers them. It returns null when no root
     * view exists; a lookup that found nothing is stored as null, so the next call searches again.
     */
    public View findViewCached(int id) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }

        View view = (View)this.viewCache2.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            this.viewCache2.put(id, found);
            view = found;
        }

        return view;
    }

    /**
     * Row holder for one track, with a title, an artist and a radio button whose state the
     * selectable list drives through setChecked. The whole row forwards its clicks to the holder
     * itself.
     */
    public final class TrackViewHolder extends ClickableViewHolder {
        private TextView titleView;
        private TextView artistView;
        private CompoundButton radioButton;

        @Override
        public void setChecked(boolean checked) {
            this.radioButton.setChecked(checked);
        }


        public TrackViewHolder(@org.jetbrains.annotations.NotNull View itemView) {
            super(itemView);
            TextView trackView = (TextView)itemView.findViewById(ViewIds.txtTrack);
            this.titleView = trackView;
            TextView artistText = (TextView)itemView.findViewById(ViewIds.txtArtist);
            this.artistView = artistText;
            RadioButton button = (RadioButton)itemView.findViewById(ViewIds.button);
            this.radioButton = button;
            itemView.setOnClickListener((View.OnClickListener)this);
        }

        @org.jetbrains.annotations.NotNull
        public final TextView getTitleView() {
            return this.titleView;
        }

        @org.jetbrains.annotations.NotNull
        public final TextView getArtistView() {
            return this.artistView;
        }
    }

    /**
     * Adapter over the fragment's tracks field. It keeps no list of its own, so a new instance is
     * made for each load result.
     */
    private final class TrackAdapter extends RecyclerView.Adapter<TrackViewHolder> {
        @Override
        public void onBindViewHolder(MusicTrackFragment.TrackViewHolder holder, int position) {
            List<? extends MusicTrackParcelable> source = MusicTrackFragment.this.tracks;
            MusicTrackParcelable item = source != null ? (MusicTrackParcelable)source.get(position) : null;
            if (item != null) {
                // TrackLoader stores the media title in defaultName and the artist in summary.
                holder.getTitleView().setText(item.getDefaultName());
                holder.getArtistView().setText(item.getSummary());
            }

        }

        @Override
        public int getItemCount() {
            int count;
            // Zero until a load has delivered tracks.
            if (MusicTrackFragment.this.tracks == null) {
                count = 0;
            } else {
                List<? extends MusicTrackParcelable> source = MusicTrackFragment.this.tracks;
                count = source.size();
            }

            return count;
        }

        @Override
        public MusicTrackFragment.TrackViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
            // Inflates without attaching; RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_track, parent, false);
            return new TrackViewHolder(view);
        }

        public TrackAdapter() {
        }
    }

    public static final class Companion {
        private Companion() { }
    }
}
