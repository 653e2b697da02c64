/*
 * Runs a four-page onboarding pager that ends on a subscription page, while the base screen loads
 * subscription product details. Each page change resets and highlights the dot indicator and logs
 * that page's event once. The pager is locked and onboarding is marked hidden on the subscription
 * page, or earlier on the third page when the user is premium or billing has failed. onDataLoaded
 * turns the loaded subscriptions into SKU ids and display strings. passDataToFragment hands them
 * to the SubscriptionFragment, either when data arrives while that page shows or when a page asks
 * for them through the companion helpers.
 */
package com.brivirel.gm.sos.onboarding.old

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import billing.error.BillingException
import app.mvp.model.ProductDetailsResult
import app.mvp.model.ProductIdLists
import app.core.prefs.SleepPreferences
import e.f.a.e.extensions.hide
import e.f.a.e.extensions.show
import app.premium.PremiumPrefs
import app.deeplink.ScreenActivity
import app.deeplink.ScreenParams
import app.resources.ids.ViewIds
import com.brivirel.gm.common.view.StaticViewPager
import com.brivirel.gm.sos.onboarding.old.pages.MeetSleepzyFragment
import com.brivirel.gm.sos.onboarding.old.pages.SleepAnalysisFragment
import com.brivirel.gm.sos.onboarding.old.pages.SnoringFragment
import com.brivirel.gm.sos.onboarding.old.pages.SubscriptionFragment
import com.cxinc.app.sxv3.R

class OldOnboardingOfferActivity : ScreenActivity<ScreenParams>() {

    /**
     * Read once on first use, so a change in premium state while this screen is open is not seen
     * here.
     */
    private val isPremium: Boolean by lazy { PremiumPrefs(this).isPremium }

    private val selectedDot: Drawable? by lazy { ContextCompat.getDrawable(this, R.drawable.selected_dot) }
    private val unselectedDot: Drawable? by lazy { ContextCompat.getDrawable(this, R.drawable.unselected_dot) }
    /**
     * The order matches the first three pages, so index 0 is the first page's dot; refreshDots
     * clears all three before onPageSelected highlights one.
     */
    private val dots: List<ImageView> by lazy {
        listOf(
            findViewById<ImageView>(ViewIds.firstDot),
            findViewById<ImageView>(ViewIds.secondDot),
            findViewById<ImageView>(ViewIds.thirdDot)
        )
    }

    private val generalPrefs: SleepPreferences by lazy { SleepPreferences(this) }

    private var pagerAdapter: OnboardingPagerAdapter? = null

    /**
     * Set by showState when a billing error arrives on any page other than the subscription page;
     * it makes the third page the last one the user can reach.
     */
    private var offerUnavailable = false
    /**
     * Chosen once in setupViews from the screen args and passed unchanged to
     * SubscriptionFragment.showOffer.
     */
    private var buttonTextRes: Int? = null

    private var description: String? = null
    private var pricePerMonth: String? = null
    /**
     * trialSkuId is set only when the first subscription offers a trial; subsSkuId can be
     * overwritten by the second subscription block in onDataLoaded.
     */
    private var trialSkuId: String? = null
    private var subsSkuId: String? = null

    /**
     * Stays empty unless a trial is offered, so in that case the fragment receives an empty trial
     * line.
     */
    private var trialText: String = ""
    private var currentOffer: OnboardingPage = OnboardingPage.MEET_SLEEPZY
    /**
     * Keeps each page's analytics event to at most one per activity instance, even when the user
     * swipes back and forth.
     */
    private val offerShown: MutableMap<OnboardingPage, Boolean> = mutableMapOf(
            OnboardingPage.MEET_SLEEPZY to false,
            OnboardingPage.SLEEP_ANALYSIS to false,
            OnboardingPage.SNORING to false,
            OnboardingPage.SUBS to false
    )

    override fun createContent(): ScreenParams = ScreenParams()

    override fun createProductLoader(): ProductIdLists = ProductIdLists(initBilling(), emptyList())

