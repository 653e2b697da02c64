/*
 * Shows a subscription offer screen with a close button and two purchase buttons. setupViews sets
 * the layout and labels the trial button according to the screen arguments. Once product details
 * load, the first subscription entry controls the trial button and the second entry, or the first
 * if it is the only one, controls the regular price button. Both buttons report the click to the
 * presenter before starting the purchase, and the lookups in onDataLoaded rely on the layout set
 * in setupViews.
 */
package com.brivirel.gm.sos.valueswithoutprice

import android.widget.Button
import android.widget.ImageButton
import e.f.a.e.extensions.show
import app.deeplink.ScreenActivity
import app.deeplink.ScreenParams
import app.mvp.model.ProductDetailsResult
import app.mvp.model.ProductIdLists
import app.resources.ids.ViewIds
import com.cxinc.app.sxv3.R

class ValuesWithoutPriceOfferActivity : ScreenActivity<ScreenParams>() {

    override fun setupViews() {
        setContentView(com.cxinc.app.sxv3.R.layout.activity_values_without_price_offer)


        findViewById<ImageButton>(ViewIds.btnClose).setOnClickListener {
            onCloseButtonClick()
        }

        // Missing screen arguments are treated as the join case.
        val source = readScreenArgs() ?: JOIN

        // Matching is case-insensitive, so "Try" selects the try label; any unknown value falls
        // back to the join label.
        val buttonLabel = when (source.toLowerCase()) {
            JOIN -> R.string.sos_itranslate_join_with_trial
            TRY -> R.string.sos_try_for_free
            CONTINUE -> R.string.tutorial_continue
            else -> R.string.sos_itranslate_join_with_trial
        }

        findViewById<Button>(ViewIds.btnSubscribeWithTrial).apply {
            isAllCaps = readDeepLink()
            setText(buttonLabel)
        }
    }

    override fun createProductLoader(): ProductIdLists = ProductIdLists(
        initBilling(),
        emptyList()
    )

    override fun createContent(): ScreenParams {
        return ScreenParams()
    }

    override fun onDataLoaded(details: ProductDetailsResult) {
        var isTrial = false

        // If subscriptionDetails is null, neither button gets a click handler or a price.
        details.subscriptionDetails?.apply {
            val offerTrial = get(0)
            offerTrial?.let { detail ->

                isTrial = detail.skuDetails.freeTrialPeriod.isEmpty() || detail.hasTrial

                // The trial button is wired up and shown only when the first entry has a non-empty
                // free trial period and hasTrial is false; otherwise it keeps its state from the
                // layout.
                if (!isTrial) {
                    findViewById<Button>(ViewIds.btnSubscribeWithTrial).apply {
                        setOnClickListener {
                            presenter.onProductClicked(
                                detail.skuDetails.sku,
                                screenId,
                                source
                            )
                            buyInApp(detail.skuDetails.sku).subscribe()
                        }
                        show()
                    }
                }

            }

            // With two entries the second one is priced on the regular button; with one entry the
            // same product backs both buttons.
            val regular = if (size > 1) get(1) else get(0)
            regular?.let {
                // The two listed yearly ids use the per-year format; the listed monthly id and any
                // other id use the per-month format.
                val format = when (it.skuDetails.sku) {
                    "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_price_per_month
                    "com.brivirel.alarmclock.smart.01y_3999",
                    "com.brivirel.alarmclock.smart.01y_03dt_3999" -> R.string.sos_price_per_year
                    else -> R.string.sos_price_per_month
                }

                findViewById<Button>(ViewIds.btnSubscribe).apply {
                    // The store's formatted price string fills the chosen format.
                    text = getString(format, it.skuDetails.price)
                }

                findViewById<Button>(ViewIds.btnSubscribe).setOnClickListener { _ ->
                    presenter.onProductClicked(
                        it.skuDetails.sku,
                        screenId,
                        source
                    )
                    buyInApp(it.skuDetails.sku).subscribe()
                }
            }
        }
    }

    companion object {
        private const val JOIN = "join"
        private const val TRY = "try"
        private const val CONTINUE = "continue"
    }

}
