/*
 * Binds a ButtonItem by placing or hiding the close button according to the item's alignment,
 * routing its clicks to the item, and inflating the item's layout into the content container.
 * layoutRes remembers the last inflated resource, so rebinding with the same layout keeps the
 * existing views.
 */
package com.brivirel.sos.variant.scroll.items.holder;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.resources.ids.ViewIds;
import app.common.base.mvp.list.BaseViewHolder;
import app.common.base.mvp.list.ListItem;

import com.brivirel.sos.variant.scroll.items.model.ButtonItem;

/**
 * View holder that inflates a button layout and places the close button in scroll offers.
 */
public class ButtonViewHolder extends BaseViewHolder<ButtonItem> {

  private ViewGroup contentContainer;
  private View closeButton;
  /**
   * Starts at 0, so the first bind with a nonzero layout resource always inflates.
   */
  private int layoutRes;

  public ButtonViewHolder(View itemView) {
    super(itemView);
    contentContainer = itemView.findViewById(ViewIds.contentContainer);
    closeButton = itemView.findViewById(ViewIds.btnClose);
  }

  private void setCloseGravity(int gravity) {
    closeButton.setVisibility(View.VISIBLE);
    // The cast requires the close button's parent to give it FrameLayout params; otherwise it
    // throws a ClassCastException.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
    params.gravity = gravity;
    // Changing params in place does not relayout the view, so requestLayout makes the new gravity
    // take effect.
    closeButton.requestLayout();
  }

  @SuppressLint("RtlHardcoded")
  @Override
  protected void bind(ButtonItem item) {
    // Only the two top alignments show the button. BOTTOM_CENTER and any other value hide it, and
    // GONE also frees its space.
    switch (item.position) {
      case TOP_LEFT:
        setCloseGravity(Gravity.LEFT);
        break;
      case TOP_RIGHT:
        setCloseGravity(Gravity.RIGHT);
        break;
      case BOTTOM_CENTER:
        closeButton.setVisibility(View.GONE);
        break;
      default:
        closeButton.setVisibility(View.GONE);
    }
    // A new listener is set on every bind, so a recycled holder routes clicks to its current item.
    closeButton.setOnClickListener(new ButtonClickListener(item));
    // inflate only when the layout changes
    if (layoutRes != item.layoutRes) {
      // Clearing first stops the new layout from stacking on top of the previously inflated one.
      contentContainer.removeAllViews();
      layoutRes = item.layoutRes;
      LayoutInflater.from(itemView.getContext()).inflate(layoutRes, contentContainer);
    }
  }

  @Override
  protected ButtonItem cast(ListItem item) {
    return (ButtonItem) item;
  }
}
