/*
 * Runs an onboarding screen that fades in a title with one colored phrase, then a description, and
 * then plays a Lottie animation whose value drives a series of description texts. Control runs as
 * a chain: fadeInTitle calls playLottieAfterFade when it ends, and that starts the Lottie
 * animation when it ends. As the animated value rises, phaseUpdateListener moves the shared phase
 * counter from 0 to 3 and cross-fades the description at each step. The last step also reveals
 * extra views and calls the hosting activity's animateControlsIn.
 */
package com.brivirel.gm.sos.onboarding.values.intro

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import sleep.tracker.event.TutorialShownEvent
import e.f.a.e.extensions.addAnimationCallbacks
import e.f.a.e.extensions.addAnimatorCallbacks
import e.f.a.e.extensions.show
import app.resources.ids.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.brivirel.android.BrivirelSdk
import com.brivirel.gm.sos.onboarding.values.ValuesOnboardingOfferActivity
import com.cxinc.app.sxv3.R

class SleepPhaseFragment : Fragment() {

    /**
     * Only phaseUpdateListener reads or changes this counter. It moves 0, 1, 2, 3 and never goes
     * back, so each text change happens once per fragment instance.
     */
    private var phase = 0

    private val lightPhaseText by lazy { getString(R.string.onboarding_title_light_phase) }
    /**
     * Formats the title with lightPhaseText as its argument, so applyTitleSpan can find that
     * phrase inside the result.
     */
    private val titleText by lazy { getString(R.string.onboarding_title, lightPhaseText) }
    private val setAlarmText by lazy { getString(R.string.onboarding_set_alarm) }
    private val analyzesSleepText by lazy { getString(R.string.onboarding_analyzes_sleep) }
    private val lightPhaseDetectedText by lazy { getString(R.string.onboarding_light_phase_detected) }
    private val wokeUpText by lazy { getString(R.string.onboarding_woke_up) }
    /**
     * Falls back to white when the fragment has no context; being lazy, the first result is kept
     * for later reads.
     */
    private val blueColor by lazy { context?.let { ContextCompat.getColor(it, R.color.dodgerBlue) } ?: Color.WHITE }

