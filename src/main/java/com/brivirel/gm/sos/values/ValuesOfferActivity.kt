/*
 * Builds a single-product offer screen. It takes product ids from initBilling() and, once details
 * load, shows a description and wires the subscribe button to the first product. setupViews must
 * run first so that the layout views exist. onDataLoaded may then change the button text that
 * setupViews set from the screen args.
 */
package com.brivirel.gm.sos.values

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.mvp.model.ProductDetailsResult
import app.mvp.model.ProductIdLists
import app.mvp.model.SubscriptionItem
import app.resources.ids.ViewIds
import e.f.a.e.extensions.show
import app.deeplink.ScreenActivity
import app.deeplink.ScreenParams
import com.cxinc.app.sxv3.R
import java.util.Locale

class ValuesOfferActivity: ScreenActivity<ScreenParams>() {

    override fun createContent() = ScreenParams()

    override fun createProductLoader(): ProductIdLists = ProductIdLists(initBilling(), emptyList())

    /**
     * Only the first subscription entry is used. Any later entries are ignored.
     */
    override fun onDataLoaded(details: ProductDetailsResult) {
        details
            .subscriptionDetails
            ?.let {
                it[0]
                    ?.let { sub ->
                        val price = sub.skuDetails.price
                        // The two yearly SKUs get the yearly description string. Every other SKU
                        // gets the monthly one.
                        val desc = when (sub.skuDetails.sku) {
                            "com.brivirel.alarmclock.smart.01y_3999", "com.brivirel.alarmclock.smart.01y_03dt_3999" -> R.string.sos_desc_year
                            else -> R.string.sos_desc_month
                        }
                        // The trial line is added only when a trial period exists and sub.hasTrial
                        // is false.
                        val trial = if (sub.skuDetails.freeTrialPeriod.isNotEmpty() && !sub.hasTrial) {
                            getString(R.string.sos_values_desc_trial).plus("\n")
                        } else {
                            // When there is no trial line, the button text set in setupViews is
                            // replaced with the continue string.
                            findViewById<Button>(ViewIds.btnSubscribe).setText(R.string.sos_continue)
                            ""
                        }

                        // For example, with no trial the text is just the price description. With
                        // a trial, the trial sentence comes first, then a newline, then the price
                        // description.
                        findViewById<TextView>(ViewIds.description).setText(trial.plus(getString(desc, price)))
                        findViewById<TextView>(ViewIds.description).show()
                        findViewById<Button>(ViewIds.btnSubscribe).setOnClickListener(PurchaseClickListener(sub, this))
                    }
            }
    }

    override fun setupViews() {
        setContentView(com.cxinc.app.sxv3.R.layout.activity_values_offer)

        findViewById<TextView>(ViewIds.tvClose).setOnClickListener { onCloseButtonClick() }

        // Only "try" is told apart here. Any other value, or no args at all, gets the
        // join-with-trial text.
        findViewById<Button>(ViewIds.btnSubscribe).setText(
            when (readScreenArgs()?.lowercase(Locale.getDefault()) ?: "join") {
                "try" -> R.string.sos_try_for_free
                else -> R.string.sos_itranslate_join_with_trial
            }
        )
    }

    private class PurchaseClickListener(
        private val subscription: SubscriptionItem,
        private val activity: ValuesOfferActivity
    ): View.OnClickListener {

        override fun onClick(view: View?) {
            activity.presenter.onProductClicked(subscription.skuDetails.sku, activity.screenId, activity.source)
            // The click is reported to the presenter first, then the purchase is started for this
            // SKU.
            activity.buyInApp(subscription.skuDetails.sku).subscribe()
        }
    }
}
