/*
 * Builds a subscription offer screen that asks for product ids from initBilling() and fills its
 * buttons once product details arrive. setupViews sets the layout, the close action and the trial
 * button's caps and label from deep-link data. onDataLoaded later wires the trial button to the
 * first product, and the main subscribe button to the second product when there is one. Both click
 * listeners report the SKU to the presenter and then start the purchase.
 */
package com.brivirel.gm.sos.scannerstyle

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import app.mvp.model.ProductDetailsResult
import app.mvp.model.ProductIdLists
import app.mvp.model.SubscriptionItem
import app.resources.ids.ViewIds
import e.f.a.e.extensions.show
import app.deeplink.ScreenActivity
import app.deeplink.ScreenParams
import com.cxinc.app.sxv3.R
import java.util.Locale

class ScannerStyleOfferActivity: ScreenActivity<ScreenParams>() {

    override fun createContent(): ScreenParams {
        return ScreenParams()
    }

    /**
     * Takes the product ids from initBilling() and passes an empty second list.
     */
    override fun createProductLoader(): ProductIdLists = ProductIdLists(initBilling(), emptyList())

    override fun onDataLoaded(details: ProductDetailsResult) {
        var hasTrial = false

        details
            .subscriptionDetails
            ?.let {
                it[0]
                    ?.let { sub ->
                        hasTrial = sub.skuDetails.freeTrialPeriod.isEmpty() || sub.hasTrial

                        if (!hasTrial) {
                            // The trial button is set only here. It always buys the first product,
                            // whichever product the subscribe button ends up offering.
                            findViewById<Button>(ViewIds.btnSubscribeWithTrial).setOnClickListener(TrialClickListener(sub, this))
                            findViewById<Button>(ViewIds.btnSubscribeWithTrial).show()
                        }
                    }

                // Falls back to the first product when only one is offered
                (if (it.size > 1) it[1] else it[0])
                    ?.let { sub ->
                        findViewById<Button>(ViewIds.btnSubscribe).text = getString(
                            when (sub.skuDetails.sku) {
                                "com.brivirel.alarmclock.smart.01y_3999", "com.brivirel.alarmclock.smart.01y_03dt_3999" -> R.string.sos_price_per_year
                                else -> R.string.sos_price_per_month
                            },
                            sub.skuDetails.price
                        )
                        // The label uses the per-year string for the two yearly SKUs and the
                        // per-month string for any other SKU, with the store's price text filled
                        // in.
                        findViewById<Button>(ViewIds.btnSubscribe).setOnClickListener(PurchaseClickListener(sub, this))
                    }
            }
    }

    override fun setupViews() {
        setContentView(com.cxinc.app.sxv3.R.layout.activity_scanner_style_offer)

        findViewById<ImageButton>(ViewIds.btnClose).setOnClickListener { onCloseButtonClick() }

        // Whether the trial button's text is all caps depends on the value readDeepLink() returns.
        findViewById<Button>(ViewIds.btnSubscribeWithTrial).setAllCaps(readDeepLink())
        // With no screen args the value defaults to "join", which falls to the else branch. An arg
        // of "TRY" is lowercased to "try" and selects the free-trial text.
        findViewById<Button>(ViewIds.btnSubscribeWithTrial).setText(
            when (readScreenArgs()?.lowercase(Locale.getDefault()) ?: "join") {
                "try" -> R.string.sos_try_for_free
                "continue" -> R.string.tutorial_continue
                else -> R.string.sos_itranslate_join_with_trial
            }
        )
    }

    private class TrialClickListener(
        private val subscription: SubscriptionItem,
        private val activity: ScannerStyleOfferActivity
    ): View.OnClickListener {

        override fun onClick(view: View?) {
            // The click is reported before buyInApp is called. The subscribe() result is not kept.
            activity.presenter.onProductClicked(subscription.skuDetails.sku, activity.screenId, activity.source)
            activity.buyInApp(subscription.skuDetails.sku).subscribe()
        }
    }

    /**
     * Does the same work as TrialClickListener, once for each button that gets it.
     */
    private class PurchaseClickListener(
        private val subscription: SubscriptionItem,
        private val activity: ScannerStyleOfferActivity
    ): View.OnClickListener {

        override fun onClick(view: View?) {
            activity.presenter.onProductClicked(subscription.skuDetails.sku, activity.screenId, activity.source)
            activity.buyInApp(subscription.skuDetails.sku).subscribe()
        }
    }
}
