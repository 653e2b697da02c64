/*
 * Static helper around TransitionManager.beginDelayedTransition. It cannot be instantiated.
 */
package app.transition;

import android.transition.TransitionManager;
import android.view.ViewGroup;

/**
 * Animates the next layout change inside a container.
 */
public final class TransitionHelper {

    private TransitionHelper() {
    }

    /** A null container (no view yet) is skipped. */
    public static void beginTransition(ViewGroup container) {
        if (container != null) {
            // This uses the default transition, so the changes made to the container before the
            // next frame are animated.
            TransitionManager.beginDelayedTransition(container);
        }
    }
}
