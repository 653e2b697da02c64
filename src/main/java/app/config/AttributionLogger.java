/*
 * Logs the campaign of each attribution change at info level through one shared, privately
 * constructed instance that AppConfigurator hands out as its attribution listener.
 */
package app.config;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import timber.log.Timber;

final class AttributionLogger implements OnAttributionChangedListener {

    static final AttributionLogger INSTANCE = new AttributionLogger();

    @Override
    public final void onAttributionChanged(AdjustAttribution attribution) {
        Timber.i("attribution %s", attribution.campaign);
    }

    private AttributionLogger() {
    }
}
