/*
 * Runs a paged onboarding with three steps (sleep phase, sound, subscription offer), where the
 * current step decides what the continue button does. setupViews wires a page listener that
 * records currentPhase, redraws the dots and logs each step once. At the last reachable step it
 * locks the pager and calls hideOnboarding. Billing results come in through onDataLoaded, which
 * stores the sku, button text and description for the offer page, and through showState, which on
 * an error before the offer hides the third dot so the sound step becomes the end. Companion
 * helpers let any holder of a plain Activity close, animate or refresh this screen.
 */
package com.brivirel.gm.sos.onboarding.values

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import billing.error.BillingException
import app.mvp.model.ProductDetailsResult
import app.mvp.model.ProductIdLists
import app.core.prefs.SleepPreferences as GeneralPrefs
import e.f.a.e.extensions.addAnimatorCallbacks
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import com.brivirel.gm.common.view.StaticViewPager
import app.deeplink.ScreenActivity
import app.deeplink.ScreenParams
import app.premium.PremiumPrefs
import com.brivirel.gm.sos.onboarding.values.intro.SleepPhaseFragment
import com.brivirel.gm.sos.onboarding.values.intro.SnoringFragment
import com.brivirel.gm.sos.onboarding.values.intro.ValuesOnboardingOfferFragment
import app.resources.ids.ViewIds
import com.cxinc.app.sxv3.R

class ValuesOnboardingOfferActivity: ScreenActivity<ScreenParams>() {

    /**
     * Each helper accepts any Activity and acts only when it is this activity type, so null or
     * other activities are ignored.
     */
    companion object {

        fun close(activity: Activity?) {
            if (activity is ValuesOnboardingOfferActivity) {
                activity.finish()
            }
        }

        fun animateControlsIn(activity: Activity?) {
            if (activity is ValuesOnboardingOfferActivity) {
                activity.animateControlsIn()
            }
        }

        fun updateDescription(activity: Activity?) {
            if (activity is ValuesOnboardingOfferActivity) {
                activity.updateDescription()
            }
        }

    }

    private var pagerAdapter: ValuesOnboardingPagerAdapter? = null
    /**
     * Set by showState when billing fails away from the offer step; from then on the sound step is
     * treated as final, as it is for premium users.
     */
    private var thirdDotHidden = false
    /**
     * Stays null until setupViews runs; onDataLoaded falls back to the join-with-trial string if
     * it is still null.
     */
    private var joinTextRes: Int? = null
    /**
     * description, buttonText and sku stay null until onDataLoaded finds a subscription detail, so
     * purchase and description updates do nothing before that.
     */
    private var description: String? = null
    private var buttonText: String? = null
    private var sku: String? = null

    private var currentPhase = ValuesOnboardingStep.PHASE

    /**
     * Each step starts as not shown and flips to true the first time it is logged, so returning to
     * a page never logs it twice.
     */
    private val shownPhases = mutableMapOf(
            Pair(ValuesOnboardingStep.PHASE, false),
            Pair(ValuesOnboardingStep.SOUND, false),
            Pair(ValuesOnboardingStep.SUBS, false))

    private val isPremium by lazy { PremiumPrefs(this).isPremium() }
    private val selectedDot by lazy { ContextCompat.getDrawable(this, R.drawable.selected_dot) }
    private val unselectedDot by lazy { ContextCompat.getDrawable(this, R.drawable.unselected_dot) }
    private val dots by lazy { listOf<ImageView>(findViewById(ViewIds.firstDot), findViewById(ViewIds.secondDot), findViewById(ViewIds.thirdDot)) }
    private val generalPrefs by lazy { GeneralPrefs(this) }

    override fun createContent(): ScreenParams {
        return ScreenParams()
    }
    override fun createProductLoader() = ProductIdLists(initBilling(), emptyList())