    // Moves the description on to the next step as the Lottie animation passes each threshold.
    private val phaseUpdateListener = ValueAnimator.AnimatorUpdateListener {
        val animatedValue = (it.animatedValue as Float)

        // At most one step fires per update, because each branch checks only its own threshold.
        // For example, if the first update reads 0.6, phase goes from 0 to 1 only; the next update
        // above 0.53 then moves it to 2. Phase 3 has no branch, so later updates do nothing.
        when (phase) {
            0 -> {
                if (animatedValue > 0.2) {
                    phase = 1
                    animateDescriptionText(analyzesSleepText)
                }
            }
            1 -> {
                if (animatedValue > 0.53) {
                    phase = 2
                    animateDescriptionText(lightPhaseDetectedText)
                }
            }
            2 -> {
                if (animatedValue > 0.75) {
                    phase = 3
                    animateDescriptionSwap()
                    // The swap animation and the activity's control animation start together, not
                    // one after the other.
                    showOffer()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_values_sleep_phase, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.tvDescription).text = setAlarmText
        applyTitleSpan()

        requireView().findViewById<LottieAnimationView>(ViewIds.lottieAnimation).addAnimatorUpdateListener(phaseUpdateListener)
        fadeInTitle()
    }

    private fun applyTitleSpan() {
        val spannable = SpannableString(titleText)
        // titleText must contain lightPhaseText with the same case; otherwise indexOf gives -1,
        // which is not a valid span start.
        val spanStart = titleText.indexOf(lightPhaseText, ignoreCase = false)

        spannable.setSpan(
            ForegroundColorSpan(blueColor),
            spanStart,
            spanStart + lightPhaseText.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        requireView().findViewById<TextView>(ViewIds.tvTitle).text = spannable
    }

    private fun fadeInTitle() {
        val fadeInAnim = AlphaAnimation(0.0f, 1.0f)
        fadeInAnim.duration = 400L
        fadeInAnim.fillAfter = true
        fadeInAnim.addAnimationCallbacks(
            onStart = { requireView().findViewById<TextView>(ViewIds.tvTitle).show() },
            onEnd = { playLottieAfterFade() }
        )

        requireView().findViewById<TextView>(ViewIds.tvTitle).startAnimation(fadeInAnim)
    }

    /**
     * Second link of the chain: it fades the description in over 400 ms and only then shows and
     * plays the Lottie animation, so phase updates begin about 800 ms after onViewCreated.
     */
    private fun playLottieAfterFade() {
        val fadeInAnim = AlphaAnimation(0.0f, 1.0f)
        fadeInAnim.duration = 400L
        fadeInAnim.fillAfter = true
        fadeInAnim.addAnimationCallbacks(
            onStart = { requireView().findViewById<TextView>(ViewIds.tvDescription).show() },
            onEnd = {
                requireView().findViewById<LottieAnimationView>(ViewIds.lottieAnimation).show()
                requireView().findViewById<LottieAnimationView>(ViewIds.lottieAnimation).playAnimation()
            }
        )

        requireView().findViewById<TextView>(ViewIds.tvDescription).startAnimation(fadeInAnim)
    }

    /**
     * Cross-fades the description to text in 400 ms. Alpha goes from 1 to 0 over 200 ms, the text
     * is replaced when the fade-out ends while the view is invisible, and alpha then returns to 1
     * over 200 ms.
     */
    private fun animateDescriptionText(text: String) {
        val animSet = AnimatorSet()

        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f)
        fadeOutAnimator.duration = 200L
        fadeOutAnimator.addUpdateListener { requireView().findViewById<TextView>(ViewIds.tvDescription).alpha = it.animatedValue as Float }
        fadeOutAnimator.addAnimatorCallbacks(onEnd = { requireView().findViewById<TextView>(ViewIds.tvDescription).text = text })

        val fadeInAnimator = ValueAnimator.ofFloat(0f, 1f)
        fadeInAnimator.duration = 200L
        fadeInAnimator.addUpdateListener { requireView().findViewById<TextView>(ViewIds.tvDescription).alpha = it.animatedValue as Float }

        animSet.playSequentially(fadeOutAnimator, fadeInAnimator)
        animSet.start()
    }

    /**
     * Works like animateDescriptionText with wokeUpText, but the fade-in also drives tvSmiles and
     * tvSubtitle, so all three reach full alpha together.
     */
    private fun animateDescriptionSwap() {
        val animSet = AnimatorSet()

        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f)
        fadeOutAnimator.duration = 200L
        fadeOutAnimator.addUpdateListener { requireView().findViewById<TextView>(ViewIds.tvDescription).alpha = it.animatedValue as Float }
        fadeOutAnimator.addAnimatorCallbacks(onEnd = { requireView().findViewById<TextView>(ViewIds.tvDescription).text = wokeUpText })

        val fadeInAnimator = ValueAnimator.ofFloat(0f, 1f)
        fadeInAnimator.duration = 200L
        fadeInAnimator.addUpdateListener {
            requireView().findViewById<TextView>(ViewIds.tvDescription).alpha = it.animatedValue as Float
            requireView().findViewById<TextView>(ViewIds.tvSmiles).alpha = it.animatedValue as Float
            requireView().findViewById<TextView>(ViewIds.tvSubtitle).alpha = it.animatedValue as Float
        }

        // These two views are shown only when the fade-in starts, after the description has
        // already faded out.
        fadeInAnimator.addAnimatorCallbacks(onStart = {
            requireView().findViewById<TextView>(ViewIds.tvSmiles).show()
            requireView().findViewById<TextView>(ViewIds.tvSubtitle).show()
        })

        animSet.playSequentially(fadeOutAnimator, fadeInAnimator)
        animSet.start()
    }

    private fun showOffer() {
        ValuesOnboardingOfferActivity.animateControlsIn(activity)
    }

    companion object {
        /**
         * Static, so it needs no fragment instance; it logs a TutorialShownEvent with a fixed name
         * and the given step.
         */
        fun logSleepPhase(step: Int) {
            BrivirelSdk.logEvent(
                TutorialShownEvent("OnboardingNewSleepPhase", step)
            )
        }
    }
}
