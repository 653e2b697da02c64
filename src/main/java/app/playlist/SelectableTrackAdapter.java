/*
 * Lists tracks with a checkbox and lets the user toggle any number of them. A row tap flips that
 * position's flag in a SparseBooleanArray, updates the checkbox and title color at once, and tells
 * the SelectionListener first about the click and then about the selection or deselection.
 * onBindViewHolder reads the same flags, so recycled rows show the right state, and callers read
 * the result through getSelectedPositions or hasSelection.
 */
package app.playlist;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import com.cxinc.app.sxv3.R;

import app.resources.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

public final class SelectableTrackAdapter extends Adapter<SelectableTrackAdapter.TrackViewHolder> {
    private final SelectionListener listener;
    /**
     * Keyed by adapter position; a deselected position stays in the map with the value false.
     */
    private final SparseBooleanArray selectedItems;
    private final int selectedTextColor;
    private List<SleepFactorItem> tracks;
    private final int normalTextColor;

    public SelectableTrackAdapter(SelectionListener listener2, Context context) {
        this.listener = listener2;
        this.selectedItems = new SparseBooleanArray();
        this.tracks = new ArrayList();
        this.selectedTextColor = ContextCompat.getColor(context, R.color.white);
        this.normalTextColor = ContextCompat.getColor(context, R.color.regentGray);
    }

    public final SparseBooleanArray getSelectedItems() {
        return this.selectedItems;
    }

    public final List<SleepFactorItem> getTracks() {
        return this.tracks;
    }

    /**
     * Copies into the existing list; selectedItems is not cleared, so the flags stay on the same
     * positions even if the tracks there change.
     */
    public final void setTracks(List<SleepFactorItem> list) {
        this.tracks.clear();
        this.tracks.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Collects only keys whose value is true, in ascending key order as SparseBooleanArray keeps
     * its keys sorted. Selecting 0 and 3 and then deselecting 0 leaves {0:false, 3:true}, which
     * gives [3].
     */
    public final List<Integer> getSelectedPositions() {
        List<Integer> arrayList = new ArrayList();
        int size = this.selectedItems.size();
        for (int i = 0; i < size; i++) {
            if (this.selectedItems.valueAt(i)) {
                arrayList.add(Integer.valueOf(this.selectedItems.keyAt(i)));
            }
        }
        return arrayList;
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.cxinc.app.sxv3.R.layout.item_selectable_track, viewGroup, false);
        return new TrackViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TrackViewHolder trackViewHolder, int i) {
        SleepFactorItem sleepFactorItem = (SleepFactorItem) this.tracks.get(i);
        trackViewHolder.getTitleView().setText(sleepFactorItem.getSummary() + " - " + sleepFactorItem.getDefaultName());
        // A position that was never toggled reads as false. Both branches set color and checked
        // state because a recycled holder keeps its previous state.
        if (this.selectedItems.get(i)) {
            trackViewHolder.getTitleView().setTextColor(this.selectedTextColor);
            trackViewHolder.getCheckBox().setChecked(true);
            return;
        }
        trackViewHolder.getTitleView().setTextColor(this.normalTextColor);
        trackViewHolder.getCheckBox().setChecked(false);
    }

    @Override
    public int getItemCount() {
        return this.tracks.size();
    }

    /**
     * Checks the values rather than size(), since deselected positions stay in the map as false.
     */
    public final boolean hasSelection() {
        int size = this.selectedItems.size();
        for (int i = 0; i < size; i++) {
            if (this.selectedItems.valueAt(i)) {
                return true;
            }
        }
        return false;
    }

    public interface SelectionListener {
        void onTrackDeselected(SleepFactorItem sleepFactorItem);

        void onTrackSelected(SleepFactorItem sleepFactorItem);

        void onTrackClicked(SleepFactorItem sleepFactorItem);
    }

    public final class TrackViewHolder extends ViewHolder {
        private final CompoundButton checkBox;
        private final TextView titleView;

        // Toggles the clicked track's selection and reports the change to the listener.
        final class TrackClickListener implements OnClickListener {
            @Override
            public final void onClick(View view) {
                int adapterPosition = TrackViewHolder.this.getAdapterPosition();
                // Ignores taps on a row that has no adapter position, such as during a pending
                // layout change.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Sent for every tap, before the selection flips.
                SelectableTrackAdapter.this.listener.onTrackClicked((SleepFactorItem) SelectableTrackAdapter.this.getTracks().get(adapterPosition));
                boolean selected = !SelectableTrackAdapter.this.getSelectedItems().get(adapterPosition);
                // Views are updated directly instead of through notifyItemChanged, and the flag is
                // stored right after so later bindings agree.
                updateSelection(selected);
                SelectableTrackAdapter.this.getSelectedItems().put(adapterPosition, selected);
                if (selected) {
                    SelectableTrackAdapter.this.listener.onTrackSelected((SleepFactorItem) SelectableTrackAdapter.this.getTracks().get(adapterPosition));
                } else {
                    SelectableTrackAdapter.this.listener.onTrackDeselected((SleepFactorItem) SelectableTrackAdapter.this.getTracks().get(adapterPosition));
                }
            }
        }

        public final CompoundButton getCheckBox() {
            return this.checkBox;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public TrackViewHolder(View view) {
            super(view);
            Object findViewById = view.findViewById(ViewIds.txtTrack);
            this.titleView = (TextView) findViewById;
            findViewById = view.findViewById(ViewIds.button);
            // Only the whole row gets a click listener; the checkbox's checked state is driven
            // from the row tap and from binding.
            this.checkBox = (CheckBox) findViewById;
            view.setOnClickListener(new TrackClickListener());
        }

        /**
         * Applies the same checked state and color rules as onBindViewHolder, for immediate
         * feedback on tap.
         */
        private final void updateSelection(boolean z) {
            this.checkBox.setChecked(z);
            if (z) {
                this.titleView.setTextColor(SelectableTrackAdapter.this.selectedTextColor);
            } else {
                this.titleView.setTextColor(SelectableTrackAdapter.this.normalTextColor);
            }
        }
    }
}
