/*
 * Shows an onboarding screen whose title has one colored phrase. The first time the fragment
 * becomes visible to the user, it fades in the title and description and starts a Lottie
 * animation. setUserVisibleHint runs animateIn once per instance, guarded by the animated flag.
 * The started AnimatorSet is kept in introAnimator so that onDestroyView can cancel it.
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
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import sleep.tracker.event.TutorialShownEvent
import e.f.a.e.extensions.addAnimatorCallbacks
import e.f.a.e.extensions.show
import app.resources.ids.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.brivirel.android.BrivirelSdk
import com.cxinc.app.sxv3.R

class SnoringFragment : Fragment() {

    /**
     * Set before animateIn runs, so repeated visibility hints do not restart the intro.
     */
    private var animated = false

    /**
     * Holds the running intro so it can be cancelled; the requireView calls in its listeners throw
     * once the view is gone.
     */
    private var introAnimator: AnimatorSet? = null

    private val brataDorText by lazy { getString(R.string.onboarding_night_sounds) }
    private val titleText by lazy { getString(R.string.onboarding_explore_the, brataDorText) }

    private val purpleColor by lazy { context?.let { ContextCompat.getColor(it, R.color.electricViolet) } ?: Color.WHITE }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_values_snoring, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyTitleSpan()
    }

    /**
     * Cancels and clears the reference before super destroys the view.
     */
    override fun onDestroyView() {
        introAnimator?.cancel()
        introAnimator = null
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && !animated) {
            animated = true
            animateIn()
        }
    }

    private fun applyTitleSpan() {
        val spannable = SpannableString(titleText)
        // The formatted title must contain brataDorText exactly, with matching case. A -1 index
        // would give setSpan an invalid range.
        val spanStart = titleText.indexOf(brataDorText, ignoreCase = false)

        spannable.setSpan(
            ForegroundColorSpan(purpleColor),
            spanStart,
            spanStart + brataDorText.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        requireView().findViewById<TextView>(ViewIds.tvTitle).text = spannable
    }

    /**
     * After a 400 ms start delay, the title and description fade from 0 to 1 over 400 ms, reaching
     * full alpha about 800 ms after visibility. When the fade starts, the Lottie animation begins
     * playing and both views are shown.
     */
    private fun animateIn() {
        val animSet = AnimatorSet()
        introAnimator = animSet

        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimator.duration = 400L
        alphaAnimator.addUpdateListener {
            requireView().findViewById<TextView>(ViewIds.tvTitle).alpha = it.animatedValue as Float
            requireView().findViewById<TextView>(ViewIds.tvDescription).alpha = it.animatedValue as Float
        }
        alphaAnimator.addAnimatorCallbacks(onStart = {
            requireView().findViewById<LottieAnimationView>(ViewIds.lottieAnimation).playAnimation()

            requireView().findViewById<TextView>(ViewIds.tvTitle).show()
            requireView().findViewById<TextView>(ViewIds.tvDescription).show()
        })

        animSet.play(alphaAnimator)
        animSet.startDelay = 400L
        animSet.start()
    }

    companion object {
        /**
         * Static; logs a TutorialShownEvent with a fixed name and the given step.
         */
        fun logSnoring(step: Int) {
            BrivirelSdk.logEvent(
                TutorialShownEvent("OnboardingNewSnoring", step)
            )
        }
    }
}
