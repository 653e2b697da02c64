/*
 * Forwards each no-creative event to Analytics under the Deeplink key, through one shared,
 * privately constructed instance that AppConfigurator returns.
 */
package app.config;

import com.brivirel.braze.nocreative.NoCreative;
import com.brivirel.braze.nocreative.NoCreativeListener;

import app.base.Analytics;

final class NoCreativeHandler implements NoCreativeListener {

    static final NoCreativeHandler INSTANCE = new NoCreativeHandler();

    @Override
    public final void onNoCreativeEvent(NoCreative noCreative) {
        Analytics.report("Deeplink", noCreative);
    }

    private NoCreativeHandler() {
    }
}
