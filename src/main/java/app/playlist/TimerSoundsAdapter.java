/*
 * Feeds a RecyclerView list whose first row shows the timer duration with minus and plus buttons.
 * Each later row shows one selectable sound from a LongSparseArray keyed by sound id. An adapter
 * position maps to a sound index by subtracting one, and selectedPosition holds the adapter
 * position of the checked row. Row clicks and the duration buttons go to a SoundSelectionListener,
 * while the setters replace data or flags and rebind every row. A click unchecks the old row
 * through a payload update and checks the clicked row directly without rebinding it.
 */
package app.playlist;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import e.f.a.e.extensions.ViewExtensionsKt;
import app.resources.ids.ViewIds;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import com.cxinc.app.sxv3.R;

import java.util.List;

public final class TimerSoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * An inner class, because its button handlers call the adapter's listener.
     */
    public final class DurationViewHolder extends RecyclerView.ViewHolder {
        private final ImageButton minusButton;
        private final TextView durationText;
        private final ImageButton plusButton;

        public DurationViewHolder(View itemView) {
            super(itemView);
            ImageButton imbDurationMinus = (ImageButton) itemView.findViewById(ViewIds.imbDurationMinus);
            this.minusButton = imbDurationMinus;
            TextView tvDuration = (TextView) itemView.findViewById(ViewIds.tvDuration);
            this.durationText = tvDuration;
            ImageButton imbDurationPlus = (ImageButton) itemView.findViewById(ViewIds.imbDurationPlus);
            this.plusButton = imbDurationPlus;
            this.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.onDurationMinus();
                }
            });
            this.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.onDurationPlus();
                }
            });
        }

        public final TextView getDurationText() {
            return this.durationText;
        }
    }

    /**
     * An inner class, so its click handler can read and update the adapter's selectedPosition and
     * send notifications.
     */
    public final class SoundViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final CompoundButton radioButton;
        private final ImageView premiumIcon;

        public SoundViewHolder(View itemView) {
            super(itemView);

            TextView txtTitle = (TextView) itemView.findViewById(ViewIds.txtTitle);
            this.title = txtTitle;
            RadioButton button = (RadioButton) itemView.findViewById(ViewIds.button);
            this.radioButton = button;
            ImageView icon = (ImageView) itemView.findViewById(ViewIds.imvIsPremiumSound);
            this.premiumIcon = icon;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Uncheck the previously selected row via a payload update
                    if (selectedPosition >= 0) {
                        // Skipped when the checked row is clicked again, so that row is not
                        // unchecked by its own payload.
                        if (getAdapterPosition() != selectedPosition) {
                            notifyItemChanged(selectedPosition, Integer.valueOf(selectedPosition));
                        }
                    }
                    // The listener gets the sound index (adapter position minus one), not the
                    // adapter position. It runs before selectedPosition is updated.
                    listener.onSoundSelected(getSoundAt(getAdapterPosition()), toSoundIndex(getAdapterPosition()));
                    selectedPosition = getAdapterPosition();
                    // Checks this row in place; no rebind is requested for it.
                    setChecked(true);
                }
            });
        }

        public final ImageView getPremiumIcon() {
            return this.premiumIcon;
        }

        public final void setChecked(boolean checked) {
            this.radioButton.setChecked(checked);
        }

        public final TextView getTitle() {
            return this.title;
        }
    }

    public interface SoundSelectionListener {
        /**
         * position is the index into the sounds array, not the adapter position.
         */
        void onSoundSelected(SleepFactorItem sleepSound, int position);

        void onDurationMinus();

        void onDurationPlus();
    }

    private final SoundSelectionListener listener;
    private boolean isPremium;
    private final Context context;
    /**
     * Rows follow the array's index order, which for LongSparseArray is ascending id order.
     */
    private LongSparseArray<SleepFactorItem> sounds;
    /**
     * Adapter position of the checked sound row. It is -1 until setSounds or selectSound runs, and
     * 0 or below when the requested id is absent, which matches no sound row.
     */
    private int selectedPosition;
    private String selectedDuration;

    public TimerSoundsAdapter(SoundSelectionListener listener, boolean isPremium, Context context) {
        this.listener = listener;
        this.isPremium = isPremium;
        this.context = context;
        this.sounds = new LongSparseArray<>();
        this.selectedPosition = -1;
        this.selectedDuration = "";
    }

    /**
     * indexOfKey returns a negative number for a missing id, giving a result of 0 or below. An id
     * at index 2 gives position 3.
     */
    private final int positionOfSound(long id) {
        return this.sounds.indexOfKey(id) + 1;
    }

    private final SleepFactorItem getSoundAt(int adapterPosition) {
        // Takes an adapter position and converts it through toSoundIndex.
        SleepFactorItem valueAt = this.sounds.valueAt(toSoundIndex(adapterPosition));
        return valueAt;
    }

    // Position 0 holds the duration row, sounds start at position 1
    private final int toSoundIndex(int adapterPosition) {
        return adapterPosition - 1;
    }

    public final void selectSound(long id) {
        this.selectedPosition = positionOfSound(id);
        notifyDataSetChanged();
    }

    public final void setSounds(LongSparseArray<SleepFactorItem> sounds, long currentSoundId, boolean isPremium) {
        // Keeps the passed array itself and recomputes the selection from currentSoundId.
        this.sounds = sounds;
        this.isPremium = isPremium;
        this.selectedPosition = positionOfSound(currentSoundId);
        notifyDataSetChanged();
    }

    public final void setSelectedDuration(String selectedTimerDuration) {
        this.selectedDuration = selectedTimerDuration;
        notifyDataSetChanged();
    }

    public final void setPremium(boolean isPremium) {
        this.isPremium = isPremium;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One duration row plus one row per sound. An empty array still shows the duration row.
        return this.sounds.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the duration row, type 1 is the first sound row with its own layout, and type
        // 2 is every later sound. onCreateViewHolder inflates by these numbers.
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DurationViewHolder) {
            ((DurationViewHolder) holder).getDurationText().setText(this.selectedDuration);
        } else if (holder instanceof SoundViewHolder) {
            // The same minus-one mapping as toSoundIndex.
            SleepFactorItem sound = this.sounds.valueAt(position - 1);
            SoundViewHolder soundViewHolder = (SoundViewHolder) holder;
            soundViewHolder.getTitle().setText(SleepFactorItem.resolveName(sound, this.context));
            // Both branches set the radio button, because recycled views keep the previous row's
            // state.
            if (position == this.selectedPosition) {
                soundViewHolder.setChecked(true);
            } else {
                soundViewHolder.setChecked(false);
            }
            // The icon is shown only when the item's isSelected() is true and isPremium is false.
            // Otherwise it goes through setHidden$default.
            if (sound.isSelected() && !this.isPremium) {
                ViewExtensionsKt.show(soundViewHolder.getPremiumIcon());
            } else {
                ViewExtensionsKt.setHidden$default(soundViewHolder.getPremiumIcon(), false, 1, null);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The only payload update here comes from the click handler. For sound rows, any non-empty
        // payload just unchecks the button and leaves the title and icon alone. Other holders and
        // empty payloads go to super, which does the full bind.
        if (!(holder instanceof SoundViewHolder)) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (!payloads.isEmpty()) {
            ((SoundViewHolder) holder).setChecked(false);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both sound view types use SoundViewHolder and differ only in layout.
        if (viewType == 0) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timer_duration, parent, false);
            return new DurationViewHolder(layout);
        }
        if (viewType == 1) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound_first, parent, false);
            return new SoundViewHolder(layout);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound, parent, false);
        return new SoundViewHolder(layout);
    }
}
