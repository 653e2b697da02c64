/*
 * Typed row holder: cast narrows a generic ListItem to T, and bind then shows it.
 */
package app.common.base.mvp.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row, showing the row's item as its own type T.
 */
public abstract class BaseViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void bind(T item);

    /**
     * Meant to run before bind when the adapter holds its items as ListItem.
     */
    protected abstract T cast(ListItem item);
}
