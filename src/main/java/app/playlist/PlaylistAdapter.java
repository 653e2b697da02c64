/*
 * Drives a RecyclerView with a fixed timer duration header at position 0, a play mode row at
 * position 1, and one draggable row per track from position 2 on. Each button, row click and
 * handle touch is forwarded to a PlaylistActionListener; the adapter changes the shown duration,
 * mode or tracks only when setTimerDuration, setPlayMode or setTracks is called. Reordering goes
 * through an ItemTouchHelper built in the constructor: the handle's touch starts the drag,
 * TouchCallback.onMove swaps entries in the shared tracks list and their order values step by
 * step, and clearView reports the finished list. attachToRecyclerView must be called before any
 * drag can start.
 */
package app.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchHelper.Callback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import com.cxinc.app.sxv3.R;

import app.resources.ids.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaylistAdapter extends Adapter<ViewHolder> {
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int PLAY_MODE_VIEW_TYPE = 1;
    /**
     * Besides naming the track row type, this value 2 is also the number of fixed rows above the
     * tracks, and the code uses it as the offset between adapter positions and track indices.
     */
    private static final int REORDER_VIEW_TYPE = 2;
    private final int highlightColor;
    private final PlaylistActionListener listener;
    private final int normalColor;
    private TimerSettings.TimerPlaylistMode playMode;
    /**
     * Adapter position of the highlighted track row, or -1 for none; the matching track index is
     * this value minus 2.
     */
    private int selectedPosition;
    private String timerDuration;
    private final ItemTouchHelper touchHelper;
    /**
     * Owned list that is filled in place by setTracks and reordered in place by drags, so the list
     * object never changes after construction.
     */
    private List<SleepFactorItem> tracks;

    public PlaylistAdapter(PlaylistActionListener playlistActionListener, Context context) {
        this.listener = playlistActionListener;
        // The helper needs this adapter through TouchCallback, so it is built here rather than
        // passed in.
        this.touchHelper = createTouchHelper();
        this.selectedPosition = -1;
        this.timerDuration = "";
        this.playMode = TimerSettings.TimerPlaylistMode.REPEAT_ALL;
        this.highlightColor = ContextCompat.getColor(context, R.color.white);
        this.normalColor = ContextCompat.getColor(context, R.color.gothic);
        this.tracks = new ArrayList();
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see drag reorderings; changes made
     * through it are not followed by a notify call.
     */
    public final List<SleepFactorItem> getTracks() {
        return this.tracks;
    }

    /**
     * Without this call the handle's startDrag has no RecyclerView to act on.
     */
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        this.touchHelper.attachToRecyclerView(recyclerView);
    }

    public final void setPlayMode(TimerSettings.TimerPlaylistMode timerPlaylistMode) {
        this.playMode = timerPlaylistMode;
        notifyDataSetChanged();
    }

    public final void setTimerDuration(String str) {
        this.timerDuration = str;
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into the existing list, so later drags reorder this list and not the
     * caller's, though the item objects and their order values are shared.
     */
    public final void setTracks(List<SleepFactorItem> list) {
        this.tracks.clear();
        this.tracks.addAll(list);
        notifyDataSetChanged();
    }

    public final void clearSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Exchanges only the order values of the items at i and i2, leaving list positions alone.
     * After Collections.swap(tracks, 0, 1) turns A(order 1), B(order 2) into B, A, this call gives
     * B order 1 and A order 2, so order values keep following list positions.
     */
    private final void swapTracks(int i, int i2) {
        SleepFactorItem sleepFactorItem = (SleepFactorItem) this.tracks.get(i);
        SleepFactorItem sleepFactorItem2 = (SleepFactorItem) this.tracks.get(i2);
        int order = sleepFactorItem.getOrder();
        sleepFactorItem.setOrder(sleepFactorItem2.getOrder());
        sleepFactorItem2.setOrder(order);
    }

    /**
     * Long press dragging is disabled, so this handle-driven call is the only way a drag starts.
     */
    private final void startDrag(ReorderViewHolder reorderViewHolder) {
        this.touchHelper.startDrag(reorderViewHolder);
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 is the header, 1 the play mode row, and every other position a track row.
        if (i != 0) {
            return i != 1 ? REORDER_VIEW_TYPE : PLAY_MODE_VIEW_TYPE;
        }
        return HEADER_VIEW_TYPE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any type other than 0 and 1 falls through to a track row.
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.cxinc.app.sxv3.R.layout.item_timer_duration, viewGroup, false);
            return new HeaderViewHolder(inflate);
        } else if (i != PLAY_MODE_VIEW_TYPE) {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(com.cxinc.app.sxv3.R.layout.item_playlist_track, viewGroup, false);
            return new ReorderViewHolder(inflate2);
        } else {
            View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(com.cxinc.app.sxv3.R.layout.item_playlist_mode, viewGroup, false);
            return new PlayModeViewHolder(inflate3);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).getDurationText().setText(this.timerDuration);
        } else if (viewHolder instanceof PlayModeViewHolder) {
            switch (this.playMode) {
                case SHUFFLE:
                    PlayModeViewHolder playModeViewHolder = (PlayModeViewHolder) viewHolder;
                    playModeViewHolder.getPlayModeButton().setImageResource(R.drawable.ic_shuffle);
                    playModeViewHolder.getPlayModeText().setText(R.string.playlist_shuffle);
                    break;
                case REPEAT_ONE:
                    PlayModeViewHolder playModeViewHolder2 = (PlayModeViewHolder) viewHolder;
                    playModeViewHolder2.getPlayModeButton().setImageResource(R.drawable.ic_repeat_one);
                    playModeViewHolder2.getPlayModeText().setText(R.string.playlist_repeat_one);
                    break;
                case REPEAT_ALL:
                    PlayModeViewHolder playModeViewHolder3 = (PlayModeViewHolder) viewHolder;
                    playModeViewHolder3.getPlayModeButton().setImageResource(R.drawable.ic_repeat);
                    playModeViewHolder3.getPlayModeText().setText(R.string.playlist_repeat_all);
                    break;
            }
        } else if (viewHolder instanceof ReorderViewHolder) {
            // Converts the adapter position to a track index, so position 2 shows tracks[0].
            SleepFactorItem sleepFactorItem = (SleepFactorItem) this.tracks.get(i - 2);
            ReorderViewHolder reorderViewHolder = (ReorderViewHolder) viewHolder;
            reorderViewHolder.getTrackNameView().setText(sleepFactorItem.getSummary() + " - " + sleepFactorItem.getDefaultName());
            // Both colors are set explicitly because a recycled holder keeps the color from its
            // previous binding.
            if (i == this.selectedPosition) {
                reorderViewHolder.getTrackNameView().setTextColor(this.highlightColor);
            } else {
                reorderViewHolder.getTrackNameView().setTextColor(this.normalColor);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds the two fixed rows, so an empty track list still shows the header and play mode
        // row.
        return this.tracks.size() + REORDER_VIEW_TYPE;
    }

    private final ItemTouchHelper createTouchHelper() {
        return new ItemTouchHelper(new TouchCallback(this));
    }

    /**
     * Static class that reaches the adapter's listener and tracks through an explicit reference.
     */
    private static final class TouchCallback extends Callback {
        final PlaylistAdapter playlistAdapter;

        TouchCallback(PlaylistAdapter playlistAdapter) {
            this.playlistAdapter = playlistAdapter;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder viewHolder2) {
            // Sent on every step of a drag, before any swapping.
            this.playlistAdapter.listener.onOrderChanged(true);
            int adapterPosition = viewHolder.getAdapterPosition();
            int adapterPosition2 = viewHolder2.getAdapterPosition();
            int i;
            // The header and play mode rows can't be drop targets.
            if (adapterPosition2 < REORDER_VIEW_TYPE) {
                // Clamping the target to the first track row keeps the target track index at 0 or
                // above.
                adapterPosition2 = REORDER_VIEW_TYPE;
            }
            int i2;
            // Moving down bubbles the dragged track forward one adjacent swap at a time. From
            // position 2 to 5, track index 0 goes to 3 through the swaps (0,1), (1,2), (2,3), and
            // the tracks in between each shift up by one.
            if (adapterPosition < adapterPosition2) {
                i2 = REORDER_VIEW_TYPE;
                if (adapterPosition2 - i2 > adapterPosition - i2) {
                    for (i = adapterPosition - i2; i < adapterPosition2 - i2; i++) {
                        Collections.swap(this.playlistAdapter.getTracks(), i, i + 1);
                        this.playlistAdapter.swapTracks(i, i + 1);
                    }
                }
            } else {
                // Moving up bubbles it backward. From position 5 to 2, source index 3 and target
                // index 0 give lastIndex 1, so the swaps are (3,2), (2,1), (1,0). When source and
                // target are equal, i2 is below lastIndex and nothing is swapped. The source is
                // always a track row, since only the track rows' handles start a drag.
                i = REORDER_VIEW_TYPE;
                int lastIndex = adapterPosition2 - i + 1;
                i2 = adapterPosition - i;
                if (i2 >= lastIndex) {
                    while (true) {
                        Collections.swap(this.playlistAdapter.getTracks(), i2, i2 - 1);
                        this.playlistAdapter.swapTracks(i2, i2 - 1);
                        if (i2 != lastIndex) {
                            i2--;
                        } else {
                            break;
                        }
                    }
                }
            }
            Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // Uses the clamped target so the animation never moves a track into a fixed row.
                adapter.notifyItemMoved(adapterPosition, adapterPosition2);
            }
            // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
            // drag from the new position.
            return true;
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int i) {
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            // Drag up and down only, no swipe.
            return Callback.makeMovementFlags(3, 0);
        }

        @Override
        public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
            // Runs once the drag ends and hands the whole reordered list to the listener, even
            // when the track ended where it started.
            super.clearView(recyclerView, viewHolder);
            this.playlistAdapter.listener.onTracksReordered(this.playlistAdapter.getTracks());
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }
    }

    /**
     * Inner class so its click listeners can reach the adapter's listener; the buttons only report
     * presses, and the text changes only when setTimerDuration is called.
     */
    public final class HeaderViewHolder extends ViewHolder {
        private final TextView durationText;
        private final ImageButton minusButton;
        private final ImageButton plusButton;

        final class DecreaseClickListener implements OnClickListener {
            @Override
            public final void onClick(View view) {
                PlaylistAdapter.this.listener.onDurationDecreased();
            }
        }

        final class IncreaseClickListener implements OnClickListener {
            @Override
            public final void onClick(View view) {
                PlaylistAdapter.this.listener.onDurationIncreased();
            }
        }

        public final TextView getDurationText() {
            return this.durationText;
        }

        public HeaderViewHolder(View view) {
            super(view);
            // The casts assume the item_timer_duration layout holds views of these types at these
            // ids; any other type throws ClassCastException here.
            Object findViewById = view.findViewById(ViewIds.imbDurationMinus);
            this.minusButton = (ImageButton) findViewById;
            findViewById = view.findViewById(ViewIds.tvDuration);
            this.durationText = (TextView) findViewById;
            findViewById = view.findViewById(ViewIds.imbDurationPlus);
            this.plusButton = (ImageButton) findViewById;
            this.minusButton.setOnClickListener(new DecreaseClickListener());
            this.plusButton.setOnClickListener(new IncreaseClickListener());
        }
    }

    /**
     * Both the mode icon and its label call onPlayModeClicked; the shown mode changes only when
     * setPlayMode is called.
     */
    public final class PlayModeViewHolder extends ViewHolder {
        private final ImageButton addButton;
        private final ImageButton playModeButton;
        private final TextView playModeText;

        final class PlayModeButtonClickListener implements OnClickListener {
            @Override
            public final void onClick(View view) {
                PlaylistAdapter.this.listener.onPlayModeClicked();
            }
        }

        final class PlayModeTextClickListener implements OnClickListener {
            @Override
            public final void onClick(View view) {
                PlaylistAdapter.this.listener.onPlayModeClicked();
            }
        }

        final class AddMusicClickListener implements OnClickListener {
            @Override
            public final void onClick(View view) {
                PlaylistAdapter.this.listener.onAddMusicClicked();
            }
        }

        public final ImageButton getPlayModeButton() {
            return this.playModeButton;
        }

        public final TextView getPlayModeText() {
            return this.playModeText;
        }

        public PlayModeViewHolder(View view) {
            super(view);
            Object findViewById = view.findViewById(ViewIds.imbPlayMode);
            this.playModeButton = (ImageButton) findViewById;
            findViewById = view.findViewById(ViewIds.tvPlayMode);
            this.playModeText = (TextView) findViewById;
            findViewById = view.findViewById(ViewIds.imbAddMusic);
            this.addButton = (ImageButton) findViewById;
            this.playModeButton.setOnClickListener(new PlayModeButtonClickListener());
            this.playModeText.setOnClickListener(new PlayModeTextClickListener());
            this.addButton.setOnClickListener(new AddMusicClickListener());
        }
    }

    public final class ReorderViewHolder extends ViewHolder {
        private final ImageButton deleteButton;
        private final View reorderHandle;
        private final TextView trackNameView;

        // Starts dragging this row as soon as its reorder handle is pressed.
        final class HandleTouchListener implements OnTouchListener {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // Reported for every touch event on the handle, not only the first press.
                PlaylistAdapter.this.listener.onReorderHandleTouched();
                // 0 is MotionEvent.ACTION_DOWN, so the drag starts when the handle is first
                // pressed. Returning false in both cases leaves the event to the view's own
                // handling.
                if (MotionEventCompat.getActionMasked(motionEvent) != 0) {
                    return false;
                }
                PlaylistAdapter.this.startDrag(ReorderViewHolder.this);
                return false;
            }
        }

        final class TrackClickListener implements OnClickListener {
            @Override
            public final void onClick(View view) {
                // The previous position is kept so both the old and the new row are rebound, and
                // onBindViewHolder recolors each to match selectedPosition.
                int previousPosition = PlaylistAdapter.this.selectedPosition;
                PlaylistAdapter.this.selectedPosition = ReorderViewHolder.this.getAdapterPosition();
                if (previousPosition != -1) {
                    PlaylistAdapter.this.notifyItemChanged(previousPosition);
                }
                PlaylistAdapter playlistAdapter = PlaylistAdapter.this;
                playlistAdapter.notifyItemChanged(playlistAdapter.selectedPosition);
                // Subtracts the two fixed rows to turn the adapter position into a track index.
                PlaylistAdapter.this.listener.onTrackClicked((SleepFactorItem) PlaylistAdapter.this.getTracks().get(ReorderViewHolder.this.getAdapterPosition() - REORDER_VIEW_TYPE));
            }
        }

        final class DeleteClickListener implements OnClickListener {
            @Override
            public final void onClick(View view) {
                // Only reports the item; the row stays until setTracks is called with a new list.
                PlaylistAdapter.this.listener.onTrackDeleted((SleepFactorItem) PlaylistAdapter.this.getTracks().get(ReorderViewHolder.this.getAdapterPosition() - REORDER_VIEW_TYPE));
            }
        }

        public final TextView getTrackNameView() {
            return this.trackNameView;
        }

        public ReorderViewHolder(View view) {
            super(view);
            Object findViewById = view.findViewById(ViewIds.btnDelete);
            this.deleteButton = (ImageButton) findViewById;
            findViewById = view.findViewById(ViewIds.tvTrackName);
            this.trackNameView = (TextView) findViewById;
            findViewById = view.findViewById(ViewIds.reorder);
            // The handle is cast to ImageView but kept as a plain View, since it only needs a
            // touch listener.
            this.reorderHandle = (ImageView) findViewById;
            this.reorderHandle.setOnTouchListener(new HandleTouchListener());
            // A tap anywhere on the row selects it, while the delete button and handle take their
            // own touches.
            view.setOnClickListener(new TrackClickListener());
            this.deleteButton.setOnClickListener(new DeleteClickListener());
        }
    }

    /**
     * Receives each user action from the three row kinds; the adapter never changes the duration,
     * mode or track list by itself in response.
     */
    public interface PlaylistActionListener {
        void onDurationIncreased();

        void onTrackDeleted(SleepFactorItem sleepFactorItem);

        /**
         * Receives the adapter's own list, in the order left by the drag.
         */
        void onTracksReordered(List<? extends SleepFactorItem> list);

        /**
         * Every call in this adapter passes true.
         */
        void onOrderChanged(boolean z);

        void onDurationDecreased();

        void onTrackClicked(SleepFactorItem sleepFactorItem);

        void onReorderHandleTouched();

        void onAddMusicClicked();

        void onPlayModeClicked();
    }
}
