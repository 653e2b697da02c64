/*
 * Composite view that inflates a subscription-button layout into itself and fills its saving,
 * price and cost-info text views from SkuOffer data. Each constructor inflates the layout and
 * caches the child views, so bind can run any time afterwards. bind compares the offer with a base
 * offer and, when asked to label the best offer, shows a saving percentage and the base offer's
 * cost line, which updateInfo builds from SubscriptionTexts and the store price.
 */
package com.brivirel.sos.variant.initial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.brivirel.sos.core.data.SkuOffer;

import app.base.LayoutIds;
import app.base.SosResources;
import app.resources.ids.ViewIds;

public class SubscriptionButton extends FrameLayout {

  private TextView savingTextView;
  private TextView priceTextView;
  private TextView infoTextView;

  public SubscriptionButton(@NonNull Context context) {
    super(context);
    initViews();
  }

  public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public SubscriptionButton(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews();
  }

  private void initViews() {
    inflate(getContext(), LayoutIds.sos_variant_subscription_button, this);
    findViewById(ViewIds.buttonContentView);
    savingTextView = findViewById(ViewIds.savingSubscriptionView);
    TextView titleView = findViewById(ViewIds.titleTextView);
    priceTextView = findViewById(ViewIds.priceTextView);
    infoTextView = findViewById(ViewIds.infoTextView);
  }

  /**
   * Makes the info line visible and formats the period-specific cost string with the offer's store
   * price as its argument. getCostInfoRes throws for month counts other than 1 or 3, and that
   * exception reaches the caller.
   */
  private void updateInfo(SkuOffer skuOffer) {
    infoTextView.setVisibility(VISIBLE);
    String info = getContext().getString(
        SubscriptionTexts.getCostInfoRes(skuOffer.offer),
        skuOffer.skuDetails.skuDetails.getPrice()
    );
    infoTextView.setText(info);
  }

  public void bind(
      SkuOffer offer,
      SkuOffer baseOffer,
      boolean labelBestOff,
      boolean hasTrialButton
  ) {
    // The saving badge appears only when labelling is on and the offer's period is longer than the
    // base one, and the info line then describes the base offer rather than this one. Neither
    // branch hides views, so a later bind with false flags leaves earlier text visible.
    final boolean isLongerThan = offer.offer.isLongerThan(baseOffer.offer);
    if (labelBestOff && isLongerThan) {
      savingTextView.setVisibility(VISIBLE);
      savingTextView.setText(
          getContext().getString(
          SosResources.sos_initial_save_mark,
          offer.savingPercentAgainst(baseOffer))
      );
      updateInfo(baseOffer);
    }

    if (hasTrialButton || labelBestOff) {
      priceTextView.setText(offer.skuDetails.skuDetails.getPrice());
    }
  }
}
