/*
 * Reads once, at construction, whether the resources mark the device as a tablet, so configs can
 * choose tablet or phone units.
 */
package ads.config.core;

import android.content.Context;

import com.brivirel.ads.advertiser.res.AdResources;

/**
 * Tells the configs whether phone or tablet ad units apply.
 */
public class DeviceInfo {

    private final boolean tablet;

    public DeviceInfo(Context context) {
        tablet = context.getResources().getBoolean(AdResources.is_tablet);
    }

    public boolean isTablet() {
        return tablet;
    }
}
