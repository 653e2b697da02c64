/*
 * Presents the initial offer screen for the offers held in InitialOfferState. createProductLoader
 * asks for their SKUs, and onDataLoaded matches the returned subscription items to the offers. It
 * then binds the trial button, the title, an optional second subscription button and purchase
 * click listeners. Clicks come back through PurchaseClickListener to onPurchaseClick. onDataLoaded
 * uses view fields that setupViews must have set first.
 */
package com.brivirel.sos.variant.initial;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.brivirel.sos.core.data.PeriodOffer;
import com.brivirel.sos.core.data.SkuOffer;
import com.brivirel.sos.variant.initial.view.SubscriptionButton;
import com.brivirel.sos.variant.initial.view.TrialButton;

import app.base.LayoutIds;
import app.sos.base.SosPlurals;
import app.base.SosResources;
import app.resources.ids.ViewIds;
import app.mvp.SosActivity;
import app.mvp.model.ProductDetailsResult;
import app.mvp.model.ProductIdLists;
import app.mvp.model.SubscriptionItem;

import java.util.ArrayList;
import java.util.List;

public class VariantInitialOfferActivity extends SosActivity<InitialOfferState> {

    private TextView titleView;

    private TrialButton trialButton;

    private SubscriptionButton subscriptionButton;

    private void attachPurchaseClick(@NonNull View button,
                                     @NonNull SkuDetails skuDetails) {
        button.setOnClickListener(new PurchaseClickListener(this, skuDetails));
    }

    /**
     * Title priority: a SKU with a trial shows the premium string. Otherwise a null or empty
     * override selects a plural form, using offer.sortOrder as both quantity and format argument.
     * Otherwise the override text is shown. onDataLoaded passes the state's productId as the
     * override.
     */
    private void bindTitle(String titleOverride,
                           @NonNull PeriodOffer offer,
                           @Nullable SkuOffer skuOffer) {
        if (skuOffer != null && skuOffer.skuDetails.hasTrial) {
            titleView.setText(SosResources.sos_premium);
        } else if (TextUtils.isEmpty(titleOverride)) {
            titleView.setText(getResources().getQuantityString(
                    SosPlurals.sos_initial_title_plurals,
                    offer.sortOrder,
                    offer.sortOrder));
        } else {
            titleView.setText(titleOverride);
        }

    }

    public void onPurchaseClick(@NonNull SkuDetails skuDetails, @NonNull View view) {
        // When billing is not ready the click is dropped: no purchase flow starts and the
        // presenter is not told of the click.
        if (!this.getBilling().isBillingReady()) {
            return;
        }
        buySubscription(skuDetails);
        this.getPresenter().onProductClicked(
                skuDetails.getSku(), this.getScreenId(), this.getSource());
    }

    @Override
    protected void onDataLoaded(@NonNull ProductDetailsResult results) {
        if (results.subscriptionDetails != null) {
            // The local primaryOffer holds the state's secondaryOffer, and the local
            // secondaryOffer holds its primaryOffer, the same way as in createProductLoader. The
            // state's primaryOffer is dereferenced without a check, so it must be non-null.
            PeriodOffer primaryOffer = getContent().secondaryOffer;
            PeriodOffer secondaryOffer = getContent().primaryOffer;
            SkuOffer topOffer = null;
            SkuOffer bottomOffer = null;
            for (SubscriptionItem item : results.subscriptionDetails) {
                // Items are matched by SKU. The top check runs first, so if both offers share a
                // SKU only topOffer is set, and a later item with the same SKU replaces an earlier
                // match.
                if (item.skuDetails.getSku().equals(secondaryOffer.sku)) {
                    topOffer = new SkuOffer(item, secondaryOffer);
                } else if (primaryOffer != null && item.skuDetails.getSku().equals(primaryOffer.sku)) {
                    bottomOffer = new SkuOffer(item, primaryOffer);
                }
            }
            // Nothing is bound unless the top SKU was returned, and the bottom button is bound
            // only along with it. The trial button gets a hint flag that is true when either hint
            // is on.
            if (topOffer != null) {
                trialButton.bind(getContent().trialState, topOffer, getContent().showTrialHint || getContent().showPriceHint);
                bindTitle(getContent().productId, getContent().primaryOffer, topOffer);
                attachPurchaseClick(trialButton, topOffer.skuDetails.skuDetails);
                if (bottomOffer != null) {
                    subscriptionButton.bind(bottomOffer, topOffer, getContent().showPriceHint, getContent().showTrialHint);
                    attachPurchaseClick(subscriptionButton, bottomOffer.skuDetails.skuDetails);
                }
            }
        }
    }

    @Override
    protected InitialOfferState createContent() {
        return new InitialOfferState();
    }

    @Override
    protected ProductIdLists createProductLoader() {
        List<String> list = new ArrayList<>();
        PeriodOffer primaryOffer = getContent().secondaryOffer;
        PeriodOffer secondaryOffer = getContent().primaryOffer;
        // The SKU of the state's primaryOffer is always requested first, and the secondary one
        // only when it is present; the second ProductIdLists argument is null.
        list.add(secondaryOffer.sku);
        if (primaryOffer != null) {
            list.add(primaryOffer.sku);
        }
        return new ProductIdLists(list, null);
    }

    @Override
    protected void setupViews() {
        setContentView(LayoutIds.sos_variant_intial_activity);
        ConstraintLayout constraintLayout = findViewById(ViewIds.constraintLayout);
        titleView = findViewById(ViewIds.titleTextView);
        RecyclerView recyclerView = findViewById(ViewIds.recyclerView);
        trialButton = findViewById(ViewIds.trialButton);
        subscriptionButton = findViewById(ViewIds.subscriptionButton);
        View closeButton = findViewById(ViewIds.closeButton);
    }

}
