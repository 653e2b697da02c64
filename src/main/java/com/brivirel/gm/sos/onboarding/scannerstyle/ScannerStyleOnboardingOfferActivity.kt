/*
 * An onboarding screen that pages through four steps (meet, sleep analysis, snoring, subscription)
 * in a pager, updates three indicator dots, and sells a subscription on the last step. Fragments
 * drive it through the companion helpers, which call its private methods. Billing data arrives in
 * onDataLoaded, which picks the trial and regular SKUs and builds a price text;
 * updateFragmentPrice later pushes that text to the subscription page. A billing error before the
 * subscription step, or an existing premium status, turns the snoring step into the last page:
 * goNext then closes the screen instead of advancing.
 */
package com.brivirel.gm.sos.onboarding.scannerstyle

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import billing.error.BillingException
import app.mvp.model.ProductDetailsResult
import app.mvp.model.ProductIdLists
import app.core.prefs.SleepPreferences as GeneralPrefs
import e.f.a.e.extensions.hide
import e.f.a.e.extensions.show
import com.brivirel.gm.common.view.StaticViewPager
import app.deeplink.ScreenActivity
import app.deeplink.ScreenParams
import app.premium.PremiumPrefs
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.MeetSleepzyFragment
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.SleepAnalysisFragment
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.SnoringFragment
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.SubscriptionFragment
import app.resources.ids.ViewIds
import com.cxinc.app.sxv3.R
import java.util.Locale

class ScannerStyleOnboardingOfferActivity : ScreenActivity<ScreenParams>() {

    /**
     * Each helper takes a plain Activity so fragments can reach this screen; a null Activity or
     * one of another class is silently ignored by the safe cast.
     */
    companion object {

        fun finishFromActivity(activity: Activity?) {
            (activity as? ScannerStyleOnboardingOfferActivity)?.finishScreen()
        }

        fun goNextFromActivity(activity: Activity?) {
            (activity as? ScannerStyleOnboardingOfferActivity)?.goNext()
        }

        fun updateFragmentPriceFromActivity(activity: Activity?) {
            (activity as? ScannerStyleOnboardingOfferActivity)?.updateFragmentPrice()
        }

        fun purchaseTrialFromActivity(activity: Activity?) {
            (activity as? ScannerStyleOnboardingOfferActivity)?.purchaseTrial()
        }

        fun purchaseRegularFromActivity(activity: Activity?) {
            (activity as? ScannerStyleOnboardingOfferActivity)?.purchaseRegular()
        }
    }

    private var pagerAdapter: ScannerStylePagerAdapter? = null
    /**
     * Set by showState when a billing error arrives before the SUBS step; from then on, the
     * SNORING page locks the pager and goNext finishes there.
     */
    private var finishRequested: Boolean = false
    @StringRes
    private var buttonTextRes: Int? = null
    /**
     * Stays null until onDataLoaded runs, so updateFragmentPrice does nothing before billing data
     * exists.
     */
    private var pricePerPeriodText: String? = null
    /**
     * Null while no data is loaded, so the matching purchase method then does nothing.
     */
    private var regularSku: String? = null
    private var trialSku: String? = null

    /**
     * Replaced in onPageSelected with the adapter's style for the selected index; the initial
     * value matches the first step reported in setupViews.
     */
    private var currentStep: ScannerStyleType = ScannerStyleType.MEET_SLEEPZY
    /**
     * Records whether each step has been shown, so each fragment's onPageShown fires once even
     * when the user swipes back and forth.
     */
    private val shownSteps: MutableMap<ScannerStyleType, Boolean> = hashMapOf(
        ScannerStyleType.MEET_SLEEPZY to false,
        ScannerStyleType.SLEEP_ANALYSIS to false,
        ScannerStyleType.SNORING to false,
        ScannerStyleType.SUBS to false
    )

    /**
     * Read once on first use, so a premium change during this screen's life is not seen.
     */
    private val isPremium: Boolean by lazy {
        val prefs = PremiumPrefs(this)
        return@lazy prefs.isPremium()
    }

    private val selectedDot: Drawable? by lazy {
        ContextCompat.getDrawable(this, R.drawable.selected_dot)
    }

