/*
 * Holds one RemoteViews for AlarmNotifier and, when TextColorDetector reports a result, passes it
 * with those views to AlarmNotifier.applyTextColors.
 */
package app.notification;

import android.widget.RemoteViews;

public final class TextColorCallback implements TextColorDetector.ColorCallback {

    private final AlarmNotifier notifier;
    private final RemoteViews views;

    public TextColorCallback(AlarmNotifier notifier, RemoteViews views) {
        this.notifier = notifier;
        this.views = views;
    }

    @Override
    public final void onTextColorDetected(boolean boolValue) {
        notifier.applyTextColors(views, boolValue);
    }
}
