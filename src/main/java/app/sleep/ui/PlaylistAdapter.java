/*
 * Feeds a RecyclerView with a sleep-timer playlist laid out as two fixed rows followed by tracks.
 * Position 0 holds the timer duration with minus and plus buttons, and position 1 holds the play
 * mode and add-music buttons. Every later position is a track, so a track index is the adapter
 * position minus 2. Row clicks go straight to PlaylistAdapterListener. selectedPosition and
 * sleepTimerState change through applySelection, called from track clicks or updateTimerState,
 * which rebinds only the old and new selected rows. The duration, mode and playlist setters rebind
 * every row.
 */
package app.sleep.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import com.brivirel.gm.sleeptimer.impl.SleepTimerMusicPlayer;
import com.cxinc.app.sxv3.R;

import e.f.a.e.extensions.ViewExtensionsKt;
import app.playlist.TimerSettings;
import app.resources.ids.ViewIds;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Track row; its click handler reads the adapter's selectedPosition and sleepTimerState, so it
     * is an inner class rather than a static one.
     */
    public final class TrackViewHolder extends RecyclerView.ViewHolder {

        private final TextView trackNumberView;
        private final TextView trackNameView;
        private final ImageView playPauseView;

        public ImageView getPlayPauseIcon() {
            return playPauseView;
        }

        public TextView getTrackNameView() {
            return trackNameView;
        }

        public TextView getTrackNumberView() {
            return trackNumberView;
        }

        public TrackViewHolder(@NonNull View itemView) {
            super(itemView);
            trackNumberView = (TextView) itemView.findViewById(ViewIds.tvTrackNumber);
            trackNameView = (TextView) itemView.findViewById(ViewIds.tvTrackName);
            playPauseView = (ImageView) itemView.findViewById(ViewIds.imvPlayPause);
            // Adapter positions include the timer and mode rows, track indexes don't
            itemView.setOnClickListener(v -> {
                // Three cases request the tapped track: nothing is selected yet, a different row
                // is selected, or the same row is selected while the player is not Playing. Only
                // tapping the row that is already Playing calls onResumeTrack. Tapping adapter
                // position 4 sends track index 2.
                if (selectedPosition == -1) {
                    listener.onTrackSelected(getAdapterPosition() - 2);
                } else if (selectedPosition != getAdapterPosition()) {
                    listener.onTrackSelected(getAdapterPosition() - 2);
                } else if (sleepTimerState != SleepTimerMusicPlayer.PlayerState.Playing) {
                    listener.onTrackSelected(getAdapterPosition() - 2);
                } else {
                    listener.onResumeTrack();
                }
                // Highlights this row at once with the unchanged player state, before the listener
                // reports back. applySelection takes adapter positions, so nothing is subtracted
                // here.
                applySelection(getAdapterPosition(), sleepTimerState);
            });
        }
    }

    public final class PlayModeViewHolder extends RecyclerView.ViewHolder {

        private final ImageButton playModeButton;
        private final TextView playModeView;
        private final ImageButton addMusicButton;

        public ImageButton getPlayModeButton() {
            return playModeButton;
        }

        public TextView getPlayModeView() {
            return playModeView;
        }

        public PlayModeViewHolder(@NonNull View itemView) {
            super(itemView);
            playModeButton = (ImageButton) itemView.findViewById(ViewIds.imbPlayMode);
            playModeView = (TextView) itemView.findViewById(ViewIds.tvPlayMode);
            addMusicButton = (ImageButton) itemView.findViewById(ViewIds.imbAddMusic);
            // Both the icon and its label fire onPlayModeChanged. The adapter does not change
            // playlistMode itself; it redraws only when setPlaylistMode or setPlaylist is called.
            playModeButton.setOnClickListener(v -> listener.onPlayModeChanged());
            playModeView.setOnClickListener(v -> listener.onPlayModeChanged());
            addMusicButton.setOnClickListener(v -> listener.onAddMusic());
        }
    }

    public final class DurationViewHolder extends RecyclerView.ViewHolder {

        private final ImageButton minusButton;
        private final TextView durationView;
        private final ImageButton plusButton;

        public TextView getDurationText() {
            return durationView;
        }

        public DurationViewHolder(@NonNull View itemView) {
            super(itemView);
            minusButton = (ImageButton) itemView.findViewById(ViewIds.imbDurationMinus);
            durationView = (TextView) itemView.findViewById(ViewIds.tvDuration);
            plusButton = (ImageButton) itemView.findViewById(ViewIds.imbDurationPlus);
            // These buttons only report clicks; the shown text changes only when setTimerDuration
            // supplies a new string.
            minusButton.setOnClickListener(v -> listener.onDurationMinus());
            plusButton.setOnClickListener(v -> listener.onDurationPlus());
        }
    }

    /**
     * These view types match the fixed layout in getItemViewType: positions 0 and 1, then all
     * tracks.
     */
    private static final int TYPE_TIMER_DURATION = 0;
    private static final int TYPE_PLAY_MODE = 1;
    private static final int TYPE_TRACK = 2;
    /**
     * Adapter position of the highlighted track, not a track index. A value of -1 means none is
     * selected, which is also the starting value.
     */
    private int selectedPosition;
    private PlaylistAdapterListener listener;
    private String timerDuration;
    private TimerSettings.TimerPlaylistMode playlistMode;
    /**
     * Player state drawn on the selected row; track clicks use it to choose between selecting and
     * resuming. It starts as Initial.
     */
    private SleepTimerMusicPlayer.PlayerState sleepTimerState;
    /**
     * Colors and icons are resolved once from the constructor's context and reused on every bind.
     */
    private int playColor;
    private int defaultColor;
    private Drawable stopIcon;
    private Drawable playIcon;
    /**
     * Starts empty, so the adapter shows only the two fixed rows until setPlaylist is called.
     */
    private List<? extends SleepFactorItem> playlist;

    public PlaylistAdapter(PlaylistAdapterListener listener, Context context) {
        this.listener = listener;
        selectedPosition = -1;
        timerDuration = "";
        playlistMode = TimerSettings.TimerPlaylistMode.REPEAT_ALL;

        playColor = ContextCompat.getColor(context, R.color.white);
        defaultColor = ContextCompat.getColor(context, R.color.gothic);
        stopIcon = ContextCompat.getDrawable(context, R.drawable.ic_stop);
        playIcon = ContextCompat.getDrawable(context, R.drawable.ic_play);

        sleepTimerState = SleepTimerMusicPlayer.PlayerState.Initial;
        playlist = CollectionsKt.emptyList();
    }

    public void setPlaylistMode(TimerSettings.TimerPlaylistMode playlistMode) {
        this.playlistMode = playlistMode;
        notifyDataSetChanged();
    }

    /**
     * Takes a track index and shifts it past the two fixed rows, so 0 becomes position 2. A null
     * index keeps the current selection but still applies the new state.
     */
    public void updateTimerState(@Nullable Integer newSelectedPosition, SleepTimerMusicPlayer.PlayerState state) {
        final Integer adjustedPosition = newSelectedPosition != null ? newSelectedPosition + 2 : null;
        applySelection(adjustedPosition, state);
    }

    public void setTimerDuration(String duration) {
        timerDuration = duration;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference and the mode together, then rebinds every row. The selection
     * keeps its adapter position.
     */
    public void setPlaylist(List<? extends SleepFactorItem> playlist, TimerSettings.TimerPlaylistMode mode) {
        this.playlist = playlist;
        this.playlistMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always two more than the track count, so an empty playlist still yields the duration and
        // mode rows.
        return playlist.size() + 2;  //Timer and mode;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_TIMER_DURATION;
            case 1:
                return TYPE_PLAY_MODE;
            default:
                return TYPE_TRACK;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class created in onCreateViewHolder rather than on the view
        // type.
        if (holder instanceof DurationViewHolder) {
            DurationViewHolder viewHolder = (DurationViewHolder) holder;
            viewHolder.getDurationText().setText(timerDuration);
        } else if (holder instanceof PlayModeViewHolder) {
            PlayModeViewHolder viewHolder = (PlayModeViewHolder) holder;
            // Sets both the icon and the label for each mode so the two stay in step.
            switch (playlistMode) {
                case REPEAT_ALL:
                    viewHolder.getPlayModeButton().setImageResource(R.drawable.ic_repeat);
                    viewHolder.getPlayModeView().setText(R.string.playlist_repeat_all);
                    break;
                case REPEAT_ONE:
                    viewHolder.getPlayModeButton().setImageResource(R.drawable.ic_repeat_one);
                    viewHolder.getPlayModeView().setText(R.string.playlist_repeat_one);
                    break;
                case SHUFFLE:
                    viewHolder.getPlayModeButton().setImageResource(R.drawable.ic_shuffle);
                    viewHolder.getPlayModeView().setText(R.string.playlist_shuffle);
                    break;
            }
        } else if (holder instanceof TrackViewHolder) {
            TrackViewHolder trackViewHolder = (TrackViewHolder) holder;
            // Subtracting the two fixed rows from the adapter position gives the playlist index.
            SleepFactorItem track = playlist.get(position - 2);

            // The shown number is one-based: position + 1 - 2. Position 2 shows 01 and position 11
            // shows 10; only single digits get the leading zero.
            Integer trackPosition = position + 1;
            trackPosition -= 2; //Compensate first elements;
            trackViewHolder.getTrackNumberView().setText(
                trackPosition < 10 ? "0" + trackPosition : String.valueOf(trackPosition));
            trackViewHolder.getTrackNameView().setText(track.getSummary() + " - " + track.getDefaultName());

            // The selected row is drawn in white. Initial keeps the number visible with no icon,
            // Playing swaps the number for the stop icon, and Paused or Stopped swap it for the
            // play icon.
            if (position == selectedPosition) {
                trackViewHolder.getTrackNameView().setTextColor(playColor);

                switch (sleepTimerState) {
                    case Initial:
                        ViewExtensionsKt.setHidden(trackViewHolder.getPlayPauseIcon(), true);
                        ViewExtensionsKt.show(trackViewHolder.getTrackNumberView());
                        break;
                    case Playing:
                        trackViewHolder.getPlayPauseIcon().setImageDrawable(stopIcon);
                        ViewExtensionsKt.show(trackViewHolder.getPlayPauseIcon());
                        ViewExtensionsKt.setHidden(trackViewHolder.getTrackNumberView(), true);
                        break;
                    case Paused:
                    case Stopped:
                        trackViewHolder.getPlayPauseIcon().setImageDrawable(playIcon);
                        ViewExtensionsKt.show(trackViewHolder.getPlayPauseIcon());
                        ViewExtensionsKt.setHidden(trackViewHolder.getTrackNumberView(), true);
                        break;
                }
            } else {
                // Unselected rows reset their color and visibility, because a recycled holder may
                // still carry the selected styling.
                trackViewHolder.getTrackNameView().setTextColor(defaultColor);
                ViewExtensionsKt.show(trackViewHolder.getTrackNumberView());
                ViewExtensionsKt.setHidden(trackViewHolder.getPlayPauseIcon(), true);
            }
        }
    }

    /**
     * Central selection update. A null position keeps the current one. The state is stored, then
     * the old row (unless -1) and the new row are rebound so their icons and colors redraw.
     */
    private void applySelection(@Nullable Integer newSelectedPosition, SleepTimerMusicPlayer.PlayerState state) {
        if (newSelectedPosition == null) {
            newSelectedPosition = selectedPosition;
        }

        sleepTimerState = state;
        final int previousSelectedPosition = selectedPosition;
        selectedPosition = newSelectedPosition;

        // Skips the old row when nothing was selected, since -1 is not a valid position.
        if (previousSelectedPosition != -1) {
            notifyItemChanged(previousSelectedPosition);
        }
        notifyItemChanged(newSelectedPosition);
    }

    /**
     * Inflates with attachToRoot set to false, as RecyclerView attaches rows itself. Any unknown
     * view type falls back to the track layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case TYPE_TIMER_DURATION: {
                layout = LayoutInflater.from(parent.getContext()).inflate(com.cxinc.app.sxv3.R.layout.item_timer_duration, parent, false);
                holder = new PlaylistAdapter.DurationViewHolder(layout);
                break;
            }
            case TYPE_PLAY_MODE: {
                layout = LayoutInflater.from(parent.getContext()).inflate(com.cxinc.app.sxv3.R.layout.item_playlist_mode, parent, false);
                holder = new PlaylistAdapter.PlayModeViewHolder(layout);
                break;
            }
            case TYPE_TRACK:
            default: {
                layout = LayoutInflater.from(parent.getContext()).inflate(com.cxinc.app.sxv3.R.layout.item_sleep_playlist_track, parent, false);
                holder = new PlaylistAdapter.TrackViewHolder(layout);
                break;
            }
        }
        return holder;
    }

    /**
     * Callbacks for row clicks. onTrackSelected receives a track index that is already reduced by
     * the two fixed rows.
     */
    public interface PlaylistAdapterListener {

        void onPlayModeChanged();

        void onDurationMinus();

        void onDurationPlus();

        void onAddMusic();

        void onTrackSelected(int position);

        void onResumeTrack();
    }
}