    override fun setupViews() {
        setContentView(com.cxinc.app.sxv3.R.layout.activity_old_onboarding)

        // Missing args become "join", which falls to the else branch; matching ignores case, so
        // "Try" selects the try-for-free text.
        val screenArgs = readScreenArgs() ?: "join"

        buttonTextRes = when (screenArgs.toLowerCase()) {
            "continue" -> R.string.tutorial_continue
            "try" -> R.string.sos_try_for_free
            else -> R.string.sos_itranslate_join_with_trial
        }

        pagerAdapter = OnboardingPagerAdapter(supportFragmentManager)
        findViewById<StaticViewPager>(ViewIds.pager).adapter = pagerAdapter
        // Starts unlocked so swiping works until the last reachable page locks it.
        setPagerLocked(false)

        findViewById<StaticViewPager>(ViewIds.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                pagerAdapter?.let { ad ->
                    refreshDots()

                    // currentOffer also decides what onDataLoaded, showState and goToNextPage do,
                    // so it must be updated before the branches below.
                    currentOffer = ad.getPage(position)
                    when (currentOffer) {
                        OnboardingPage.MEET_SLEEPZY -> {
                            if (offerShown[OnboardingPage.MEET_SLEEPZY] == false) {
                                offerShown[OnboardingPage.MEET_SLEEPZY] = true
                                // Events take a one-based page number, so position 0 is logged as
                                // 1.
                                MeetSleepzyFragment.Companion.logEvent(position + 1)
                            }

                            findViewById<LinearLayout>(ViewIds.dotsContainer).show()
                            findViewById<ImageView>(ViewIds.firstDot).setImageDrawable(selectedDot)
                        }
                        OnboardingPage.SLEEP_ANALYSIS -> {
                            if (offerShown[OnboardingPage.SLEEP_ANALYSIS] == false) {
                                offerShown[OnboardingPage.SLEEP_ANALYSIS] = true
                                SleepAnalysisFragment.Companion.logEvent(position + 1)
                            }

                            findViewById<LinearLayout>(ViewIds.dotsContainer).show()
                            findViewById<ImageView>(ViewIds.secondDot).setImageDrawable(selectedDot)
                        }
                        OnboardingPage.SNORING -> {
                            if (offerShown[OnboardingPage.SNORING] == false) {
                                offerShown[OnboardingPage.SNORING] = true
                                SnoringFragment.Companion.logEvent(position + 1)
                            }

                            // Premium users, and users whose offer failed to load, stop here:
                            // locking keeps them from swiping on to the subscription page.
                            if (isPremium || offerUnavailable) {
                                setPagerLocked(true)
                                generalPrefs.hideOnboarding()
                            }

                            findViewById<LinearLayout>(ViewIds.dotsContainer).show()
                            findViewById<ImageView>(ViewIds.thirdDot).setImageDrawable(selectedDot)
                        }
                        OnboardingPage.SUBS -> {
                            if (offerShown[OnboardingPage.SUBS] == false) {
                                offerShown[OnboardingPage.SUBS] = true
                                SubscriptionFragment.Companion.logEvent(position + 1)
                            }

                            generalPrefs.hideOnboarding()

                            setPagerLocked(true)
                            // The subscription page has no dot of its own, so the whole indicator
                            // is hidden.
                            findViewById<LinearLayout>(ViewIds.dotsContainer).hide()
                        }
                    }
                }
            }
        })

        // Track Offer 1
        if (offerShown[OnboardingPage.MEET_SLEEPZY] == false) {
            // The change listener does not fire for the page shown at start, so page 1 is logged
            // here; marking it shown stops a later return to it from logging again.
            offerShown[OnboardingPage.MEET_SLEEPZY] = true
            MeetSleepzyFragment.Companion.logEvent(1)
        }
    }

    override fun onDataLoaded(details: ProductDetailsResult) {
        val subs = details.subscriptionDetails

        if (subs != null) {
            // The first entry decides between the trial offer and a plain subscription.
            val sub1 = subs[0]
            // true when the first subscription is not offered as a trial
            var skipTrial = false
            sub1?.let { sub ->
                val price = sub.skuDetails.price
                val desRes = when(sub.skuDetails.sku) {
                    "com.brivirel.alarmclock.smart.01y_3999", "com.brivirel.alarmclock.smart.01y_03dt_3999" -> R.string.sos_desc_year
                    "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                    else -> R.string.sos_desc_month
                }

                // skipTrial is true when the store reports no free trial period, or when
                // sub.hasTrial is true.
                skipTrial = sub.skuDetails.freeTrialPeriod.isEmpty() || sub.hasTrial
                if (!skipTrial) {
                    trialText = getString(R.string.sos_values_desc_trial) + "\n"
                    trialSkuId = sub.skuDetails.sku
                    // The result is the trial line, a newline, and then the price description
                    // formatted with the price.
                    description = trialText + getString(desRes, price)
                } else {
                    subsSkuId = sub.skuDetails.sku
                }
            }

            // With only one subscription, sub2 is the same entry as sub1; a single trial SKU then
            // sets both trialSkuId and subsSkuId to the same id.
            val sub2 = if (subs.size > 1) subs[1] else subs[0]
            sub2?.let { sub ->
                val price = sub.skuDetails.price
                // When a trial is offered, the description built from the first entry is kept;
                // otherwise it is built from this entry.
                if (skipTrial) {
                    val desRes = when(sub.skuDetails.sku) {
                        "com.brivirel.alarmclock.smart.01y_3999", "com.brivirel.alarmclock.smart.01y_03dt_3999" -> R.string.sos_desc_year
                        "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                        else -> R.string.sos_desc_month
                    }
                    description = getString(desRes, price)
                }
                val priceRes = when(sub.skuDetails.sku) {
                    "com.brivirel.alarmclock.smart.01y_3999", "com.brivirel.alarmclock.smart.01y_03dt_3999" -> R.string.sos_price_per_year
                    "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_price_per_month
                    else -> R.string.sos_price_per_month
                }
                // Despite its name, this holds per-year text for the two yearly SKUs matched
                // above.
                pricePerMonth = getString(priceRes, sub.skuDetails.price)
                subsSkuId = sub.skuDetails.sku
            }
        }

        // If details arrive while the subscription page shows, they are pushed now; otherwise the
        // fragment pulls them later through the companion helper.
        if (currentOffer == OnboardingPage.SUBS) {
            passDataToFragment()
        }
    }

    /**
     * Off the subscription page the error is only recorded, which ends onboarding after the third
     * page; on that page the base class handles it.
     */
    override fun showState(e: BillingException?) {
        if (currentOffer != OnboardingPage.SUBS) {
            offerUnavailable = true
        } else {
            super.showState(e)
        }
    }

    /**
     * On the third page, for a premium user or when the offer is unavailable, "next" closes the
     * screen instead of moving to the subscription page.
     */
    private fun goToNextPage() {
        if (currentOffer == OnboardingPage.SNORING &&
            (isPremium || offerUnavailable)) {
            finish()
        } else {
            pagerAdapter?.let {
                val nextItem = findViewById<StaticViewPager>(ViewIds.pager).currentItem + 1
                findViewById<StaticViewPager>(ViewIds.pager).setCurrentItem(nextItem, true)
            }
        }
    }

    private fun purchaseSubs() {
        // Does nothing until onDataLoaded has set an id; the click is reported to the presenter
        // before the purchase starts.
        subsSkuId?.let { skuId ->
            getPresenter().onProductClicked(skuId, screenId, source)
            buyInApp(skuId).subscribe()
        }
    }

    private fun purchaseTrial() {
        trialSkuId?.let { skuId ->
            getPresenter().onProductClicked(skuId, screenId, source)
            buyInApp(skuId).subscribe()
        }
    }

    private fun passDataToFragment() {

        // Does nothing until both strings are set; it takes the last fragment in the manager and
        // calls it only if that fragment is a SubscriptionFragment.
        description?.let { desc ->
            pricePerMonth?.let { price ->
                val fragment = supportFragmentManager.fragments[supportFragmentManager.fragments.lastIndex]
                (fragment as? SubscriptionFragment)?.showOffer(trialText, desc, price, readDeepLink(), buttonTextRes)
            }
        }
    }

    private fun closeOffer() {
        finish()
    }

    private fun refreshDots() {
        for (iv in dots) {
            iv.setImageDrawable(unselectedDot)
        }
    }

    private fun setPagerLocked(locked: Boolean) {
        findViewById<StaticViewPager>(ViewIds.pager).setPagerLocked(locked)
    }

    /**
     * Each helper takes a nullable Activity and does nothing when it is null or not this activity,
     * so pages can pass their host directly.
     */
    companion object {

        fun goToNextPage(activity: Activity?) {
            (activity as? OldOnboardingOfferActivity)?.goToNextPage()
        }

        fun finish(activity: Activity?) {
            (activity as? OldOnboardingOfferActivity)?.closeOffer()
        }

        fun purchaseSubs(activity: Activity?) {
            (activity as? OldOnboardingOfferActivity)?.purchaseSubs()
        }

        fun purchaseTrial(activity: Activity?) {
            (activity as? OldOnboardingOfferActivity)?.purchaseTrial()
        }

        fun passDataToFragment(activity: Activity?) {
            (activity as? OldOnboardingOfferActivity)?.passDataToFragment()
        }
    }
}
