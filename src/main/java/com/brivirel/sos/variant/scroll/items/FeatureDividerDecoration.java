/*
 * Draws two vertical divider lines over the features block of the scroll list and adds top and
 * bottom spacing to items according to their adapter view type. getItemOffsets classifies each
 * item with the view-type helpers at the bottom. onDrawOver finds the first and last attached
 * children that belong to the features block. It takes the x positions of the lines from text
 * views inside the first child and spans them from that child's top to the last child's bottom.
 * The paint and margins are resolved once, in the constructor, and reused on every layout and draw
 * pass.
 */
package com.brivirel.sos.variant.scroll.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.sos.variant.scroll.items.creator.FeaturesCreator;
import com.brivirel.sos.variant.scroll.items.creator.PremiumCreator;
import com.brivirel.sos.variant.scroll.items.creator.SpacerCreator;
import com.brivirel.sos.variant.scroll.items.creator.TitleCreator;

import app.common.base.DimenIds;
import app.resources.ids.ViewIds;

public class FeatureDividerDecoration extends RecyclerView.ItemDecoration {

  /**
   * Stroke paint shared by both divider lines; it is configured once in the constructor.
   */
  private final Paint dividerPaint = new Paint();
  private final int topMargin;
  private final int bottomMargin;

  public FeatureDividerDecoration(Context context) {
    Resources resources = context.getResources();
    // Margins are converted to whole pixels once here, so offsets do not read resources on each
    // layout pass.
    topMargin = resources.getDimensionPixelSize(DimenIds.sos_scroll_items_top_margin);
    bottomMargin = resources.getDimensionPixelSize(DimenIds.sos_scroll_bottom_margin);
    dividerPaint.setAntiAlias(true);
    dividerPaint.setColor(Color.parseColor("#e6e6e6"));
    dividerPaint.setStyle(Paint.Style.STROKE);
    // getDimension keeps a fractional stroke width, unlike getDimensionPixelSize, which rounds.
    dividerPaint.setStrokeWidth(resources.getDimension(DimenIds.sos_scroll_divider_width));
  }

  @Override
  public void getItemOffsets(
      Rect outRect,
      View view,
      RecyclerView parent,
      RecyclerView.State state) {
    RecyclerView.Adapter adapter = parent.getAdapter();
    int position = parent.getChildAdapterPosition(view);
    // The top margin goes only to a non-spacer item whose previous item is also not a spacer and
    // which is neither a premium nor a features item; position 0 never gets one.
    if (isMiddleItem(adapter, position)) {
      outRect.top = topMargin;
    }
    // Only the final adapter position can get the bottom margin, and only when it is not a spacer,
    // premium or title item.
    if (isLastItemOfGroup(adapter, position)) {
      outRect.bottom = bottomMargin;
    }
  }

  @Override
  public void onDrawOver(
      Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(canvas, parent, state);
    RecyclerView.Adapter adapter = parent.getAdapter();
    // Without an adapter, no view types can be read, so nothing is drawn.
    if (adapter == null) return;
    View firstView = findFirstFeatureView(parent, adapter);
    // If no title or premium row is attached, the features block is off screen and no lines are
    // drawn.
    if (firstView == null) return;
    View lastView = findLastFeatureView(parent, adapter);
    if (lastView == null) return;

    View titleFeaturesFreeTextView = firstView.findViewById(ViewIds.titleFeaturesFreeTextView);
    // The left line sits midway in the gap between the title text and the free column text. For
    // example, a title right edge of 100 and a free column left edge of 140 give x = 100 + 40 / 2
    // = 120.
    int left =
        firstView.findViewById(ViewIds.titleFeaturesTextView).getRight()
            + (titleFeaturesFreeTextView.getLeft()
                    - firstView.findViewById(ViewIds.titleFeaturesTextView).getRight())
                / 2;
    // The second line sits midway between the free column's right edge and the premium column's
    // left edge, computed the same way as the left line.
    int center =
        titleFeaturesFreeTextView.getRight()
            + (firstView.findViewById(ViewIds.titleFeaturesPremiumTextView).getLeft()
                    - titleFeaturesFreeTextView.getRight())
                / 2;
    int top = firstView.getTop();
    int bottom;
    int lastPosition = parent.getChildAdapterPosition(lastView);
    // For a features item, the lines stop at the bottom of its background view. That bottom is
    // relative to the item, so lastView's top is added: a top of 500 and a background bottom of
    // 300 give 800.
    if (isFeaturesBottomItem(adapter, lastPosition)) {
      View bg = lastView.findViewById(ViewIds.featuresBackgroundView);
      bottom = lastView.getTop() + bg.getBottom();
    } else {
      bottom = lastView.getBottom();
    }
    canvas.drawLine(left, top, left, bottom, dividerPaint);
    canvas.drawLine(center, top, center, bottom, dividerPaint);
  }

  /**
   * Walks the attached children in child-index order and returns the first title or premium row,
   * or null if there is none.
   */
  private View findFirstFeatureView(RecyclerView parent, RecyclerView.Adapter adapter) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      if (isTitleItem(adapter, position) || isPremiumItem(adapter, position)) return child;
    }
    return null;
  }

  /**
   * Walks the children backwards and skips views that have no adapter position, so that only rows
   * still bound to data can end the lines.
   */
  private View findLastFeatureView(RecyclerView parent, RecyclerView.Adapter adapter) {
    for (int i = parent.getChildCount(); i >= 0; i--) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      if (position == RecyclerView.NO_POSITION) continue;
      if (isTitleItem(adapter, position)
          || isPremiumItem(adapter, position)
          || isFeaturesBottomItem(adapter, position)) return child;
    }
    return null;
  }

  private boolean isLastItemOfGroup(RecyclerView.Adapter adapter, int position) {
    return position == adapter.getItemCount() - 1
        && isNotSpacerItem(adapter, position)
        && !isPremiumItem(adapter, position)
        && !isTitleItem(adapter, position);
  }

  /**
   * Requires position > 0 before the position - 1 lookup, so the lookup never asks for index -1.
   */
  private boolean isMiddleItem(RecyclerView.Adapter adapter, int position) {
    return position > 0
        && isNotSpacerItem(adapter, position)
        && isNotSpacerItem(adapter, position - 1)
        && !isPremiumItem(adapter, position)
        && !isFeaturesBottomItem(adapter, position);
  }

  private boolean isNotSpacerItem(RecyclerView.Adapter adapter, int position) {
    return adapter.getItemViewType(position) != SpacerCreator.VIEW_TYPE;
  }

  private boolean isFeaturesBottomItem(RecyclerView.Adapter adapter, int position) {
    return adapter.getItemViewType(position) == FeaturesCreator.VIEW_TYPE;
  }

  private boolean isTitleItem(RecyclerView.Adapter adapter, int position) {
    return adapter.getItemViewType(position) == TitleCreator.VIEW_TYPE;
  }

  private boolean isPremiumItem(RecyclerView.Adapter adapter, int position) {
    return adapter.getItemViewType(position) == PremiumCreator.VIEW_TYPE;
  }
}
