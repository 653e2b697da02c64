/*
 * Shows a subscription offer screen. setupViews sets the layout, picks the subscribe button's
 * label from the screen argument and paints a top-to-bottom gradient. When product data arrives,
 * onDataLoaded builds the price description from the first subscription entry and attaches a
 * listener that reports the click and starts the purchase. Products are requested through
 * initBilling(), with an empty second list.
 */
package com.brivirel.gm.sos.freepaid

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.mvp.model.ProductDetailsResult
import app.mvp.model.ProductIdLists
import app.mvp.model.SubscriptionItem
import app.resources.ids.ViewIds
import e.f.a.e.extensions.show
import app.deeplink.ScreenActivity
import app.deeplink.ScreenParams
import com.cxinc.app.sxv3.R

class FreePaidOfferActivity : ScreenActivity<ScreenParams>() {

    override fun createContent() = ScreenParams()

    override fun createProductLoader(): ProductIdLists {
        return ProductIdLists(initBilling(), emptyList())
    }

    override fun onDataLoaded(productDetailsResult: ProductDetailsResult) {
        // Descriptions
        productDetailsResult.subscriptionDetails?.get(0)?.let {
            val displayPrice = it.skuDetails.price
            // The two yearly SKUs get the yearly string. The monthly SKU and any unknown SKU fall
            // back to the monthly string. Each is formatted with the store's price text.
            val desc = when (it.skuDetails.sku) {
                "com.brivirel.alarmclock.smart.01m_03dt_0699" -> getString(R.string.sos_desc_month, displayPrice)
                "com.brivirel.alarmclock.smart.01y_3999", "com.brivirel.alarmclock.smart.01y_03dt_3999" ->
                    getString(R.string.sos_desc_year, displayPrice)
                else -> getString(R.string.sos_desc_month, displayPrice)
            }

            // The trial line is prepended only when the SKU lists a free-trial period and hasTrial
            // is false. Otherwise the button label becomes sos_continue, replacing the label
            // chosen in setupViews.
            val trialDescription = if (it.skuDetails.freeTrialPeriod.isNotEmpty() && !it.hasTrial) {
                getString(R.string.sos_values_desc_trial) + "\n"
            } else {
                findViewById<Button>(ViewIds.btnSubscribe).setText(R.string.sos_continue)
                ""
            }

            findViewById<TextView>(ViewIds.description).text = trialDescription + desc
            findViewById<TextView>(ViewIds.description).show()
            findViewById<Button>(ViewIds.btnSubscribe).setOnClickListener(SubscribeClickListener(it, this))
        }
    }

    override fun setupViews() {
        setContentView(com.cxinc.app.sxv3.R.layout.activity_free_paid_offer)

        // A missing argument acts as "join". Matching ignores case, so "TRY" selects
        // sos_try_for_free, and unrecognised names keep the join label.
        val screenName = readScreenArgs() ?: "join"
        var btnTextResId = R.string.sos_itranslate_join_with_trial
        when (screenName.toLowerCase()) {
            "join" -> btnTextResId = R.string.sos_itranslate_join_with_trial
            "try" -> btnTextResId = R.string.sos_try_for_free
            "continue" -> btnTextResId = R.string.tutorial_continue
        }

        findViewById<ImageButton>(ViewIds.btnClose).setOnClickListener { onCloseButtonClick() }
        findViewById<Button>(ViewIds.btnSubscribe).isAllCaps = readDeepLink()
        findViewById<Button>(ViewIds.btnSubscribe).setText(btnTextResId)

        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ContextCompat.getColor(this, R.color.sanMarino_00),
                ContextCompat.getColor(this, R.color.sanMarino_50),
                ContextCompat.getColor(this, R.color.sanMarino)
            )
        )
        findViewById<View>(ViewIds.vGradient).background = gd
    }

    class SubscribeClickListener(
        private val subscription: SubscriptionItem,
        private val activity: FreePaidOfferActivity
    ) : View.OnClickListener {

        /**
         * The click is reported to the presenter before buyInApp is called. subscribe() takes no
         * handlers, so this listener does not react to the purchase outcome.
         */
        override fun onClick(v: View?) {
            activity.presenter
                .onProductClicked(subscription.skuDetails.sku, activity.screenId, activity.source)
            activity.buyInApp(subscription.skuDetails.sku).subscribe()
        }
    }
}