    private val unselectedDot: Drawable? by lazy {
        ContextCompat.getDrawable(this, R.drawable.unselected_dot)
    }

    /**
     * There are only three dots, for the first three steps; the SUBS step hides the whole
     * container instead.
     */
    private val dots: List<ImageView> by lazy {
        listOf<ImageView>(
            findViewById(ViewIds.firstDot),
            findViewById(ViewIds.secondDot),
            findViewById(ViewIds.thirdDot)
        )
    }

    private val generalPrefs: GeneralPrefs by lazy {
        GeneralPrefs(this)
    }

    /**
     * Without an adapter (before setupViews) nothing happens; otherwise the pager moves one page
     * forward with smooth scrolling.
     */
    private fun goNext() {
        if (currentStep == ScannerStyleType.SNORING && (isPremium || finishRequested)) {
            finish()
        } else if (pagerAdapter != null) {
            val pager = (findViewById<StaticViewPager>(ViewIds.pager))!!
            val indexToSelect = pager.currentItem + 1
            pager.setCurrentItem(indexToSelect, true)
        }
    }

    /**
     * Reports the click to the presenter before starting the purchase flow for the same SKU.
     */
    private fun purchaseTrial() {
        trialSku?.let { sku ->
            presenter.onProductClicked(sku, screenId, source)
            buyInApp(sku).subscribe()
        }
    }

    private fun purchaseRegular() {
        regularSku?.let { sku ->
            presenter.onProductClicked(sku, screenId, source)
            buyInApp(sku).subscribe()
        }
    }

    /**
     * Only the last attached fragment is checked, and it is updated only when it is the
     * subscription page; last() needs at least one fragment attached.
     */
    private fun updateFragmentPrice() {
        pricePerPeriodText?.let { priceText ->
            val lastFragment = supportFragmentManager.fragments.last()
            if (lastFragment is SubscriptionFragment) {
                lastFragment.setSubscriptionButtons(priceText, readDeepLink(), buttonTextRes)
            }
        }
    }

    private fun resetDots() {
        dots.forEach { it.setImageDrawable(unselectedDot) }
    }

    private fun finishScreen(){
        finish()
    }

    private fun lockPager(isLocked: Boolean) {
        val pager = (findViewById<StaticViewPager>(ViewIds.pager))!!
        pager.setPagerLocked(isLocked)
    }

    /**
     * The first entry is taken as the regular SKU when it offers a free trial period but hasTrial
     * is false, and as the trial SKU otherwise. The price entry is the second one if there are at
     * least two, else the first; its SKU then overwrites trialSku. Example: with entries A (trial
     * period, hasTrial false) and B, regularSku is A, trialSku is B, and the price text comes from
     * B. With a single entry that has no trial period, trialSku is that SKU and regularSku stays
     * null.
     */
    override fun onDataLoaded(details: ProductDetailsResult) {
        details.subscriptionDetails?.apply {
            this[0]?.let {
                if (it.skuDetails.freeTrialPeriod.isNotEmpty() && !it.hasTrial) {
                    regularSku = it.skuDetails.sku
                } else {
                    trialSku = it.skuDetails.sku
                }
            }

            val priceInfo = if (size > 1) this[1] else this[0]
            priceInfo?.let {
                // The per-month format is the default; only the two SKUs listed below switch it to
                // per year.
                @StringRes var priceFormatter = R.string.sos_price_per_month
                when (priceInfo.skuDetails.sku) {
                    "com.brivirel.alarmclock.smart.01y_3999", "com.brivirel.alarmclock.smart.01y_03dt_3999" -> priceFormatter = R.string.sos_price_per_year
                }
                pricePerPeriodText = getString(priceFormatter, it.skuDetails.price)
                trialSku = it.skuDetails.sku
            }
        }
    }

    /**
     * Before the subscription step the error is not shown; the flag is only set so onboarding ends
     * at the snoring step. On SUBS the base class handles it.
     */
    override fun showState(exception: BillingException?) {
        if (currentStep != ScannerStyleType.SUBS) {
            finishRequested = true
        } else {
            super.showState(exception)
        }
    }

