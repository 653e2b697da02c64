package com.brivirel.android;

/**
 * Forwards each value as the Subscription Status user property through BrivirelSdk.
 */
public final class SubscriptionStatusConsumer implements io.reactivex.functions.Consumer {

    @Override
    public final void accept(Object data) {
        String it = (String) data;
        BrivirelSdk.setUserProperty("Subscription Status", it);
    }

    public static final SubscriptionStatusConsumer instance;

    private SubscriptionStatusConsumer() {
    }

    static {
        instance = new SubscriptionStatusConsumer();
    }
}
