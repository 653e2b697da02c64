/*
 * Adapter base that holds a SparseArray of row creators keyed by view type for subclasses; this
 * class itself reports zero rows.
 */
package app.common.base.mvp.list;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.mvp.adapter.ItemAdapter;

/**
 * List adapter keeping a row creator per view type. The one list that uses it, the scroll offer's,
 * is given no rows (its state holds none), so it counts none and RecyclerView never asks it to
 * create or bind one.
 */
public class BaseItemFactory extends ItemAdapter {

    /**
     * Keyed by view type and left for subclasses, which read it as protected.
     */
    protected final SparseArray<ViewHolderCreator> creators;

    public BaseItemFactory(SparseArray<ViewHolderCreator> creators) {
        this.creators = creators;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Throwing makes any unexpected creation request fail at once instead of returning a
        // holder.
        throw new IllegalStateException("no rows to create");
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    }
}
