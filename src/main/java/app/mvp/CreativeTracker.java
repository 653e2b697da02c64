/*
 * Forwards screen moments to an optional NoCreative as named broadcast events. SosActivity creates
 * one per screen from its deep link extra and calls trackClose when it closes. With a null
 * creative the track calls do nothing.
 */
package app.mvp;

import androidx.annotation.Nullable;

import com.brivirel.braze.nocreative.NoCreative;

public class CreativeTracker {

    @Nullable
    private NoCreative creative;

    public CreativeTracker(@Nullable NoCreative creative) {
        this.creative = creative;
    }

    public void trackImpression() {
        if (creative != null) {
            creative.broadcastEvent("impression");
        }
    }

    public void onImpressionAction(String value) {
    }

    public void trackClose() {
        if (creative != null) {
            creative.broadcastEvent("close");
        }
    }

    public void onCloseAction(String value) {
    }

}
