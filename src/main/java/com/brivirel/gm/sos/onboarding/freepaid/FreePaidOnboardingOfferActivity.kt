/*
 * Runs a four-page onboarding pager (intro, sleep analysis, snoring, subscription) whose fragments
 * drive it through the companion helpers, which forward to private methods that advance, close,
 * fill in price text or start a purchase. Billing data flows one way: createProductLoader supplies
 * product ids, onDataLoaded keeps the first subscription's SKU and description text, and
 * sendDetailsToFragment and purchaseSku read those fields later. Each page selection resets and
 * highlights a dot, logs that page's analytics event once, and may lock the pager. For premium
 * users, or after a billing error before the subscription page, the snoring page is the last one
 * and advancing from it finishes the activity.
 */
package com.brivirel.gm.sos.onboarding.freepaid

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.deeplink.ScreenActivity
import app.deeplink.ScreenParams
import app.mvp.model.ProductDetailsResult
import app.mvp.model.ProductIdLists
import app.premium.PremiumPrefs
import billing.error.BillingException
import app.core.prefs.SleepPreferences as GeneralPrefs
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import com.brivirel.gm.common.view.StaticViewPager
import com.brivirel.gm.sos.onboarding.freepaid.screens.SleepAnalysisFragment
import com.brivirel.gm.sos.onboarding.freepaid.screens.SleepzyIntroFragment
import com.brivirel.gm.sos.onboarding.freepaid.screens.SnoringFragment
import com.brivirel.gm.sos.onboarding.freepaid.screens.SubscriptionFragment
import com.cxinc.app.sxv3.R

class FreePaidOnboardingOfferActivity : ScreenActivity<ScreenParams>() {

    /**
     * Each helper takes any Activity, possibly null, and does nothing unless it is this activity,
     * so a fragment can pass its host without casting.
     */
    companion object {
        fun close(activity: Activity?) {
            if (activity is FreePaidOnboardingOfferActivity) {
                activity.finishOnboarding()
            }
        }

        fun advancePage(activity: Activity?) {
            if (activity is FreePaidOnboardingOfferActivity) {
                activity.advancePage()
            }
        }

        fun sendDetails(activity: Activity?) {
            if (activity is FreePaidOnboardingOfferActivity) {
                activity.sendDetailsToFragment()
            }
        }

        fun purchaseSku(activity: Activity?) {
            if (activity is FreePaidOnboardingOfferActivity) {
                activity.purchaseSku()
            }
        }
    }

    /**
     * Both stay null until onDataLoaded runs, and until then purchaseSku and sendDetailsToFragment
     * do nothing.
     */
    private var skuId: String? = null
    private var description: String? = null

    private var adapter: FreePaidOnboardingPagerAdapter? = null

    /**
     * Reassigned from the adapter on every page selection; advancePage and showState branch on it.
     */
    private var currentOffer: OnboardingPage = OnboardingPage.MEET_SLEEPZY
    /**
     * Each flag is set before its page's event is logged, so each page logs at most once per
     * activity instance, even when swiped back to.
     */
    private val shownOffers = mutableMapOf(
        OnboardingPage.MEET_SLEEPZY to false,
        OnboardingPage.SLEEP_ANALYSIS to false,
        OnboardingPage.SNORING to false,
        OnboardingPage.SUBS to false
    )

    /**
     * Set only by showState for a billing error outside the SUBS page; together with isPremium it
     * makes SNORING the final page.
     */
    private var offerSkipped = false

    /**
     * Read once on first use and kept, so a premium change during onboarding is not picked up.
     */
    private val premiumLazy = lazy {
        PremiumPrefs(this).isPremium()
    }
    private val isPremium by premiumLazy

    override fun createContent() = ScreenParams()

    private var buttonTextRes: Int? = null

    /**
     * The ids from initBilling become the first list; the second list is always empty.
     */
    override fun createProductLoader(): ProductIdLists {
        val skuId = initBilling()

        return ProductIdLists(skuId, emptyList())
    }

    /**
     * Drawables are loaded on first use; ContextCompat.getDrawable can return null, which would
     * leave a dot blank.
     */
    private val selectedDotLazy = lazy {
        ContextCompat.getDrawable(this, R.drawable.selected_dot)
    }
    private val selectedDot by selectedDotLazy

    private val unselectedDotLazy = lazy {
        ContextCompat.getDrawable(this, R.drawable.unselected_dot)
    }
    private val unselectedDot by unselectedDotLazy

