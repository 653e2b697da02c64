/*
 * Runs a four-page onboarding pager that ends on a subscription offer. It tracks the current page,
 * logs each page the first time it appears and moves a three-dot indicator. Companion helpers let
 * any caller holding an Activity reach this screen's private actions. onDataLoaded fills the SKU
 * and price fields, and updateFragmentPrice later reads them, so the offer buttons appear only
 * after products have loaded. A billing error raised before the offer page sets skipRequested,
 * which makes the snoring page lock the pager and close the screen on the next advance instead of
 * going on to the offer.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice

import android.app.Activity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import billing.error.BillingException
import app.mvp.model.ProductDetailsResult
import app.mvp.model.ProductIdLists
import app.core.prefs.SleepPreferences as GeneralPrefs
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import app.premium.PremiumPrefs
import app.deeplink.ScreenActivity
import app.deeplink.ScreenParams
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.MeetSleepzyFragment
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.SleepAnalysisFragment
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.SnoringFragment
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.SubscriptionFragment
import com.cxinc.app.sxv3.R
import kotlinx.android.synthetic.main.activity_values_without_price_onboarding_offer.*
import java.util.Locale

class ValuesWithoutPriceOnboardingOfferActivity : ScreenActivity<ScreenParams>() {

    /**
     * Each helper does nothing unless the passed activity is this class, so null or any other
     * activity is ignored.
     */
    companion object {
        fun updateDots(activity: Activity?) {
            if (activity is ValuesWithoutPriceOnboardingOfferActivity) {
                activity.queryProducts()
            }
        }

        fun finishActivity(activity: Activity?) {
            if (activity is ValuesWithoutPriceOnboardingOfferActivity) {
                activity.goNext()
            }
        }

        fun updateFragment(activity: Activity?) {
            if (activity is ValuesWithoutPriceOnboardingOfferActivity) {
                activity.updateFragmentPrice()
            }
        }

        fun purchaseTrial(activity: Activity?) {
            if (activity is ValuesWithoutPriceOnboardingOfferActivity) {
                activity.purchaseTrialSku()
            }
        }

        fun purchase(activity: Activity?) {
            if (activity is ValuesWithoutPriceOnboardingOfferActivity) {
                activity.purchaseSku()
            }
        }
    }

    /**
     * Read once on first access, so a premium change made while the screen is open is not seen
     * here.
     */
    private val isPremium by lazy { PremiumPrefs(this).isPremium() }

    private val selectedDot by lazy { ContextCompat.getDrawable(this, R.drawable.selected_dot) }

    private val unselectedDot by lazy { ContextCompat.getDrawable(this, R.drawable.unselected_dot) }

    private var pagerAdapter: StepsPagerAdapter? = null

    /**
     * Used only to clear all three dots before onPageSelected marks one as selected.
     */
    private val dots: List<ImageView> by lazy {
        listOf<ImageView>(firstDot, secondDot, thirdDot)
    }

    /**
     * Chosen in setupViews from the screen args and passed on to the subscription buttons.
     */
    private var buttonTextRes: Int? = null
    /**
     * These stay null until onDataLoaded runs, and while they are null the purchase and price
     * helpers do nothing.
     */
    private var subscriptionSku: String? = null
    private var trialSku: String? = null
    private var monthlyPriceText: String? = null

    private var currentStep = ValuesWithoutPriceStep.MEET_SLEEPZY
    /**
     * Makes sure each page's shown event is logged once per activity instance, even if the user
     * swipes back and forth.
     */
    private val shownSteps = mutableMapOf(
        ValuesWithoutPriceStep.MEET_SLEEPZY to false,
        ValuesWithoutPriceStep.SLEEP_ANALYSIS to false,
        ValuesWithoutPriceStep.SNORING to false,
        ValuesWithoutPriceStep.SUBS to false
    )

    /**
     * Set only by showState, when billing fails away from the offer page.
     */
    private var skipRequested = false

    private val generalPrefs by lazy { GeneralPrefs(this) }

    private fun goNext() {
        // On the snoring page, premium users and skipped flows close the screen instead of
        // reaching the offer. Otherwise the pager moves one page ahead with animation. Before
        // setupViews has created the adapter, nothing happens.
        if (currentStep == ValuesWithoutPriceStep.SNORING && (isPremium || skipRequested)) {
            finish()
        } else if (pagerAdapter != null) {
            val nextPosition = pager.currentItem + 1
            pager.setCurrentItem(nextPosition, true)
        }
    }

    private fun purchaseTrialSku() {
        subscriptionSku?.let { sku ->
            presenter.onProductClicked(sku, screenId, source)
            buyInApp(sku).subscribe()
        }
    }

    private fun purchaseSku() {
        trialSku?.let { sku ->
            presenter.onProductClicked(sku, screenId, source)
            buyInApp(sku).subscribe()
        }
    }

    /**
     * The last fragment in the manager's list is taken as the visible page. Only a
     * SubscriptionFragment gets buttons, and only once a price text exists.
     */
    private fun updateFragmentPrice() {
        monthlyPriceText?.let { price ->
            when (val currentFragment = supportFragmentManager.fragments[supportFragmentManager.fragments.lastIndex]) {
                is SubscriptionFragment -> currentFragment.showSubscribeButtons(price, readDeepLink(), buttonTextRes)
            }
        }
    }

    override fun createContent(): ScreenParams = ScreenParams()

    override fun createProductLoader(): ProductIdLists =
        ProductIdLists(initBilling(), emptyList())

    override fun setupViews() {
        setContentView(R.layout.activity_values_without_price_onboarding_offer)
        // Missing args default to "join", and matching ignores case. For example, "Try" picks the
        // free-trial label, and any unknown value gets the join label.
        val screenArgs = readScreenArgs() ?: "join"
        when (screenArgs.lowercase(Locale.getDefault())) {
            "continue" -> {
                buttonTextRes = R.string.tutorial_continue
            }
            "try" -> {
                buttonTextRes = R.string.sos_try_for_free
            }
            else -> {
                buttonTextRes = R.string.sos_itranslate_join_with_trial
            }
        }
        pagerAdapter = StepsPagerAdapter(supportFragmentManager)
        pager.adapter = pagerAdapter
        // Swiping starts unlocked. Reaching the snoring or offer page can lock it.
        pager.setPagerLocked(false)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                pagerAdapter?.let { adapter ->
                    createDelegate()
                    currentStep = adapter.getStep(position)
                    when (currentStep) {
                        ValuesWithoutPriceStep.MEET_SLEEPZY -> {
                            if (shownSteps[ValuesWithoutPriceStep.MEET_SLEEPZY] == false) {
                                shownSteps[ValuesWithoutPriceStep.MEET_SLEEPZY] = true
                                // Pages are logged with 1-based positions, so pager index 0 logs
                                // 1.
                                MeetSleepzyFragment.companion.logShown(position + 1)
                            }
                            dotsContainer.show()
                            firstDot.setImageDrawable(selectedDot)
                        }
                        ValuesWithoutPriceStep.SLEEP_ANALYSIS -> {
                            if (shownSteps[ValuesWithoutPriceStep.SLEEP_ANALYSIS] == false) {
                                shownSteps[ValuesWithoutPriceStep.SLEEP_ANALYSIS] = true
                                SleepAnalysisFragment.companion.logShown(position + 1)
                            }
                            dotsContainer.show()
                            secondDot.setImageDrawable(selectedDot)
                        }
                        ValuesWithoutPriceStep.SNORING -> {
                            if (shownSteps[ValuesWithoutPriceStep.SNORING] == false) {
                                shownSteps[ValuesWithoutPriceStep.SNORING] = true
                                SnoringFragment.companion.logShown(position + 1)
                            }
                            // When no offer page will follow, onboarding is marked hidden here and
                            // swiping back is blocked.
                            if (isPremium || skipRequested) {
                                pager.setPagerLocked(true)
                                generalPrefs.hideOnboarding()
                            }
                            dotsContainer.show()
                            thirdDot.setImageDrawable(selectedDot)
                        }
                        ValuesWithoutPriceStep.SUBS -> {
                            if (shownSteps[ValuesWithoutPriceStep.SUBS] == false) {
                                shownSteps[ValuesWithoutPriceStep.SUBS] = true
                                SubscriptionFragment.companion.logShown(position + 1)
                            }
                            // Reaching the offer also hides onboarding and locks swiping. The dots
                            // are hidden because the offer is not one of the three indicated
                            // pages.
                            generalPrefs.hideOnboarding()
                            pager.setPagerLocked(true)
                            dotsContainer.setHidden()
                        }
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })
        // A ViewPager does not report the page already showing when a listener is added, so the
        // first page's shown event is logged here with position 1.
        if (shownSteps[ValuesWithoutPriceStep.MEET_SLEEPZY] == false) {
            shownSteps[ValuesWithoutPriceStep.MEET_SLEEPZY] = true
            MeetSleepzyFragment.companion.logShown(1)
        }
    }

    // Resets every page indicator dot to the unselected state.
    private fun createDelegate() {
        for (dot in dots) {
            dot.setImageDrawable(unselectedDot)
        }
    }

    private fun queryProducts() = finish()

    override fun onDataLoaded(details: ProductDetailsResult) {
        // For the first product, a non-empty free trial period combined with hasTrial being false
        // sends its SKU to trialSku. Any other case sends it to subscriptionSku.
        details.subscriptionDetails?.let { subscriptionDetails ->
            subscriptionDetails[0]?.let { item ->
                if (item.skuDetails.freeTrialPeriod.isNotEmpty() && !item.hasTrial) {
                    trialSku = item.skuDetails.sku
                } else {
                    subscriptionSku = item.skuDetails.sku
                }
            }
            // The second product (or the first one when only one exists) provides the displayed price.
            val secondSubscription = if (subscriptionDetails.size > 1) subscriptionDetails[1] else subscriptionDetails[0]
            // The two listed SKUs get the per-year text and all others get the per-month text,
            // filled with the product's price. This item's SKU then overwrites subscriptionSku.
            // For example, with a single product that has an unused trial, trialSku and
            // subscriptionSku both end up holding that same SKU.
            secondSubscription?.let { item ->
                monthlyPriceText = getString(when (item.skuDetails.sku) {
                    "com.brivirel.alarmclock.smart.01y_3999", "com.brivirel.alarmclock.smart.01y_03dt_3999" -> R.string.sos_price_per_year
                    else -> R.string.sos_price_per_month
                }, item.skuDetails.price)
                subscriptionSku = item.skuDetails.sku
            }
        }
    }

    /**
     * Errors on the offer page get the default handling. Elsewhere they are swallowed and only
     * mark the flow to end after the snoring page.
     */
    override fun showState(e: BillingException) {
        if (currentStep == ValuesWithoutPriceStep.SUBS) {
            super.showState(e)
        } else {
            skipRequested = true
        }
    }

}
