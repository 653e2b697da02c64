/*
 * Declares the scanner style onboarding route. It passes the activity class, screen id, product
 * list, optional tag, source and hide-billed flag unchanged to ScreenRoute's constructor and adds
 * no fields or behavior of its own.
 */
package com.brivirel.gm.sos.onboarding.scannerstyle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseViewModel;
import app.mvp.SosActivity;
import app.deeplink.ScreenRoute;

import java.util.ArrayList;

/**
 * Screen route for the scanner style onboarding, passing its arguments to {@link ScreenRoute}.
 */
public final class ScannerStylePaywallConfig extends ScreenRoute {

    public ScannerStylePaywallConfig(
            @NonNull Class<? extends SosActivity<? extends BaseViewModel>> variantClass,
            @NonNull String screenId,
            @NonNull ArrayList<String> products,
            @Nullable String tag,
            @NonNull String source,
            boolean hideBilledOption
    ) {
        super(variantClass, screenId, products, tag, source, hideBilledOption);
    }

}
