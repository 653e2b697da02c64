/*
 * Binds a FooterItem's button text, its optional call-to-action text and the premium click
 * listener.
 */
package com.brivirel.sos.variant.scroll.items.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.resources.ids.ViewIds;
import app.common.base.mvp.list.BaseViewHolder;
import app.common.base.mvp.list.ListItem;

import com.brivirel.sos.variant.scroll.items.model.FooterItem;

/**
 * View holder that displays CTA text and button on the scroll screen.
 */
public class FooterViewHolder extends BaseViewHolder<FooterItem> {

  private TextView premiumButton;
  private TextView ctaText;

  public FooterViewHolder(View itemView) {
    super(itemView);
    ctaText = itemView.findViewById(ViewIds.ctaText);
    premiumButton = itemView.findViewById(ViewIds.btnPremium);
  }

  @Override
  protected void bind(FooterItem item) {
    premiumButton.setOnClickListener(new FooterClickListener(item));
    premiumButton.setText(item.buttonText);
    ctaText.setText(item.ctaText);
    // Both branches are needed: a recycled holder may have been hidden before. Null or empty text
    // hides the view with GONE, so it takes no space.
    if (TextUtils.isEmpty(item.ctaText)) {
      ctaText.setVisibility(View.GONE);
    } else {
      ctaText.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected FooterItem cast(ListItem item) {
    return (FooterItem) item;
  }
}
