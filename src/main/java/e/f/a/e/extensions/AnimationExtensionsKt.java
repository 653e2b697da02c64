/*
 * Attaches optional start and end callbacks to an Animator or to a view Animation by installing an
 * anonymous listener whose other events do nothing. A null callback is skipped when its event
 * fires. The masked overload sets selected callbacks to null before delegating, so callers pass
 * only the ones they need.
 */
package e.f.a.e.extensions;

import android.animation.Animator;
import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Add animation listener
 */
public final class AnimationExtensionsKt {
    /**
     * Uses addListener, so listeners already on the animator stay attached and each call adds one
     * more; cancel and repeat events are ignored.
     */
    public static final void addAnimatorCallbacks(
            Animator animator,
            Function0<Unit> onStart,
            Function0<Unit> onEnd) {
        // Throws at once if the receiver animator is null, before any listener is built.
        Intrinsics.checkParameterIsNotNull(animator, "receiver$0");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.invoke();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (onStart != null) {
                    onStart.invoke();
                }
            }
        });
    }

    // Default-arguments bridge: bit 0 drops onStart, bit 1 drops onEnd
    public static void addAnimatorCallbacks(Animator animator, Function0 onStart, Function0 onEnd, int mask, Object unused) {
        // Example: mask 3 clears both callbacks, so the listener is still added but runs nothing;
        // mask 2 keeps only onStart.
        if ((mask & 1) != 0) {
            onStart = null;
        }

        if ((mask & 2) != 0) {
            onEnd = null;
        }

        addAnimatorCallbacks(animator, onStart, onEnd);
    }

    /**
     * Unlike the Animator variant, setAnimationListener replaces whatever listener the Animation
     * already had, so a second call discards the callbacks from the first.
     */
    public static final void addAnimationCallbacks(Animation animation, Function0<Unit> onStart, Function0<Unit> onEnd) {
        Intrinsics.checkParameterIsNotNull(animation, "receiver$0");
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (onStart != null) {
                    onStart.invoke();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onEnd != null) {
                    onEnd.invoke();
                }
            }
        });
    }
}
