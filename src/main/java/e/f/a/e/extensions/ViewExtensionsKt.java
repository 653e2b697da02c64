/*
 * Visibility helpers for a View: show makes it visible, and setHidden hides it either keeping its
 * layout space (INVISIBLE) or releasing it (GONE), with GONE whenever the mask marks the flag as
 * omitted.
 */
package e.f.a.e.extensions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * View extensions
 */
public final class ViewExtensionsKt {
    public static final void show(View view) {
        Intrinsics.checkParameterIsNotNull(view, "receiver$0");
        view.setVisibility(View.VISIBLE);
    }

    public static final void setHidden(View view, boolean invisible) {
        Intrinsics.checkParameterIsNotNull(view, "receiver$0");
        view.setVisibility(invisible ? View.INVISIBLE : View.GONE);
    }

    // Default-arguments bridge: bit 0 resets invisible to false
    public static void setHidden$default(View view, boolean invisible, int mask, Object unused) {
        // Bit 0 set means the caller left invisible out, so the view becomes GONE whatever value
        // was passed.
        if ((mask & 1) != 0) {
            invisible = false;
        }

        setHidden(view, invisible);
    }

    /**
     * Forwards to setHidden$default, so both masked entry points share one mask rule.
     */
    public static void setHidden(View view, boolean invisible, int mask, Object unused) {
        setHidden$default(view, invisible, mask, unused);
    }
}
