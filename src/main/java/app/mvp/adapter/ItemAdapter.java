package app.mvp.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.common.base.mvp.list.BaseViewHolder;

/**
 * RecyclerView adapter whose rows are list items shown by BaseViewHolders.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
}
