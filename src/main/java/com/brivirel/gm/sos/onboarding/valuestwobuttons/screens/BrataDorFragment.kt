/*
 * Shows an onboarding page whose title shows the night-sounds phrase in violet, with the title and
 * description fading in the first time the page becomes visible. onViewCreated styles the title,
 * and setUserVisibleHint starts animateIn only on its first visible call, which hasAnimated
 * guards. animateIn waits 400 ms, then starts the Lottie playback and shows both text views, and
 * raises their alpha from 0 to 1 over 400 ms. A companion function logs a tutorial event with a
 * caller-supplied number.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brivirel.android.BrivirelSdk
import com.cxinc.app.sxv3.R
import kotlinx.android.synthetic.main.fragment_two_buttons_onboarding_night_sounds.*
import sleep.tracker.event.TutorialShownEvent
import e.f.a.e.extensions.addAnimatorCallbacks
import e.f.a.e.extensions.show

class BrataDorFragment : Fragment() {

    /**
     * Set on the first visible hint, so later visibility changes, such as swiping back to this
     * page, don't replay the entrance animation.
     */
    private var hasAnimated: Boolean = false
    private val brataDorText: String by lazy { getString(R.string.onboarding_night_sounds) }
    /**
     * The title is a format string with brataDorText substituted in, which is what lets
     * showStyledTitle locate the phrase with indexOf.
     */
    private val titleText: String by lazy { getString(R.string.onboarding_explore_the, brataDorText) }

    private val purpleColor: Int by lazy {
        // Falls back to white when the fragment has no context; being lazy, whichever value is
        // read first is kept for the fragment's lifetime.
        context?.let { ContextCompat.getColor(it, R.color.electricViolet) } ?: Color.WHITE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_two_buttons_onboarding_night_sounds, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showStyledTitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !hasAnimated) {
            hasAnimated = true
            animateIn()
        }
    }

    private fun showStyledTitle() {
        val spannable = SpannableString(titleText)
        // brataDorText must appear verbatim in titleText. Otherwise start is -1 and setSpan
        // throws.
        val start = titleText.indexOf(brataDorText)
        // SPAN_EXCLUSIVE_EXCLUSIVE colors only the phrase itself, so text inserted at either edge
        // of it would not take the violet color.
        spannable.setSpan(ForegroundColorSpan(purpleColor), start, start + brataDorText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTitle.text = spannable
    }

    private fun animateIn() {
        val set = AnimatorSet()
        val crossfadeAnimator = ValueAnimator.ofFloat(0f, 1f).also {
            it.duration = 400
            it.addUpdateListener {
                val value = it.animatedValue as Float
                tvTitle.alpha = value
                tvDescription.alpha = value
            }
        }

        crossfadeAnimator.addAnimatorCallbacks(onStart = {
            lottieAnimation.playAnimation()
            tvTitle.show()
            tvDescription.show()
        })

        set.play(crossfadeAnimator)
        // The delay comes before the crossfade starts, so the onStart callback (Lottie playback
        // and show calls) also waits the 400 ms.
        set.startDelay = 400
        set.start()
    }

    companion object {
        fun logSnoringEvent(snoring: Int) {
            BrivirelSdk.logEvent(TutorialShownEvent("OnboardingNewSnoring", snoring))
        }
    }
}
