/*
 * Runs a paged onboarding of phase, sound and subscription-offer steps, with dot indicators and
 * one continue button whose action depends on the current step. The ViewPager listener updates
 * `phase`, the dots and once-per-step logging, and it locks the pager when the last reachable page
 * is selected. Billing results arrive in onDataLoaded, which fills the SKU and description fields
 * that updateContent later pushes to the button and the offer fragment. If a billing error is
 * shown before the offer step, the third dot is hidden and the sound page becomes the final one.
 * Fragments reach the activity through the companion functions.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.brivirel.gm.sos.onboarding.valuestwobuttons.screens.LightPhaseFragment
import com.brivirel.gm.sos.onboarding.valuestwobuttons.screens.BrataDorFragment
import com.brivirel.gm.sos.onboarding.valuestwobuttons.screens.ValuesTwoButtonsOfferFragment
import com.cxinc.app.sxv3.R
import e.f.a.e.extensions.addAnimatorCallbacks
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import app.core.prefs.SleepPreferences
import app.deeplink.ScreenActivity
import app.deeplink.ScreenParams
import app.mvp.model.ProductDetailsResult
import app.mvp.model.ProductIdLists
import app.premium.PremiumPrefs
import billing.error.BillingException
import kotlinx.android.synthetic.main.activity_values_two_buttons.*

class ValuesTwoButtonsOnboardingOfferActivity : ScreenActivity<ScreenParams>() {
    // Static entry points for code that holds only an Activity; each does nothing when given null
    // or any other activity type.
    companion object {
        fun finishActivity(activity: Activity?) {
            (activity as? ValuesTwoButtonsOnboardingOfferActivity)?.finish()
        }

        fun animateIn(activity: Activity?) {
            (activity as? ValuesTwoButtonsOnboardingOfferActivity)?.animateIn()
        }

        fun updateContent(activity: Activity?) {
            (activity as? ValuesTwoButtonsOnboardingOfferActivity)?.updateContent()
        }

        fun purchaseSubs(activity: Activity?) {
            (activity as? ValuesTwoButtonsOnboardingOfferActivity)?.purchaseSubs()
        }
    }

    // Read once on first access, so a premium change later in this activity's life is not seen
    // here.
    private val isPremium: Boolean by lazy {
        PremiumPrefs(this).isPremium()
    }

    private val generalPrefs by lazy {
        SleepPreferences(this)
    }

    private val selectedDot: Drawable? by lazy {
        ContextCompat.getDrawable(this, R.drawable.selected_dot)
    }

    private val unselectedDot: Drawable? by lazy {
        ContextCompat.getDrawable(this, R.drawable.unselected_dot)
    }

    // Order matters: index 0, 1 and 2 match the phase, sound and subscription steps selected in
    // onPageSelected.
    private val dots: List<ImageView> by lazy {
        listOf(firstDot, secondDot, thirdDot)
    }

    private var pagerAdapter: ValuesTwoButtonsPagerAdapter? = null
    // Set by showState when billing fails outside the offer step; from then on the sound page ends
    // the flow.
    private var thirdDotHidden = false
    // Each step starts false and flips to true the first time it is shown, so each step's event is
    // logged at most once.
    private val shownPhases: MutableMap<ValuesTwoButtonsOnboardingStep, Boolean> =
        mutableMapOf(
            ValuesTwoButtonsOnboardingStep.PHASE to false,
            ValuesTwoButtonsOnboardingStep.SOUND to false,
            ValuesTwoButtonsOnboardingStep.SUBS to false
        )
    private var buttonTextRes: Int? = null
    // Stays empty unless the first product qualifies as a trial; updateContent hides the button
    // while it is empty.
    private var trialPrefix = ""
    private var trialDescription: String? = null
    private var priceDescription: String? = null

    private var trialSku: String? = null
    private var subsSku: String? = null
    // Starts at PHASE to match the pager's first page and is updated only from onPageSelected.
    private var phase: ValuesTwoButtonsOnboardingStep = ValuesTwoButtonsOnboardingStep.PHASE

    override fun onDataLoaded(details: ProductDetailsResult) {
        details.subscriptionDetails?.let { products ->
            var trialActivated = false
            // The first product decides whether a trial is offered; the two listed SKUs use the
            // yearly description string and any other SKU uses the monthly one.
            products[0]?.let { trialProduct ->
                val productName = trialProduct.skuDetails.getPrice()
                val descriptionResId = when (trialProduct.skuDetails.sku) {
                    "com.brivirel.alarmclock.smart.01y_3999",
                    "com.brivirel.alarmclock.smart.01y_03dt_3999" -> R.string.sos_desc_year
                    else -> R.string.sos_desc_month
                }
                // This is false only when freeTrialPeriod is non-empty and hasTrial is false; in
                // that case the product becomes trialSku and its description gets the trial
                // prefix. Otherwise it is stored as subsSku.
                trialActivated =
                    !(trialProduct.skuDetails.freeTrialPeriod.isNotEmpty() && !trialProduct.hasTrial)
                if (!trialActivated) {
                    trialPrefix = "${getString(R.string.sos_values_desc_trial)}\n"
                    trialSku = trialProduct.skuDetails.sku
                    trialDescription = "$trialPrefix${getString(descriptionResId, productName)}"
                } else {
                    subsSku = trialProduct.skuDetails.sku
                }
            }
            (if (products.size > 1) products[1] else products[0])?.let { product ->
                val productName = product.skuDetails.getPrice()
                // When no trial is offered, this replaces trialDescription with the plain price
                // text of this product, without the prefix.
                if (trialActivated) trialDescription = getString(
                    when (product.skuDetails.sku) {
                        "com.brivirel.alarmclock.smart.01y_3999",
                        "com.brivirel.alarmclock.smart.01y_03dt_3999" -> R.string.sos_desc_year
                        else -> R.string.sos_desc_month
                    },
                    productName
                )
                priceDescription = getString(
                    if (product.skuDetails.sku == "com.brivirel.alarmclock.smart.01y_3999" ||
                        product.skuDetails.sku == "com.brivirel.alarmclock.smart.01y_03dt_3999"
                    ) R.string.sos_price_per_year else R.string.sos_price_per_month,
                    product.skuDetails.getPrice()
                )
                // Overwrites any subsSku set above, so purchaseSubs always buys this product.
                subsSku = product.skuDetails.sku
            }
        }
        // Billing data can arrive after the user reaches the offer page, so that page is refreshed
        // right away.
        if (phase == ValuesTwoButtonsOnboardingStep.SUBS) updateContent()
    }

    // Before the offer step, an error only removes the third page's dot and marks the flow as
    // ending on the sound page. The base error display is used only on the offer step.
    override fun showState(e: BillingException?) {
        if (phase != ValuesTwoButtonsOnboardingStep.SUBS) {
            thirdDotHidden = true
            thirdDot.setHidden()
        } else {
            super.showState(e)
        }
    }

    override fun createProductLoader(): ProductIdLists = ProductIdLists(
        initBilling(),
        emptyList()
    )

    override fun createContent(): ScreenParams = ScreenParams()

    @Suppress("DEPRECATION")
    override fun setupViews() {
        setContentView(R.layout.activity_values_two_buttons)
        // With no argument this defaults to "join". The match ignores case, and any unknown value
        // falls back to the join-with-trial text.
        val screenArgs = readScreenArgs() ?: "join"
        buttonTextRes = when (screenArgs.toLowerCase()) {
            "continue" -> R.string.tutorial_continue
            "try" -> R.string.sos_try_for_free
            else -> R.string.sos_itranslate_join_with_trial
        }
        if (isPremium) thirdDot.setHidden()
        btnContinue.setAllCaps(readDeepLink())
        pagerAdapter = ValuesTwoButtonsPagerAdapter(supportFragmentManager)
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
                override fun onPageScrollStateChanged(p0: Int) {}
                // refreshDots first resets every dot, then the branch for the new step marks its
                // own dot. `pos + 1` passes a 1-based page number to the log calls.
                override fun onPageSelected(pos: Int) {
                    pagerAdapter?.apply {
                        refreshDots()
                        phase = getStep(pos)
                        when (phase) {
                            ValuesTwoButtonsOnboardingStep.PHASE -> {
                                if (shownPhases[ValuesTwoButtonsOnboardingStep.PHASE] == false) {
                                    shownPhases[ValuesTwoButtonsOnboardingStep.PHASE] = true
                                    LightPhaseFragment.logPhaseEvent(pos + 1)
                                }
                                firstDot.setImageDrawable(selectedDot)
                            }
                            ValuesTwoButtonsOnboardingStep.SOUND -> {
                                if (shownPhases[ValuesTwoButtonsOnboardingStep.SOUND] == false) {
                                    shownPhases[ValuesTwoButtonsOnboardingStep.SOUND] = true
                                    BrataDorFragment.logSnoringEvent(pos + 1)
                                }
                                // No subscription page follows, so this is the last page
                                if (isPremium || thirdDotHidden) {
                                    // Locks swiping and records the onboarding as shown, because
                                    // no further page is reachable.
                                    setPagerLocked(true)
                                    generalPrefs.markSosOnboardingShown()
                                }
                                dotsContainer.show()
                                secondDot.setImageDrawable(selectedDot)
                            }
                            ValuesTwoButtonsOnboardingStep.SUBS -> {
                                if (shownPhases[ValuesTwoButtonsOnboardingStep.SUBS] == false) {
                                    shownPhases[ValuesTwoButtonsOnboardingStep.SUBS] = true
                                    ValuesTwoButtonsOfferFragment.companion.logScreenShown(pos + 1)
                                }
                                // Reaching the offer counts as finishing onboarding. The pager is
                                // locked and the dots are hidden on this final page.
                                generalPrefs.markSosOnboardingShown()
                                setPagerLocked(true)
                                dotsContainer.setHidden()
                            }
                        }
                    }
                }

            })
        // On the offer step this buys the trial SKU, on a final sound page it closes the activity,
        // and on any other step it advances one page.
        btnContinue.setOnClickListener {
            if (phase == ValuesTwoButtonsOnboardingStep.SUBS) {
                purchaseTrial()
            } else if (phase == ValuesTwoButtonsOnboardingStep.SOUND && (isPremium || thirdDotHidden)) {
                finish()
            } else {
                goToNextPage()
            }
        }
        // Logs the first page here as page 1, using the same flag, so the PHASE branch in the
        // listener will not log it again.
        if (shownPhases[ValuesTwoButtonsOnboardingStep.PHASE] == false) {
            shownPhases[ValuesTwoButtonsOnboardingStep.PHASE] = true
            LightPhaseFragment.logPhaseEvent(1)
        }
    }

    private fun refreshDots() {
        dots.forEach { it.setImageDrawable(unselectedDot) }
    }

    private fun showDots() {
        dotsContainer.show()
    }

    // Fades the continue button and dots from 0 to 1 over 800 ms. Both are made visible when the
    // fade starts, and swiping is unlocked only when it ends.
    private fun animateIn() {
        AnimatorSet().apply {
            play(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 800L
                    addUpdateListener {
                        val alpha = it.animatedValue as Float
                        btnContinue.alpha = alpha
                        dotsContainer.alpha = alpha
                    }
                    addAnimatorCallbacks(
                        onStart = {
                            btnContinue.apply {
                                show()
                            }
                            dotsContainer.apply {
                                show()
                            }
                            showDots()
                        },
                        onEnd = {
                            setPagerLocked(false)
                        }
                    )
                }
            )
            start()
        }
    }

    // Scrolls one page forward with animation; the selection then runs through onPageSelected.
    // Nothing happens if no adapter has been set.
    private fun goToNextPage() {
        pagerAdapter?.apply {
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
    }

    // The button shows the text chosen in setupViews only when a trial prefix exists, falling back
    // to the try-for-free string; otherwise it is hidden.
    private fun updateContent() {
        btnContinue.apply {
            if (trialPrefix.isNotEmpty()) setText(buttonTextRes ?: R.string.sos_try_for_free)
            else setHidden(true)
        }
        val description = trialDescription
        val priceDescription = priceDescription
        if (description != null && priceDescription != null) {
            // Only the last fragment in the manager is checked, and the texts are shown only if it
            // is the offer fragment and both descriptions are set.
            val fragment = supportFragmentManager.fragments[supportFragmentManager.fragments.lastIndex]
            if (fragment is ValuesTwoButtonsOfferFragment) {
                fragment.showDescriptionAndButton(description, priceDescription)
            }
        }
    }

    private fun setPagerLocked(locked: Boolean) {
        pager.setPagerLocked(locked)
    }

    // Does nothing until onDataLoaded has set subsSku; otherwise it reports the click to the
    // presenter and then starts the purchase.
    private fun purchaseSubs() {
        subsSku?.let {
            presenter.onProductClicked(it, screenId, source)
            buyInApp(it).subscribe()
        }
    }

    // Same flow as purchaseSubs but for trialSku, which is set only when the first product
    // qualifies as a trial.
    private fun purchaseTrial() {
        trialSku?.let {
            presenter.onProductClicked(it, screenId, source)
            buyInApp(it).subscribe()
        }
    }
}
