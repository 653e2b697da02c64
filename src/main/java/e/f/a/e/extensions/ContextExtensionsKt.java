/*
 * Converts a dp count to whole pixels for the context's screen.
 */
package e.f.a.e.extensions;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

/**
 * Context extensions
 */
public final class ContextExtensionsKt {
    public static final int dpToPx(Context context, int dp) {
        Intrinsics.checkParameterIsNotNull(context, "receiver$0");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        // Scales by horizontal dots per inch over 160, then rounds; e.g. xdpi 320 turns 10 dp into
        // 20 px, and xdpi 240 turns 3 dp into 4.5, rounded to 5.
        return Math.round((float) dp * (resources.getDisplayMetrics().xdpi / (float) 160));
    }
}
