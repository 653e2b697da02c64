/*
 * Handler callback for ClockTicker's main-looper handler: it passes every message to the ticker's
 * onUiTick, whose true result marks the message as handled.
 */
package app.core.prefs;

import android.os.Handler;
import android.os.Message;

/**
 * UI Tick adapter
 */
public final class MessageHandlerAdapter implements Handler.Callback {
    private final ClockTicker ticker;

    /**
     * Constructor.
     * @param ticker Clock ticker
     */
    public MessageHandlerAdapter(ClockTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        return ticker.onUiTick(msg);
    }
}