    override fun setupViews() {
        setContentView(R.layout.activity_values_onboarding)

        // A missing argument behaves like "join", and matching ignores case, so "TRY" selects the
        // try-for-free text; unknown words also give the join text.
        val string = readScreenArgs() ?: "join"
        joinTextRes = when (string.toLowerCase()) {
            "try" -> R.string.sos_try_for_free
            "join" -> R.string.sos_itranslate_join_with_trial
            "continue" -> R.string.tutorial_continue
            else -> R.string.sos_itranslate_join_with_trial
        }

        // Premium users never reach the offer, so its dot is hidden from the start.
        if (isPremium) findViewById<ImageView>(ViewIds.thirdDot).setHidden()
        pagerAdapter = ValuesOnboardingPagerAdapter(supportFragmentManager)
        findViewById<StaticViewPager>(ViewIds.pager).adapter = pagerAdapter
        findViewById<StaticViewPager>(ViewIds.pager).addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                val adapter = pagerAdapter
                if (adapter != null) {
                    // Every dot is reset to unselected first, and the branch below marks only the
                    // current step's dot; on the offer step the whole dot row is hidden instead.
                    updateDots()

                    currentPhase = adapter.getStep(position)

                    when (currentPhase) {
                        ValuesOnboardingStep.PHASE -> {
                            if (shownPhases[ValuesOnboardingStep.PHASE] == false) {
                                shownPhases[ValuesOnboardingStep.PHASE] = true
                                // position + 1 turns the zero-based page index into a one-based
                                // page number for logging, so the second page logs 2.
                                SleepPhaseFragment.logSleepPhase(position + 1)
                            }
                            findViewById<ImageView>(ViewIds.firstDot).setImageDrawable(selectedDot)
                        }
                        ValuesOnboardingStep.SOUND -> {
                            if (shownPhases[ValuesOnboardingStep.SOUND] == false) {
                                shownPhases[ValuesOnboardingStep.SOUND] = true
                                SnoringFragment.logSnoring(position + 1)
                            }
                            // When no offer step follows, the sound page is final, so swiping is
                            // locked here and the continue button finishes the activity.
                            if (isPremium || thirdDotHidden) {
                                setPagerLocked(true)
                                generalPrefs.hideOnboarding()
                            }
                            findViewById<LinearLayout>(ViewIds.dotsContainer).show()
                            findViewById<ImageView>(ViewIds.secondDot).setImageDrawable(selectedDot)
                        }
                        ValuesOnboardingStep.SUBS -> {
                            if (shownPhases[ValuesOnboardingStep.SUBS] == false) {
                                shownPhases[ValuesOnboardingStep.SUBS] = true
                                ValuesOnboardingOfferFragment.companion.logScreenShown(position + 1)
                            }
                            // Reaching the offer counts as completing onboarding, and the pager is
                            // locked so the user cannot swipe back.
                            generalPrefs.hideOnboarding()
                            setPagerLocked(true)
                            findViewById<LinearLayout>(ViewIds.dotsContainer).setHidden()
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // On the offer step the button buys the stored sku, on a final sound step it closes the
        // screen, and otherwise it advances one page.
        findViewById<Button>(ViewIds.btnContinue).setOnClickListener {
            if(currentPhase == ValuesOnboardingStep.SUBS) {
                purchaseSubscription()
            } else if (currentPhase == ValuesOnboardingStep.SOUND && (isPremium || thirdDotHidden)) {
                finish()
            } else {
                goToNextPage()
            }
        }

        findViewById<Button>(ViewIds.btnContinue).isAllCaps = readDeepLink()
        // The first page is logged here as page 1 and marked shown, so a later selection of the
        // phase step will not log it again.
        if (shownPhases[ValuesOnboardingStep.PHASE] == false) {
            shownPhases[ValuesOnboardingStep.PHASE] = true
            SleepPhaseFragment.logSleepPhase(1)
        }
    }

    /**
     * Fades the continue button and dot row from alpha 0 to 1 over 800 ms; both are made visible
     * when the fade starts, and swiping is unlocked only when it ends.
     */
    private fun animateControlsIn() {
        val animatorSet = AnimatorSet()

        val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
        valueAnimator.duration = 800
        valueAnimator.addUpdateListener {
            val alpha = it.animatedValue as Float
            findViewById<Button>(ViewIds.btnContinue).alpha = alpha
            findViewById<LinearLayout>(ViewIds.dotsContainer).alpha = alpha
        }

        valueAnimator.addAnimatorCallbacks(
                onStart = {
                    findViewById<Button>(ViewIds.btnContinue).show()
                    findViewById<LinearLayout>(ViewIds.dotsContainer).show()
                    showDots()
                },
                onEnd = {
                    setPagerLocked(false)
                }
        )

        animatorSet.play(valueAnimator)
        animatorSet.start()
    }

    private fun showDots() {
        findViewById<LinearLayout>(ViewIds.dotsContainer).show()
    }

    private fun goToNextPage() {
        if (pagerAdapter != null) {
            val pager = findViewById<StaticViewPager>(ViewIds.pager)
            // Moves forward by exactly one page with a smooth scroll.
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
    }

    private fun purchaseSubscription() {
        // Does nothing until onDataLoaded has set a sku; otherwise it reports the click to the
        // presenter and then starts the purchase.
        sku?.let {
            presenter.onProductClicked(it, screenId, source)
            buyInApp(it).subscribe()
        }
    }
    private fun updateDescription() {
        val desc = description
        // The button text is applied even when no description exists yet, so a null buttonText is
        // written as well.
        findViewById<Button>(ViewIds.btnContinue).text = buttonText

        if (desc != null) {
            // Only the most recently added fragment is checked, and the description is shown only
            // if that fragment is the offer page.
            val last = supportFragmentManager.fragments[supportFragmentManager.fragments.lastIndex]
            if (last is ValuesOnboardingOfferFragment) {
                last.showDescription(desc)
            }
        }
    }

    private fun setPagerLocked(isLocked: Boolean) {
        findViewById<StaticViewPager>(ViewIds.pager).setPagerLocked(isLocked)
    }

    private fun updateDots() = dots.forEach{ it.setImageDrawable(unselectedDot) }

    override fun onDataLoaded(details: ProductDetailsResult) {
        // Only the first subscription detail is used; when subscriptionDetails is null, nothing is
        // stored, but the refresh check below still runs.
        details.subscriptionDetails?.get(0)?.let { it ->
            val price = it.skuDetails.price

            // The two listed ids choose the yearly description, and every other id, listed or not,
            // uses the monthly one.
            @StringRes val descriptionRes = when (it.skuDetails.sku) {
                "com.brivirel.alarmclock.smart.01y_3999", "com.brivirel.alarmclock.smart.01y_03dt_3999" -> R.string.sos_desc_year
                "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                else -> R.string.sos_desc_month
            }
            val freeTrialPeriod = it.skuDetails.freeTrialPeriod
            // The trial line and join text are used only when the store reports a non-empty free
            // trial period and the detail's own hasTrial flag is false; otherwise the button reads
            // continue.
            val hasTrial = freeTrialPeriod.isNotEmpty() && !it.hasTrial
            val trialPart = if (hasTrial) getString(R.string.sos_values_desc_trial) + "\n" else ""
            buttonText = if (hasTrial) getString(joinTextRes ?: R.string.sos_itranslate_join_with_trial) else getString(R.string.tutorial_continue)

            sku = it.skuDetails.sku
            // For example, with a trial this becomes the trial sentence, a newline, and then the
            // plan description with the price inserted into its format string.
            description = trialPart + getString(descriptionRes, price)
        }

        // When the user is already on the offer page the text is refreshed at once; otherwise it
        // is kept until updateDescription is called.
        if (currentPhase == ValuesOnboardingStep.SUBS) {
            updateDescription()
        }
    }

    override fun showState(viewState: BillingException?) {
        // A billing error before the offer removes the offer step from the flow instead of showing
        // an error, while on the offer page the error is handled by the base class.
        if (currentPhase != ValuesOnboardingStep.SUBS) {
            thirdDotHidden = true
            findViewById<ImageView>(ViewIds.thirdDot).setHidden()
        } else {
            super.showState(viewState)
        }
    }
}
