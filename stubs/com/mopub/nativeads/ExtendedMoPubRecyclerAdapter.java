// Stand-in for the forked MoPub ExtendedMoPubRecyclerAdapter (com.mopub.nativeads): no ad is ever placed, so
// it passes the original adapter straight through (same items, view types, ids, holders) and forwards the
// original adapter's change notifications. loadAds/clearAds do nothing; destroy() stops the forwarding.
package com.mopub.nativeads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ExtendedMoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> originalAdapter;
    private final RecyclerView.AdapterDataObserver forwarder = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (itemCount == 1) {
                notifyItemMoved(fromPosition, toPosition);
            } else {
                notifyDataSetChanged();
            }
        }
    };
    private boolean forwarding;

    // The activity is ignored here and may be null, whereas MoPub's recycler adapter checks it and
    // uses it to build its ad placer.
    public ExtendedMoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter originalAdapter) {
        this.originalAdapter = originalAdapter;
        setHasStableIds(originalAdapter.hasStableIds());
        originalAdapter.registerAdapterDataObserver(forwarder);
        forwarding = true;
    }

    public ExtendedMoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter originalAdapter,
                                        MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        this(activity, originalAdapter);
    }

    public ExtendedMoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter originalAdapter,
                                        MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        this(activity, originalAdapter);
    }

    // No ad is ever placed, so no renderer is used.
    public void registerAdRenderer(MoPubAdRenderer renderer) {
    }

    public void loadAds() {
    }

    public void loadAds(RequestParameters requestParameters) {
    }

    public void clearAds() {
    }

    public void destroy() {
        if (forwarding) {
            originalAdapter.unregisterAdapterDataObserver(forwarder);
            forwarding = false;
        }
    }

    // Holder for an ad row; only reached when an ad is placed, which never happens.
    protected RecyclerView.ViewHolder createAdViewHolder(Context context, MoPubAdRenderer renderer, ViewGroup parent) {
        return new RecyclerView.ViewHolder(renderer.createAdView(context, parent)) {
        };
    }

    @Override
    public int getItemCount() {
        return originalAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return originalAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return originalAdapter.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return originalAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        originalAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        originalAdapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        originalAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return originalAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        originalAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        originalAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        originalAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        originalAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
