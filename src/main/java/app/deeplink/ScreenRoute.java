/*
 * Describes a navigation target: the activity class to open plus a screen id, product list, CTA
 * key and flag. getExtras packs these into the bundle that ScreenActivity reads back in onCreate.
 */
package app.deeplink;

import android.os.Bundle;

import app.base.BaseViewModel;
import app.mvp.SosActivity;
import app.base.key.ScreenKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class ScreenRoute extends ScreenKey {
    private final String ctaKey;
    private final String screenId;
    private final ArrayList<String> products;
    private final boolean uppercase;

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ScreenRoute(Class<? extends SosActivity<? extends BaseViewModel>> variantClass, String screenId, ArrayList<String> products, String ctaKey, String source, boolean uppercase) {
        super(variantClass);
        // variantClass, screenId, products and source must be non-null or these checks throw;
        // ctaKey may be null.
        Intrinsics.checkParameterIsNotNull(variantClass, "variantClass");
        Intrinsics.checkParameterIsNotNull(screenId, "screenId");
        Intrinsics.checkParameterIsNotNull(products, "products");
        Intrinsics.checkParameterIsNotNull(source, "source");
        this.screenId = screenId;
        this.products = products;
        this.ctaKey = ctaKey;
        this.uppercase = uppercase;
    }

    @Override
    public Bundle getExtras() {
        // Adds to the base class's bundle rather than a new one, so keys set by ScreenKey are
        // kept.
        Bundle extras = super.getExtras();
        extras.putString("screen_id", this.screenId);
        extras.putStringArrayList("products", this.products);
        extras.putString("ctaKey", this.ctaKey);
        // The flag is written as 1 or 0 because ScreenActivity reads it with getInt and treats
        // non-zero as true.
        extras.putInt("uppercase", this.uppercase ? 1 : 0);
        Intrinsics.checkExpressionValueIsNotNull(extras, "super.getExtras().apply …) 1 else 0)\n            }");
        return extras;
    }
}
