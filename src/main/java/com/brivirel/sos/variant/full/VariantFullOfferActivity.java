/*
 * Shows a full-screen subscription offer with three plan buttons. createProductLoader asks for
 * details of every offer configured in the view model. When the details arrive, onDataLoaded pairs
 * them with those offers in config order and binds each pair to the button at the same position,
 * using the shortest plan as reference. It then shows that plan's cost line. A click on a plan
 * reports it to the presenter and starts the purchase.
 */
package com.brivirel.sos.variant.full;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.brivirel.sos.core.data.PeriodOffer;
import com.brivirel.sos.core.data.SkuOffer;
import com.brivirel.sos.variant.full.view.SubscriptionButton;
import com.brivirel.sos.variant.initial.view.SubscriptionTexts;

import app.base.LayoutIds;
import app.resources.ids.ViewIds;
import app.mvp.SosActivity;
import app.mvp.model.ProductDetailsResult;
import app.mvp.model.ProductIdLists;
import app.mvp.model.SubscriptionItem;

import java.util.ArrayList;
import java.util.List;

public class VariantFullOfferActivity extends SosActivity<VariantFullOfferViewModel> {

  private View closeButton;
  private TextView costInfoView;
  private List<SubscriptionButton> planButtons = new ArrayList<>();

  @Override
  protected VariantFullOfferViewModel createContent() {
    return new VariantFullOfferViewModel();
  }

  @Override
  protected void setupViews() {
    setContentView(LayoutIds.sos_variant_full_activity);
    ConstraintLayout rootView = findViewById(ViewIds.constraintLayout);
    TextView titleView = findViewById(ViewIds.titleTextView);
    closeButton = findViewById(ViewIds.closeButton);
    RecyclerView listView = findViewById(ViewIds.recyclerView);
    costInfoView = findViewById(ViewIds.costInfoTextView);
    ImageView headerImage = findViewById(ViewIds.headerImage);
    FrameLayout headerLayout = findViewById(ViewIds.headerLayout);

    // Cleared first so a repeated setupViews does not append a second set; the button order here
    // is the order in which offers are bound.
    planButtons.clear();
    planButtons.add((SubscriptionButton) findViewById(ViewIds.firstButton));
    planButtons.add((SubscriptionButton) findViewById(ViewIds.secondButton));
    planButtons.add((SubscriptionButton) findViewById(ViewIds.thirdButton));


    closeButton.setOnClickListener(new CloseClickListener(this));
  }

  public void onCloseClick(View v) {
    onCloseButtonClick();
  }

  @Override
  protected void onDataLoaded(ProductDetailsResult productDetails) {
    List<SubscriptionItem> products = productDetails.subscriptionDetails;
    if (products != null) {
      List<SkuOffer> plansFromGoogle = convertToSkuDetailLinkedList(products);
      SkuOffer bestOneOffer = findBestOffer(plansFromGoogle);
      // Each matched offer takes the button at its index, so at most three may match; buttons past
      // the last match stay unbound.
      for (int i = 0; i < plansFromGoogle.size(); i++) {
        planButtons.get(i).bind(getContent().state, plansFromGoogle.get(i), bestOneOffer);
        planButtons.get(i).setOnClickListener(new PlanClickListener(this, plansFromGoogle, i));
      }
      showCostInfo(bestOneOffer);
    }
  }

  /**
   * Keeps the view model's offer order and drops any offer whose product id got no details back.
   */
  private List<SkuOffer> convertToSkuDetailLinkedList(List<SubscriptionItem> subscriptions) {
    List<SkuOffer> elements = new ArrayList<>();
    for (PeriodOffer plan : getContent().offers) {
      SubscriptionItem offer = findOfferBySku(plan.sku, subscriptions);
      if (offer != null) {
        elements.add(new SkuOffer(offer, plan));
      }
    }
    return elements;
  }

  /**
   * Scans the whole list and keeps the last match, so with duplicate ids the later item wins;
   * returns null when nothing matches.
   */
  private SubscriptionItem findOfferBySku(String sku, List<SubscriptionItem> subscriptions) {
    SubscriptionItem finded = null;
    for (SubscriptionItem sub : subscriptions) {
      if (sku.equals(sub.skuDetails.getSku())) {
        finded = sub;
      }
    }
    return finded;
  }

  /**
   * Returns the shortest plan: the candidate is replaced whenever it is longer than another offer,
   * so it ends at the smallest period and count, and ties keep the earlier offer. The list must
   * not be empty, since get(0) would throw IndexOutOfBoundsException.
   */
  private SkuOffer findBestOffer(List<SkuOffer> offers) {
    SkuOffer bestOneOffer = offers.get(0);
    for (SkuOffer sub : offers) {
      if (bestOneOffer.offer.isLongerThan(sub.offer)) {
        bestOneOffer = sub;
      }
    }
    return bestOneOffer;
  }

  /**
   * Fills the string resource that SubscriptionTexts picks for the plan with the store's formatted
   * price.
   */
  private void showCostInfo(SkuOffer plan) {
    costInfoView.setVisibility(View.VISIBLE);
    costInfoView.setText(getString(SubscriptionTexts.getCostInfoRes(plan.offer), plan.skuDetails.skuDetails.getPrice()));
  }

  /**
   * The raw list holds the SkuOffer items built in onDataLoaded. The click is reported to the
   * presenter before buySubscription starts the purchase.
   */
  public void onPlanClick(List plansFromGoogle, int position, View v) {
    SkuDetails sku = ((SkuOffer) plansFromGoogle.get(position)).skuDetails.skuDetails;
    getPresenter().onProductClicked(sku.getSku(), getScreenId(), getSource());
    buySubscription(sku);
  }

  /**
   * Requests the configured product ids, in view model order, as the first list and passes null as
   * the second.
   */
  @Override
  protected ProductIdLists createProductLoader() {
    List<String> subIds = new ArrayList<>();
    for (PeriodOffer offer : getContent().offers) {
      subIds.add(offer.sku);
    }
    return new ProductIdLists(subIds, null);
  }
}
