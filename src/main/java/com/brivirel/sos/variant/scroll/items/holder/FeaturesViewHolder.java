/*
 * Shows a FeaturesItem's strings as one text block, with a checkbox icon span before each feature,
 * and wires the premium button to the item. bind rebuilds the text only when the default locale or
 * the item instance changes, and it tracks both in the locale and currentItem fields.
 */
package com.brivirel.sos.variant.scroll.items.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DrawableMarginSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.base.DimenIds;
import app.base.DrawableIds;
import app.resources.ids.ViewIds;
import app.common.base.mvp.list.BaseViewHolder;
import app.common.base.mvp.list.ListItem;

import com.brivirel.sos.variant.scroll.items.model.FeaturesItem;

import java.util.List;
import java.util.Locale;

/**
 * View holder that displays feature list and button on the scroll screen.
 */
public class FeaturesViewHolder extends BaseViewHolder<FeaturesItem> {

  private TextView featuresView;
  private TextView premiumButton;
  /**
   * Default locale at the last text build; null before the first bind.
   */
  private Locale locale;
  /**
   * Item whose text is currently shown; it is compared with the incoming item to skip rebuilding.
   */
  private FeaturesItem currentItem;

  public FeaturesViewHolder(View itemView) {
    super(itemView);
    featuresView = itemView.findViewById(ViewIds.tvFeatures);
    premiumButton = itemView.findViewById(ViewIds.btnPremium);
  }

  /**
   * Each feature is preceded by two newlines, and then the first newline is removed. ["A","B"]
   * becomes "\n\nA\n\nB" and then "\nA\n\nB", so every feature follows exactly one break that the
   * loop can find. An empty list yields empty text.
   */
  private CharSequence buildFeaturesText(List<String> features, Context context) {
    Drawable icon = ContextCompat.getDrawable(context, DrawableIds.ic_checkbox_checked);
    int margin = context.getResources().getDimensionPixelSize(DimenIds.sos_scroll_checkbox_margin);
    StringBuilder builder = new StringBuilder();
    for (String feature : features) {
      builder.append("\n");
      builder.append("\n");
      builder.append(feature);
    }
    String string = builder.toString().replaceFirst("\n", "");
    SpannableString spannableString = new SpannableString(string);
    int lineBreak = -1;
    // put a checkbox icon at the start of every feature line
    while ((lineBreak = string.indexOf("\n", lineBreak + 1)) != -1) {
      // In the pair of newlines between features, the first is followed by '\n' and is skipped.
      // The second is followed by the feature's first character, which receives the span. In
      // "\nA\n\nB", breaks at 0 and 3 mark A and B, and the break at 2 is skipped.
      if (string.charAt(lineBreak + 1) != '\n') {
        // The span covers one character, the first of the feature, and a DrawableMarginSpan draws
        // the icon with the given margin at the start of that paragraph.
        spannableString.setSpan(
            new DrawableMarginSpan(icon, margin),
            lineBreak + 1,
            lineBreak + 2,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      }
    }
    return spannableString;
  }

  @Override
  protected void bind(FeaturesItem item) {
    // The listener is replaced on every bind, even when the cached text is kept.
    premiumButton.setOnClickListener(new FeaturesClickListener(item));
    // FeaturesItem does not override equals, so this compares instances. A new item with the same
    // feature list still triggers a rebuild.
    if (!Locale.getDefault().equals(locale) || currentItem == null || !currentItem.equals(item)) {
      locale = Locale.getDefault();
      currentItem = item;
      CharSequence featuresString =
          buildFeaturesText(item.features, itemView.getContext());
      featuresView.setText(featuresString);
    }
  }

  @Override
  protected FeaturesItem cast(ListItem item) {
    return (FeaturesItem) item;
  }
}
