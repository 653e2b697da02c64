/*
 * Shows a paywall with up to two subscription offers. setupViews inflates the layout and wires the
 * close button. When product details arrive, onDataLoaded chooses month or year text resources by
 * matching each SKU against the known year SKUs, fills the description and buttons with the
 * products' prices, and attaches the two click listener classes, which report the click and start
 * the purchase. The first product's trial button appears only when trialRef stays false; otherwise
 * the description is rewritten from the second product. Views are fetched through an id cache kept
 * per activity.
 */
package com.brivirel.gm.sos.valuestwobuttons;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.cxinc.app.sxv3.R;

import app.base.BaseScreen;
import app.mvp.model.ProductDetailsResult;
import app.mvp.model.ProductIdLists;
import app.mvp.model.SubscriptionItem;
import app.resources.ids.ViewIds;
import e.f.a.e.extensions.ViewExtensionsKt;
import app.deeplink.ScreenActivity;
import app.deeplink.ScreenParams;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import java.util.HashMap;
import java.util.List;

public final class ValuesTwoButtonsOfferActivity extends ScreenActivity<ScreenParams> {

    /**
     * Maps view ids to views for findCachedView. It is created on the first lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * Lets this package's click listeners read the screen id they pass to onProductClicked.
     */
    public static final String screenIdOf(ValuesTwoButtonsOfferActivity activity) {
        return activity.getScreenId();
    }

    /**
     * Lets the click listeners reach the presenter so they can report a product click.
     */
    public static final BaseScreen presenterOf(ValuesTwoButtonsOfferActivity activity) {
        return activity.getPresenter();
    }

    @Override
    protected void setupViews() {
        // The layout must be set before any findCachedView call, because findViewById finds only
        // views in the inflated layout.
        setContentView(com.cxinc.app.sxv3.R.layout.activity_values_two_buttons_offer);
        ((ImageButton) findCachedView(ViewIds.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ValuesTwoButtonsOfferActivity.this.onCloseButtonClick();
            }
        });
    }

    @Override
    protected void onDataLoaded(ProductDetailsResult details) {
        // Set when the first product shows no trial offer; the second product's text is then used
        final Ref.BooleanRef trialRef = new Ref.BooleanRef();
        // It starts false, so if the first item is null, the second product's description block is
        // skipped.
        trialRef.element = false;
        List<SubscriptionItem> subs = details.subscriptionDetails;
        if (subs != null) {
            // A non-null list must hold at least one item here, since get(0) on an empty list
            // throws IndexOutOfBoundsException.
            SubscriptionItem firstSubDetails = subs.get(0);
            if (firstSubDetails != null) {
                SkuDetails skuDetails = firstSubDetails.skuDetails;
                String firstSku = skuDetails.getSku();
                int descTextResId = R.string.sos_desc_month;
                // A null SKU keeps the month default. The monthly SKU label falls through to the
                // same month text as any other SKU, while "…01y_03dt_3999" selects sos_desc_year.
                if (firstSku != null) {
                    switch (firstSku) {
                        case "com.brivirel.alarmclock.smart.01y_03dt_3999":
                        case "com.brivirel.alarmclock.smart.01y_3999":
                            descTextResId = R.string.sos_desc_year;
                            break;
                        case "com.brivirel.alarmclock.smart.01m_03dt_0699":
                        default:
                            descTextResId = R.string.sos_desc_month;
                    }
                }
                SkuDetails skuDetails2 = firstSubDetails.skuDetails;
                // Example: an empty free-trial period gives true whatever hasTrial holds. A
                // non-empty period with hasTrial false gives false, which shows the trial button.
                trialRef.element = skuDetails2.getFreeTrialPeriod().length() == 0 || firstSubDetails.hasTrial;
                String first = "";
                if (!trialRef.element) {
                    // The trial text sits on its own line above the price description.
                    first = "" + getString(R.string.sos_values_desc_trial) + "\n";
                    ((Button) findCachedView(ViewIds.btnSubscribeWithTrial))
                            .setOnClickListener(new FirstOfferClickListener(firstSubDetails, this, trialRef));
                    Button btnSubscribeWithTrial = (Button) findCachedView(ViewIds.btnSubscribeWithTrial);
                    ViewExtensionsKt.show(btnSubscribeWithTrial);
                }
                TextView description = (TextView) findCachedView(ViewIds.description);
                // The first product's price is formatted into the chosen month or year text. When
                // trialRef is true, this text is replaced a few lines below.
                description.setText(first + getString(descTextResId, skuDetails.getPrice()));
                TextView description2 = (TextView) findCachedView(ViewIds.description);
                ViewExtensionsKt.show(description2);
            }

            // With a single item, the second offer reuses the first product.
            SubscriptionItem secondSubDetails = subs.size() > 1 ? subs.get(1) : subs.get(0);
            if (secondSubDetails != null) {
                // Only when trialRef is true does the description switch to the second product's
                // text, without the trial line.
                if (trialRef.element) {
                    SkuDetails skuDetails = secondSubDetails.skuDetails;
                    String secondSku = skuDetails.getSku();
                    int descTextResId = R.string.sos_desc_month;
                    if (secondSku != null) {
                        switch (secondSku) {
                            case "com.brivirel.alarmclock.smart.01y_03dt_3999":
                            case "com.brivirel.alarmclock.smart.01y_3999":
                                descTextResId = R.string.sos_desc_year;
                                break;
                            case "com.brivirel.alarmclock.smart.01m_03dt_0699":
                            default:
                                descTextResId = R.string.sos_desc_month;
                        }
                    }
                    TextView description = (TextView) findCachedView(ViewIds.description);
                    description.setText(getString(descTextResId, skuDetails.getPrice()));
                }
                SkuDetails skuDetails = secondSubDetails.skuDetails;
                String secondSku = skuDetails.getSku();
                int buyTextId = R.string.sos_price_per_month;
                if (secondSku != null) {
                    // The same SKU test picks the button's per-year or per-month price text, which
                    // is then formatted with the second product's price.
                    switch (secondSku) {
                        case "com.brivirel.alarmclock.smart.01y_03dt_3999":
                        case "com.brivirel.alarmclock.smart.01y_3999":
                            buyTextId = R.string.sos_price_per_year;
                            break;
                        case "com.brivirel.alarmclock.smart.01m_03dt_0699":
                        default:
                            buyTextId = R.string.sos_price_per_month;
                    }
                }
                Button btnSubscribe = (Button) findCachedView(ViewIds.btnSubscribe);
                // The plain subscribe button is always labelled and wired for a non-null second
                // item, whether or not the trial button is shown.
                btnSubscribe.setText(getString(buyTextId, secondSubDetails.skuDetails.getPrice()));
                ((Button) findCachedView(ViewIds.btnSubscribe))
                        .setOnClickListener(new SecondOfferClickListener(secondSubDetails, this, trialRef));
            }
        }
    }

    @Override
    protected ScreenParams createContent() {
        return new ScreenParams();
    }

    @Override
    protected ProductIdLists createProductLoader() {
        // Passes whatever initBilling returns, with an empty list as the second list.
        return new ProductIdLists(initBilling(), CollectionsKt.emptyList());
    }

    /**
     * Returns the cached view for id i and calls findViewById only on a miss. A null result is
     * stored, but because get also returns null for it, that id is looked up again on the next
     * call.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
