/*
 * Shows the olditranslate subscription offer. setupViews sets the layout and wires the close
 * button. createProductLoader asks billing for products. onDataLoaded then puts the first
 * subscription's price into the description, shows it and hands the subscribe button to
 * OnSubscribeClickListener. The two static accessors give that listener the screen id and
 * presenter it reports clicks with. Views come through a per-activity id cache.
 */
package com.brivirel.gm.sos.olditranslate;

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
import app.deeplink.ScreenActivity;
import app.deeplink.ScreenParams;
import e.f.a.e.extensions.ViewExtensionsKt;
import app.resources.ids.ViewIds;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

public final class OldItranslateOfferActivity extends ScreenActivity<ScreenParams> {
    /**
     * Maps view ids to views so each findViewById runs once; it is created on the first lookup.
     */
    private HashMap viewCache;

    public static final String screenIdOf(OldItranslateOfferActivity activity) {
        return activity.getScreenId();
    }

    public static final BaseScreen configOf(OldItranslateOfferActivity activity) {
        return activity.getPresenter();
    }

    // Looks a view up once and keeps it by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null lookup result is stored too, but reads back as missing, so that id is searched
        // again on the next call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onDataLoaded(ProductDetailsResult details) {
        List<SubscriptionItem> skuItems = details.subscriptionDetails;
        SubscriptionItem item;
        // Only the first subscription item is used. A null list, a null first item or null
        // SkuDetails leaves the description hidden and the subscribe button without a listener.
        if (skuItems != null && (item = skuItems.get(0)) != null) {
            SkuDetails skuDetails = item.skuDetails;
            if (skuDetails != null) {

                TextView descriptionView = (TextView) findCachedView(ViewIds.description);
                // The formatted description takes the SKU's localized price string as its single
                // argument.
                descriptionView.setText(this.getString(R.string.sos_old_itranslate_desc, new Object[]{skuDetails.getPrice()}));
                descriptionView = (TextView) this.findCachedView(ViewIds.description);
                ViewExtensionsKt.show(descriptionView);
                ((Button) this.findCachedView(ViewIds.btnSubscribe)).setOnClickListener(new OnSubscribeClickListener(skuDetails, this));
            }
        }

    }

    @Override
    protected ScreenParams createContent() {
        return new ScreenParams();
    }

    @Override
    protected ProductIdLists createProductLoader() {
        // Products come from initBilling(), paired with an empty second list.
        return new ProductIdLists(this.initBilling(), CollectionsKt.emptyList());
    }

    @Override
    protected void setupViews() {
        // The layout must be set before any cached lookup, or findViewById would return null and
        // that null would be read as a miss.
        this.setContentView(com.cxinc.app.sxv3.R.layout.activity_old_itranslate_offer);
        ((ImageButton) this.findCachedView(ViewIds.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OldItranslateOfferActivity.this.onCloseButtonClick();
            }
        });
    }
}
