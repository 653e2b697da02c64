/*
 * Base activity that reads its screen parameters from the launching intent's extras and exposes
 * them to subclasses. onCreate copies the screen id, product list, CTA key, source and a boolean
 * flag into fields before the base class's onCreate runs, and puts defaults in place of missing
 * entries. onResume applies immersive full-screen flags again on API 29 and later.
 */
package app.deeplink;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.base.BaseViewModel;
import app.mvp.SosActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public abstract class ScreenActivity<T extends BaseViewModel> extends SosActivity<T> {
    private String screenId2 = "";
    /**
     * Default product list used until onCreate reads the extras, and again when the products extra
     * is absent.
     */
    private ArrayList<String> products = CollectionsKt.arrayListOf(new String[]{"com.brivirel.alarmclock.smart.01m_03dt_0699"});
    /**
     * Stays null when the intent has no ctaKey extra; readScreenArgs returns it as is.
     */
    private String ctaKey;
    private String source2 = "";
    private boolean uppercase;

    private void createDelegate() {
        // Below API 29 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 29) {
            Window window = getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            View decorView = window.getDecorView();
            Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
            // Immersive sticky full screen: hides the status and navigation bars
            decorView.setSystemUiVisibility(5894);
        }
    }

    @Override
    protected String getScreenId() {
        return this.screenId2;
    }

    @Override
    public String getSource() {
        return this.source2;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Bundle extras;
        // Reads the same keys that ScreenRoute.getExtras writes. This runs before super.onCreate
        // so the base class sees the parsed values through getScreenId and getSource.
        Intent intent = getIntent();
        if (intent != null && (extras = intent.getExtras()) != null) {
            String string = extras.getString("screen_id");
            if (string == null) {
                string = "";
            }
            this.screenId2 = string;
            ArrayList<String> stringArrayList = extras.getStringArrayList("products");
            if (stringArrayList == null) {
                stringArrayList = CollectionsKt.arrayListOf(new String[]{"com.brivirel.alarmclock.smart.01m_03dt_0699"});
            }
            this.products = stringArrayList;
            this.ctaKey = extras.getString("ctaKey");
            String string2 = extras.getString("source");
            if (string2 == null) {
                string2 = "";
            }
            this.source2 = string2;
            // The flag arrives as an int: any non-zero value means true, and a missing key means
            // false.
            this.uppercase = extras.getInt("uppercase", 0) != 0;
        }
        super.onCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume so the flags are set again each time the activity returns to the
        // foreground.
        createDelegate();
    }

    protected final String readScreenArgs() {
        return this.ctaKey;
    }

    protected final ArrayList<String> initBilling() {
        return this.products;
    }

    protected final boolean readDeepLink() {
        return this.uppercase;
    }
}