    override fun createContent() = ScreenParams()

    override fun createProductLoader(): ProductIdLists {
        // The first list comes from initBilling; the second list is empty.
        return ProductIdLists(initBilling(), emptyList())
    }

    override fun setupViews() {
        setContentView(com.cxinc.app.sxv3.R.layout.activity_scanner_style_onboarding)

        // A missing argument counts as "join"; matching ignores case, and unknown values fall back
        // to the join text.
        val arg = readScreenArgs() ?: "join"
        buttonTextRes = when (arg.lowercase(Locale.getDefault())) {
            "join" -> R.string.sos_itranslate_join_with_trial
            "try" -> R.string.sos_try_for_free
            "continue" -> R.string.tutorial_continue
            else -> R.string.sos_itranslate_join_with_trial
        }

        pagerAdapter = ScannerStylePagerAdapter(supportFragmentManager)
        (findViewById<StaticViewPager>(ViewIds.pager)).adapter = pagerAdapter

        // The pager starts unlocked; it is locked only on reaching SUBS, or SNORING when the
        // screen should end there, so the user can't swipe back.
        lockPager(false)

        (findViewById<StaticViewPager>(ViewIds.pager)).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // All dots are cleared first, then the current step's dot is selected. The index + 1
            // passed to onPageShown is a 1-based page position.
            override fun onPageSelected(index: Int) {
                pagerAdapter?.let { adapter ->
                    resetDots()

                    currentStep = adapter.getStyleAt(index)
                    when (currentStep) {
                        ScannerStyleType.MEET_SLEEPZY -> {
                            if (shownSteps[ScannerStyleType.MEET_SLEEPZY] == false) {
                                shownSteps[ScannerStyleType.MEET_SLEEPZY] = true
                                MeetSleepzyFragment.onPageShown(index + 1)
                            }

                            findViewById<LinearLayout>(ViewIds.dotsContainer).show()
                            findViewById<ImageView>(ViewIds.firstDot).setImageDrawable(selectedDot)
                        }
                        ScannerStyleType.SLEEP_ANALYSIS -> {
                            if (shownSteps[ScannerStyleType.SLEEP_ANALYSIS] == false) {
                                shownSteps[ScannerStyleType.SLEEP_ANALYSIS] = true
                                SleepAnalysisFragment.onPageShown(index + 1)
                            }

                            findViewById<LinearLayout>(ViewIds.dotsContainer).show()
                            findViewById<ImageView>(ViewIds.secondDot).setImageDrawable(selectedDot)
                        }
                        ScannerStyleType.SNORING -> {
                            if (shownSteps[ScannerStyleType.SNORING] == false) {
                                shownSteps[ScannerStyleType.SNORING] = true
                                SnoringFragment.onPageShown(index + 1)
                            }

                            // Premium users or a prior billing error end onboarding here, so the
                            // pager is locked and onboarding is marked hidden.
                            if (isPremium || finishRequested) {
                                lockPager(true)
                                generalPrefs.hideOnboarding()
                            }

                            findViewById<LinearLayout>(ViewIds.dotsContainer).show()
                            findViewById<ImageView>(ViewIds.thirdDot).setImageDrawable(selectedDot)
                        }
                        ScannerStyleType.SUBS -> {
                            if (shownSteps[ScannerStyleType.SUBS] == false) {
                                shownSteps[ScannerStyleType.SUBS] = true
                                SubscriptionFragment.onPageShown(index + 1)
                            }

                            // Reaching the subscription page also marks onboarding hidden, then it
                            // locks the pager and hides the dots.
                            generalPrefs.hideOnboarding()
                            lockPager(true)
                            findViewById<LinearLayout>(ViewIds.dotsContainer).hide()
                        }
                    }
                }
            }
        })


        // The pager does not report the initial page to a listener added after the adapter, so the
        // first step is reported here with position 1.
        if (shownSteps[ScannerStyleType.MEET_SLEEPZY] == false) {
            shownSteps[ScannerStyleType.MEET_SLEEPZY] = true
            MeetSleepzyFragment.onPageShown(1)
        }
    }
}
