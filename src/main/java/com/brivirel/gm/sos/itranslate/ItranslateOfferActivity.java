/*
 * Offer screen that shows the first loaded subscription's price in a description chosen by trial
 * status and SKU, and wires a subscribe button that starts the purchase. setupViews inflates the
 * layout and hooks up the close button. onDataLoaded runs when product details arrive, picks a
 * string resource and formats it with the price. Views are looked up through findCachedView, which
 * remembers findViewById results per id. The two static accessors let SubscribeListener reach the
 * screen id and the presenter.
 */
package com.brivirel.gm.sos.itranslate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cxinc.app.sxv3.R;

import app.base.BaseScreen;
import app.deeplink.ScreenActivity;
import app.deeplink.ScreenParams;
import app.mvp.model.ProductDetailsResult;
import app.mvp.model.ProductIdLists;
import app.mvp.model.SubscriptionItem;
import app.resources.ids.ViewIds;

import e.f.a.e.extensions.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

public final class ItranslateOfferActivity extends ScreenActivity<ScreenParams> {

    /**
     * Created lazily and keyed by boxed view id.
     */
    private HashMap viewsById;

    /**
     * These static bridges give SubscribeListener, a separate class, access to the screen id and
     * the presenter.
     */
    public static final String screenIdOf(ItranslateOfferActivity activity) {
        return activity.getScreenId();
    }

    public static final BaseScreen presenterOf(ItranslateOfferActivity activity) {
        return activity.getPresenter();
    }

    public View findCachedView(int viewId) {
        if (this.viewsById == null) {
            this.viewsById = new HashMap();
        }

        // A cached null counts as a miss, so an id that is absent from the layout is looked up
        // again on every call.
        View view = (View) this.viewsById.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewsById.put(viewId, view);
        }

        return view;
    }

    @Override
    protected void onDataLoaded(ProductDetailsResult details) {
        Intrinsics.checkParameterIsNotNull(details, "details");
        List<SubscriptionItem> subscriptions = details.subscriptionDetails;
        if (subscriptions != null) {
            // Only the first subscription is used; an empty list throws IndexOutOfBoundsException
            // here.
            SubscriptionItem subscriptionDetails = subscriptions.get(0);
            if (subscriptionDetails != null) {
                String price = subscriptionDetails.skuDetails.getPrice();
                int hasFreeTrial;
                CharSequence freeTrialPeriod = subscriptionDetails.skuDetails.getFreeTrialPeriod();
                Intrinsics.checkExpressionValueIsNotNull(freeTrialPeriod, "subscriptionDetails.skuDetails.freeTrialPeriod");
                // A non-empty free trial period from the store means a trial is offered, and
                // hasFreeTrial records this as 1 or 0.
                if (freeTrialPeriod.length() > 0) {
                    boolean unusedFlag = false & true;
                    hasFreeTrial = 1;
                } else {
                    hasFreeTrial = 0;
                }

                // Yearly products get the yearly description, everything else the monthly one
                int descriptionId = R.string.sos_desc_month_with_trial;
                // The with-trial texts apply only when the store reports a trial and the item's
                // hasTrial is false; otherwise the plain texts are used. For example, a non-empty
                // trial period, hasTrial false and the SKU ending in 01y_3999 give
                // sos_desc_year_with_trial.
                if (hasFreeTrial != 0 && !subscriptionDetails.hasTrial) {
                    String sku = subscriptionDetails.skuDetails.getSku();
                    if (sku != null) {
                        // The switch on hashCode narrows the SKU to one candidate, and equals
                        // confirms it. Any SKU other than the two yearly ones keeps the month
                        // default.
                        switch (sku.hashCode()) {
                            case -101283173:
                                if (sku.equals("com.brivirel.alarmclock.smart.01y_3999")) {
                                    descriptionId = R.string.sos_desc_year_with_trial;
                                }
                                break;
                            case 1973889405:
                                if (sku.equals("com.brivirel.alarmclock.smart.01y_03dt_3999")) {
                                    descriptionId = R.string.sos_desc_year_with_trial;
                                }
                                break;
                            case 2062376977:
                                sku.equals("com.brivirel.alarmclock.smart.01m_03dt_0699");
                        }
                    }
                } else {
                    // In this branch the plain month text is the default, and only the two yearly
                    // SKUs replace it.
                    descriptionId = R.string.sos_desc_month;
                    String sku = subscriptionDetails.skuDetails.getSku();
                    if (sku != null) {
                        switch (sku.hashCode()) {
                            case -101283173:
                                if (sku.equals("com.brivirel.alarmclock.smart.01y_3999")) {
                                    descriptionId = R.string.sos_desc_year;
                                }
                                break;
                            case 1973889405:
                                if (sku.equals("com.brivirel.alarmclock.smart.01y_03dt_3999")) {
                                    descriptionId = R.string.sos_desc_year;
                                }
                                break;
                            case 2062376977:
                                sku.equals("com.brivirel.alarmclock.smart.01m_03dt_0699");
                        }
                    }
                }

                TextView description = (TextView) this.findCachedView(ViewIds.description);
                Intrinsics.checkExpressionValueIsNotNull(description, "description");
                // The chosen resource is a format string, and the price fills its argument.
                description.setText(this.getString(descriptionId, price));
                description = (TextView) this.findCachedView(ViewIds.description);
                Intrinsics.checkExpressionValueIsNotNull(description, "description");
                // The description is made visible only after its text has been set.
                ViewExtensionsKt.show(description);
                Button subscribeButton = (Button) this.findCachedView(ViewIds.btnSubscribe);
                // The listener keeps this subscription, so a click buys the same item the
                // description shows.
                subscribeButton.setOnClickListener(new SubscribeListener(subscriptionDetails, this));
            }
        }
    }

    @Override
    protected ScreenParams createContent() {
        return new ScreenParams();
    }

    @Override
    protected ProductIdLists createProductLoader() {
        // Products come from initBilling, and the second list is empty.
        return new ProductIdLists(initBilling(), CollectionsKt.emptyList());
    }

    @Override
    protected void setupViews() {
        // The layout must be set before any findCachedView call, or findViewById finds nothing.
        setContentView(com.cxinc.app.sxv3.R.layout.activity_itranslate_offer);
        ImageButton closeButton = (ImageButton) this.findCachedView(ViewIds.btnClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ItranslateOfferActivity.this.onCloseButtonClick();
            }
        });
    }
}
