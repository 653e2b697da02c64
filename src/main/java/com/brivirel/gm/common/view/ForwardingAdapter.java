/*
 * Wraps another RecyclerView adapter and hands it the item count, ids, view types, holder creation
 * and binding, and the attach, detach and recycle callbacks, so a RecyclerView shows the wrapped
 * adapter's items through this one. The constructor copies the stable-id flag and registers an
 * inner observer on the wrapped adapter. That observer re-raises each change notice on this
 * adapter, so observers of the wrapper see the same updates, except that moves become a full
 * data-set change.
 */
package com.brivirel.gm.common.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ForwardingAdapter extends RecyclerView.Adapter
{
    private final RecyclerView.Adapter wrappedAdapter;

    public ForwardingAdapter(RecyclerView.Adapter wrappedAdapter)
    {
        super();
        // Set while this adapter still has no observers, because RecyclerView.Adapter throws from
        // setHasStableIds once an observer is registered, which happens as soon as it is attached
        // to a RecyclerView.
        super.setHasStableIds(wrappedAdapter.hasStableIds());
        this.wrappedAdapter = wrappedAdapter;
        // Without this observer, changes in the wrapped adapter would never reach the RecyclerView
        // bound to this wrapper.
        wrappedAdapter.registerAdapterDataObserver(new ForwardingDataObserver());
    }

    @Override
    public int getItemCount()
    {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position)
    {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position)
    {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup p, int viewType)
    {
        return wrappedAdapter.onCreateViewHolder(p, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView)
    {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder)
    {
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder)
    {
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder)
    {
        wrappedAdapter.onViewRecycled(holder);
    }

    private class ForwardingDataObserver extends RecyclerView.AdapterDataObserver
    {
        @Override
        public void onChanged()
        {
            ForwardingAdapter.this.notifyDataSetChanged();
        }

        /**
         * Payload-carrying range changes also arrive here through the base observer's default, so
         * their payloads are not passed on.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount)
        {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount)
        {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
        {
            // A moved range is reported as a full data-set change rather than as a move, so every
            // visible item rebinds without a move animation.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount)
        {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}
