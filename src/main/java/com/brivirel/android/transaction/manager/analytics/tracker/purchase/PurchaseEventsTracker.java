/*
 * Declares one track call that takes a verification result and the saved purchase event.
 * NoOpPurchaseEventsTracker ignores both, and Factory supplies it as the stub.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.purchase;

import com.brivirel.android.module.ModuleFactory;
import com.brivirel.android.transaction.manager.model.event.PurchaseTrackingEvent;
import com.brivirel.android.verification.data.VerificationResult;

/**
 * Sends the analytics events of a purchase once its verification has arrived.
 */
public interface PurchaseEventsTracker {

    void track(VerificationResult result, PurchaseTrackingEvent event);

    /**
     * Used without the analytics module: tracks nothing.
     */
    final class NoOpPurchaseEventsTracker implements PurchaseEventsTracker {

        @Override
        public void track(VerificationResult result, PurchaseTrackingEvent event) {
        }
    }

    /**
     * createStub builds a new no-op tracker on every call. That object holds no state, so separate
     * copies behave the same.
     */
    final class Factory implements ModuleFactory.StubCreator {
        @Override
        public Object createStub() {
            return new NoOpPurchaseEventsTracker();
        }
    }
}
