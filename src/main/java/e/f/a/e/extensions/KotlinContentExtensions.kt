/*
 * JvmName makes Java see these as static methods of KotlinContentExtensions. Each one forwards to
 * the matching static method of a *ExtensionsKt class, passing the receiver as the first argument.
 */
@file:JvmName("KotlinContentExtensions")

package e.f.a.e.extensions

import android.content.Context
import android.widget.LinearLayout
import com.brivirel.gm.common.view.SleepNoteProgressView
import com.brivirel.gm.data.domain.entity.SleepNote
import com.google.android.flexbox.FlexboxLayout
import java.util.Calendar

// Kotlin callers reach the extension functions that read the app's resources or its data types
// (the *ExtensionsKt classes) through these. Kept apart from KotlinExtensions.kt, so the view
// helpers there don't wait for the app class.

fun Calendar.getShortDayName(dayOfWeek: Int): String = CalendarExtensionsKt.getShortDayName(this, dayOfWeek)

fun FlexboxLayout.addNoteView(context: Context, text: String) = FlexboxExtensionsKt.addNoteView(this, context, text)

/**
 * The null return comes straight from SleepNoteExtensionsKt, so callers must check it before using
 * the view.
 */
fun addSleepNoteView(layout: LinearLayout, context: Context, sleepNote: SleepNote, avgScore: Int): SleepNoteProgressView? =
    SleepNoteExtensionsKt.addSleepNoteView(layout, context, sleepNote, avgScore)
