@file:JvmName("KotlinExtensions")

package e.f.a.e.extensions

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import com.brivirel.gm.common.view.SleepNoteProgressView
import com.brivirel.gm.data.domain.entity.SleepNote
import com.google.android.flexbox.FlexboxLayout
import java.util.Calendar

// Kotlin callers reach the extension functions above (the *ExtensionsKt classes) through these.

fun View.show() = ViewExtensionsKt.show(this)

fun View.setHidden(hidden: Boolean = false) = ViewExtensionsKt.setHidden(this, hidden)

fun View.hide() = ViewExtensionsKt.setHidden(this, false)

fun Animator.addAnimatorCallbacks(onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null) =
    AnimationExtensionsKt.addAnimatorCallbacks(this, onStart, onEnd)

fun Animation.addAnimationCallbacks(onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null) =
    AnimationExtensionsKt.addAnimationCallbacks(this, onStart, onEnd)

fun Context.dpToPx(dp: Int): Int = ContextExtensionsKt.dpToPx(this, dp)

fun Calendar.getShortDayName(dayOfWeek: Int): String = CalendarExtensionsKt.getShortDayName(this, dayOfWeek)

fun FlexboxLayout.addNoteView(context: Context, text: String) = FlexboxExtensionsKt.addNoteView(this, context, text)

fun addSleepNoteView(layout: LinearLayout, context: Context, sleepNote: SleepNote, avgScore: Int): SleepNoteProgressView? =
    SleepNoteExtensionsKt.addSleepNoteView(layout, context, sleepNote, avgScore)
