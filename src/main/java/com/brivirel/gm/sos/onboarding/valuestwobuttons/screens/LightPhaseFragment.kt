/*
 * Runs a scripted onboarding page: the title fades in, then the description, then a Lottie
 * animation whose progress drives a series of description changes that ends by opening the offer
 * screen. onViewCreated sets the first description, colors the light-phase phrase blue, registers
 * phaseListener on the Lottie view and starts the chain animateTitleIn, then animateDescriptionIn,
 * then playAnimation, each started from the previous end callback. phaseListener is a small state
 * machine on phase that moves 0, 1, 2, 3 as the progress passes 0.2, 0.53 and 0.75. A companion
 * function logs a tutorial event.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons.screens

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivirel.android.BrivirelSdk
import com.brivirel.gm.sos.onboarding.valuestwobuttons.ValuesTwoButtonsOnboardingOfferActivity
import com.cxinc.app.sxv3.R
import kotlinx.android.synthetic.main.fragment_two_buttons_onboarding_light_phase.*
import sleep.tracker.event.TutorialShownEvent
import e.f.a.e.extensions.addAnimationCallbacks
import e.f.a.e.extensions.addAnimatorCallbacks
import e.f.a.e.extensions.show

class LightPhaseFragment : Fragment() {

    /**
     * Current step: 0 shows setAlarmText, 1 analyzesSleepText, 2 lightPhaseDetectedText, 3
     * wokeUpText with the offer opened; it only increases and is never reset here, so each step
     * fires at most once per fragment instance.
     */
    private var phase = 0
    private val lightPhaseText: String by lazy { getString(R.string.onboarding_title_light_phase) }
    private val titleText: String by lazy { getString(R.string.onboarding_title, lightPhaseText) }
    private val setAlarmText: String by lazy { getString(R.string.onboarding_set_alarm) }
    private val analyzesSleepText: String by lazy { getString(R.string.onboarding_analyzes_sleep) }
    private val lightPhaseDetectedText: String by lazy { getString(R.string.onboarding_light_phase_detected) }
    private val wokeUpText: String by lazy { getString(R.string.onboarding_woke_up) }

    private val blueColor: Int by lazy {
        context?.let { ContextCompat.getColor(it, R.color.dodgerBlue) } ?: Color.WHITE
    }

    // Switches the description text as the Lottie animation passes fixed progress points
    private val phaseListener = ValueAnimator.AnimatorUpdateListener {
        val value = it.animatedValue as Float
        // Example: a frame at 0.3 with phase 0 moves to phase 1 and starts the fade to
        // analyzesSleepText, and a next frame at 0.31 matches no condition; phase 3 has no branch,
        // so frames after it do nothing.
        when (phase) {
            0 -> if (value > 0.2) {
                phase = 1
                crossfadeDescription(analyzesSleepText)
            }
            1 -> if (value > 0.53) {
                phase = 2
                crossfadeDescription(lightPhaseDetectedText)
            }
            2 -> if (value > 0.75f) {
                phase = 3
                // The last text swap and the offer screen are started from the same frame, without
                // waiting for the swap to finish.
                animateDescriptionSwap()
                openOfferActivity()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_two_buttons_onboarding_light_phase, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first description is set directly; every later one comes from phaseListener.
        tvDescription.text = setAlarmText
        showStyledTitle()
        // Registered before playback is started in animateDescriptionIn, so the listener receives
        // frames from the start of playback.
        lottieAnimation.addAnimatorUpdateListener(phaseListener)
        animateTitleIn()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showStyledTitle() {
        val spannable = SpannableString(titleText)
        val start = titleText.indexOf(lightPhaseText)
        spannable.setSpan(ForegroundColorSpan(blueColor), start, start + lightPhaseText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTitle.text = spannable
    }

    private fun crossfadeDescription(text: String) {
        val set = AnimatorSet()

        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).also {
            it.duration = 200
            it.addUpdateListener {
                val value = it.animatedValue as Float
                tvDescription.alpha = value
            }
        }

        // The text is swapped in the fade-out's onEnd, while the view is fully transparent, and
        // playSequentially then runs the 200 ms fade-in, 400 ms in total.
        fadeOutAnimator.addAnimatorCallbacks(onEnd = {
            tvDescription.text = text
        })

        val fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).also {
            it.duration = 200
            it.addUpdateListener {
                val value = it.animatedValue as Float
                tvDescription.alpha = value
            }
        }

        set.playSequentially(fadeOutAnimator, fadeInAnimator)
        set.start()
    }

    /**
     * Same 200 ms out, 200 ms in pattern as crossfadeDescription with wokeUpText, but the fade-in
     * also raises tvSmiles and tvSubtitle from 0 to 1 and shows them as it starts.
     */
    private fun animateDescriptionSwap() {
        val set = AnimatorSet()

        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).also {
            it.duration = 200
            it.addUpdateListener {
                val value = it.animatedValue as Float
                tvDescription.alpha = value
            }
        }
        fadeOutAnimator.addAnimatorCallbacks(onEnd = {
            tvDescription.text = wokeUpText
        })

        val fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).also {
            it.duration = 200
            it.addUpdateListener {
                val value = it.animatedValue as Float
                tvDescription.alpha = value
                tvSmiles.alpha = value
                tvSubtitle.alpha = value
            }
        }

        fadeInAnimator.addAnimatorCallbacks(onStart = {
            tvSmiles.show()
            tvSubtitle.show()
        })

        set.playSequentially(fadeOutAnimator, fadeInAnimator)
        set.start()
    }

    private fun animateTitleIn() {
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = 400
        // fillAfter keeps the view at full opacity after the animation ends instead of reverting
        // to its pre-animation state.
        fadeIn.fillAfter = true

        // The onEnd chain makes the title (400 ms), then the description (400 ms), then the Lottie
        // playback appear strictly one after another.
        fadeIn.addAnimationCallbacks(onStart = {
            tvTitle.show()
        }, onEnd = {
            animateDescriptionIn()
        })

        tvTitle.startAnimation(fadeIn)
    }

    private fun animateDescriptionIn() {
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = 400
        fadeIn.fillAfter = true

        fadeIn.addAnimationCallbacks(onStart = {
            tvDescription.show()
        }, onEnd = {
            lottieAnimation.show()
            lottieAnimation.playAnimation()
        })

        tvDescription.startAnimation(fadeIn)
    }

    private fun openOfferActivity() {
        // Passes the host activity, which is null when the fragment is not attached.
        ValuesTwoButtonsOnboardingOfferActivity.animateIn(activity)
    }

    companion object {
        fun logPhaseEvent(phase: Int) {
            // Logs a TutorialShownEvent under the fixed sleep-phase tutorial name with the
            // caller's phase number.
            BrivirelSdk.logEvent(TutorialShownEvent("OnboardingNewSleepPhase", phase))
        }
    }
}