    /**
     * Resolved on first updateDots, after setContentView. There are only three dots, for the first
     * three pages; SUBS hides the container instead.
     */
    private val dotsLazy = lazy {
        listOf<ImageView>(
            findCachedView(app.resources.ids.ViewIds.firstDot) as ImageView,
            findCachedView(app.resources.ids.ViewIds.secondDot) as ImageView,
            findCachedView(app.resources.ids.ViewIds.thirdDot) as ImageView
        )
    }
    private val dots by dotsLazy

    override fun setupViews() {
        setContentView(com.cxinc.app.sxv3.R.layout.activity_free_paid_onboarding)

        // A null argument means "join", matching ignores case, and unknown values also get the
        // join text; e.g. "TRY" picks sos_try_for_free.
        val buttonToUse = readScreenArgs() ?: "join"
        buttonTextRes = when (buttonToUse.toLowerCase()) {
            "join" -> R.string.sos_itranslate_join_with_trial
            "try" -> R.string.sos_try_for_free
            "continue" -> R.string.tutorial_continue
            else -> R.string.sos_itranslate_join_with_trial
        }

        // get the pager view
        adapter = FreePaidOnboardingPagerAdapter(supportFragmentManager)
        val pager = findCachedView(app.resources.ids.ViewIds.pager) as StaticViewPager
        pager.adapter = adapter
        // Swiping starts enabled; only the final page locks it.
        setPagerLocked(false)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { /*do nothing*/
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) { /*do nothing*/
            }

            // updateDots clears all dots before the branch below highlights one; without that
            // reset the previously selected dot would stay highlighted.
            override fun onPageSelected(position: Int) {
                adapter?.let { pagerAdapter ->
                    updateDots()
                    currentOffer = pagerAdapter.pageAt(position)
                    when (currentOffer) {
                        OnboardingPage.MEET_SLEEPZY -> {
                            if (shownOffers[OnboardingPage.MEET_SLEEPZY] == false) {
                                shownOffers[OnboardingPage.MEET_SLEEPZY] = true
                                // The event takes a 1-based position, e.g. the page at index 1
                                // logs 2.
                                SleepzyIntroFragment.analytics.logEvent(position + 1)
                            }

                            (findCachedView(app.resources.ids.ViewIds.dotsContainer) as LinearLayout).show()

                            (findCachedView(app.resources.ids.ViewIds.firstDot) as ImageView).setImageDrawable(
                                selectedDot
                            )
                        }
                        OnboardingPage.SLEEP_ANALYSIS -> {
                            if (shownOffers[OnboardingPage.SLEEP_ANALYSIS] == false) {
                                shownOffers[OnboardingPage.SLEEP_ANALYSIS] = true
                                SleepAnalysisFragment.analytics.logEvent(position + 1)
                            }

                            (findCachedView(app.resources.ids.ViewIds.dotsContainer) as LinearLayout).show()

                            (findCachedView(app.resources.ids.ViewIds.secondDot) as ImageView).setImageDrawable(
                                selectedDot
                            )
                        }
                        OnboardingPage.SNORING -> {
                            if (shownOffers[OnboardingPage.SNORING] == false) {
                                shownOffers[OnboardingPage.SNORING] = true
                                SnoringFragment.analytics.logEvent(position + 1)
                            }

                            // For premium users or after a skipped offer, SNORING is final:
                            // locking stops a swipe on to SUBS, and onboarding is marked as done.
                            if (isPremium || offerSkipped) {
                                setPagerLocked(true)
                                generalPrefs.hideOnboarding()
                            }

                            (findCachedView(app.resources.ids.ViewIds.dotsContainer) as LinearLayout).show()

                            (findCachedView(app.resources.ids.ViewIds.thirdDot) as ImageView).setImageDrawable(
                                selectedDot
                            )
                        }
                        OnboardingPage.SUBS -> {
                            if (shownOffers[OnboardingPage.SUBS] == false) {
                                shownOffers[OnboardingPage.SUBS] = true
                                SubscriptionFragment.analytics.logEvent(position + 1)
                            }

                            // Reaching SUBS always marks onboarding done and locks the pager; it
                            // has no dot, so the whole indicator is hidden.
                            generalPrefs.hideOnboarding()

                            setPagerLocked(true)

                            (findCachedView(app.resources.ids.ViewIds.dotsContainer) as LinearLayout).setHidden()
                        }
                    }
                }
            }
        })

        // append custom analytics event
        if (shownOffers[OnboardingPage.MEET_SLEEPZY] == false) {
            // Adding the listener does not report the page already shown, so the first page's
            // event is logged here, and setting the flag stops a second log when that page is
            // reselected.
            shownOffers[OnboardingPage.MEET_SLEEPZY] = true
            SleepzyIntroFragment.analytics.logEvent(1)
        }
    }

    /**
     * On a final SNORING page this closes the activity rather than scrolling; otherwise it
     * smooth-scrolls one page forward, and with no adapter it does nothing.
     */
    private fun advancePage() {
        if (currentOffer == OnboardingPage.SNORING && (isPremium || offerSkipped)) {
            finish()
        } else {
            if (adapter != null) {
                val pager = findCachedView(app.resources.ids.ViewIds.pager) as StaticViewPager
                pager.setCurrentItem(pager.currentItem + 1, true)
            }
        }
    }

    /**
     * The click is reported to the presenter with this screen's id and source before the purchase
     * is requested.
     */
    private fun purchaseSku() {
        // Does nothing until onDataLoaded has stored a SKU.
        skuId?.let { skuToPurchase ->
            presenter.onProductClicked(
                skuToPurchase,
                screenId,
                source
            )

            buyInApp(skuToPurchase).subscribe()
        }
    }

    private fun finishOnboarding() {
        finish()
    }

    private fun sendDetailsToFragment() {
        // Does nothing until onDataLoaded has set description.
        description?.let { description ->

            // get the fragment
            val fragment = supportFragmentManager.fragments.let {
                // Only the most recently added fragment is checked, and only a
                // SubscriptionFragment gets the text, deep link and button text; any other
                // fragment is left unchanged.
                val lastIndex = it.lastIndex
                it[lastIndex]
            }

            // if the last fragment is the subscription page
            if (fragment is SubscriptionFragment) {
                // update it
                fragment.showContent(description, readDeepLink(), buttonTextRes)
            }
        }
    }

    /**
     * Only the first subscription entry is used; a null list or null entry leaves skuId and
     * description unset.
     */
    override fun onDataLoaded(details: ProductDetailsResult) {
        // Get first price
        details.subscriptionDetails?.get(0)?.apply {
            val price = skuDetails.getPrice()

            // Choose string depending on subscription time
            val descriptionRes = when (skuDetails.sku) {
                "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                "com.brivirel.alarmclock.smart.01y_3999" -> R.string.sos_desc_year
                "com.brivirel.alarmclock.smart.01y_03dt_3999" -> R.string.sos_desc_year
                else -> {
                    // Something wrong
                    R.string.sos_desc_month
                }
            }

            // Free trial string
            val descrition = buildString {
                // The trial line is added only when the SKU reports a non-empty free trial period
                // and hasTrial is false; e.g. a monthly SKU with a trial then gives the trial
                // text, a newline, then sos_desc_month with the price.
                if ((skuDetails.freeTrialPeriod.isNotEmpty() && !hasTrial)) {
                    append(getString(R.string.sos_values_desc_trial))
                    append("\n")
                }
            }

            // Remember the SKU for the purchase
            skuId = skuDetails.sku

            // Update text
            description = descrition + getString(descriptionRes, price)
        }
    }

    /**
     * Before the subscription page a billing error is silently turned into a skipped offer; only
     * on SUBS does the base class handle it.
     */
    override fun showState(state: BillingException) {
        if (currentOffer != OnboardingPage.SUBS) {
            offerSkipped = true
        } else {
            super.showState(state)
        }
    }

    private val generalPrefsLazy = lazy {
        GeneralPrefs(this)
    }
    private val generalPrefs by generalPrefsLazy

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The map is created on first call. A lookup that found nothing is stored as null, so the view
     * != null check makes the next call search again rather than return the cached miss.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            val findViewById: View? = findViewById(id)
            view = findViewById
            viewCache!![id] = findViewById
        }
        return view
    }

    /**
     * Every page-change branch and setupViews go through this to toggle swiping on the pager.
     */
    private fun setPagerLocked(locked: Boolean) {
        (findCachedView(app.resources.ids.ViewIds.pager) as StaticViewPager).setPagerLocked(locked)
    }

    /**
     * Resets all three dots to unselected; the caller then selects the current one.
     */
    private fun updateDots() {
        dots.forEach {
            it.setImageDrawable(unselectedDot)
        }
    }
}
