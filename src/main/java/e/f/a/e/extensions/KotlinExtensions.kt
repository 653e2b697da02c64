/*
 * Thin wrappers: each passes its receiver and arguments unchanged to a static *ExtensionsKt
 * method, and JvmName exposes them to Java as KotlinExtensions.
 */
@file:JvmName("KotlinExtensions")

package e.f.a.e.extensions

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.animation.Animation

// Kotlin callers reach the extension functions above (the *ExtensionsKt classes) through these.

fun View.show() = ViewExtensionsKt.show(this)

fun View.setHidden(invisible: Boolean = false) = ViewExtensionsKt.setHidden(this, invisible)

/**
 * The same call as setHidden() with its default, invisible = false.
 */
fun View.hide() = ViewExtensionsKt.setHidden(this, false)

/**
 * Both callbacks default to null, so a caller can pass only the one it needs.
 */
fun Animator.addAnimatorCallbacks(onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null) =
    AnimationExtensionsKt.addAnimatorCallbacks(this, onStart, onEnd)

fun Animation.addAnimationCallbacks(onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null) =
    AnimationExtensionsKt.addAnimationCallbacks(this, onStart, onEnd)

fun Context.dpToPx(dp: Int): Int = ContextExtensionsKt.dpToPx(this, dp)

// Those that need the app's resources or its data types are in KotlinContentExtensions.kt.
