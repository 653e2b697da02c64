/*
 * Offer screen that shows a RecyclerView with a trial button floating over it and buys a single
 * subscription when the button is clicked. setupViews inflates the layout, wires the button to
 * OfferClickListener and then installs a scroll listener that moves, expands or collapses the
 * button as the list scrolls. The product loader asks for the one id held in the state's label.
 * onDataLoaded keeps that product's details, and readScreenArgs buys it and reports the click.
 */
package com.brivirel.sos.variant.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.brivirel.sos.view.RoundedExpandableTextView;
import com.brivirel.sos.variant.scroll.items.FeatureDividerDecoration;
import com.brivirel.sos.variant.scroll.items.ItemFactory;
import com.brivirel.sos.variant.scroll.items.PositionScrollListener;

import app.base.LayoutIds;
import app.resources.ids.ViewIds;
import app.mvp.SosActivity;
import app.mvp.adapter.ItemAdapter;
import app.mvp.model.ProductDetailsResult;
import app.mvp.model.ProductIdLists;
import app.mvp.model.SubscriptionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VariantScrollOfferActivity extends SosActivity<ScrollOfferState> {

  private RoundedExpandableTextView trialButton;
  private SkuDetails selectedSku;
  private final ItemAdapter adapter = ItemFactory.createDefault();

  public VariantScrollOfferActivity() {
    super();
    new ArrayList<>();
  }

  // Places the trial button under the tracked item, or below the list when position is 2.
  private float computeTrialY(RecyclerView recyclerView, View view, int position) {
    float trialY;
    if (view == null) {
      trialY = 0.0f;
    } else {
      // Aligns the button's bottom with the item's bottom: an item at y 100 with height 50 and a
      // button 80 tall gives 70. A negative result is clamped to 0, and position 2 overrides it
      // with the list's bottom edge.
      trialY = view.getY() + (float) view.getHeight() - (float) trialButton.getMeasuredHeight();
    }
    if (trialY < 0.0f) {
      trialY = 0.0f;
    }
    if (position == 2) {
      trialY = recyclerView.getY() + (float) recyclerView.getHeight();
    }
    return trialY;
  }

  private void initBilling() {
    RecyclerView recyclerView = findViewById(ViewIds.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new FeatureDividerDecoration(this));
    recyclerView.addOnScrollListener(new PositionScrollListener(0) {
      @Override
      public void onPositionFound(RecyclerView recyclerView2, View itemView, int position) {
        float computeTrialY = computeTrialY(recyclerView2, itemView, position);
        trialButton.setY(computeTrialY);
        // A button at the very top is expanded and anywhere else collapsed. At position 2 it sits
        // below the list and is hidden, but it still takes up layout space.
        if (computeTrialY == 0.0f) {
          trialButton.expand();
        } else {
          trialButton.collapse();
        }
        trialButton.setVisibility(position == 2 ? View.INVISIBLE : View.VISIBLE);

      }
    });
  }

  public void onTrialClick(View view) {
    readScreenArgs();
  }

  @Override
  protected void onDataLoaded(ProductDetailsResult result) {
    List<SubscriptionItem> subscriptionDetails = result.subscriptionDetails;
    // Only a result with exactly one subscription selects it; a missing list or a longer one
    // leaves any earlier selection unchanged.
    if (subscriptionDetails != null && subscriptionDetails.size() == 1) {
      selectedSku = result.subscriptionDetails.get(0).skuDetails;
    }
  }

  @Override
  protected ScrollOfferState createContent() {
    return new ScrollOfferState(this);
  }

  @Override
  protected ProductIdLists createProductLoader() {
    return new ProductIdLists(
        Collections.singletonList(((ScrollOfferState) getContent()).label),
        null
    );
  }

  @Override
  protected void setupViews() {
    setContentView(LayoutIds.sos_variant_scroll_activity);
    trialButton = findViewById(ViewIds.btnTrial);
    trialButton.setOnClickListener(
        new OfferClickListener(
            this
        ));
    // Must run after trialButton is assigned, because the scroll listener it installs measures and
    // moves that button.
    initBilling();
  }

  public void readScreenArgs() {
    // Without a loaded product the click does nothing. Otherwise the purchase starts and the click
    // is reported with the label, the screen id and the source.
    if (selectedSku != null) {
      buySubscription(selectedSku);
      getPresenter().onProductClicked(
          ((ScrollOfferState) getContent()).label,
          getScreenId(),
          getSource()
      );
    }
  }
}
