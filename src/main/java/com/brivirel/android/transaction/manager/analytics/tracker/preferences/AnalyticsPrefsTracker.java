/*
 * Contract for keeping a stored purchase status in step with verification results, plus a no-op
 * implementation and a factory that supplies it as a module stub.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.preferences;

import android.content.Context;

import com.brivirel.android.module.ModuleFactory;
import com.brivirel.android.verification.data.VerificationResult;
import com.brivirel.android.verification.selection.VerificationPicker;

/**
 * Keeps the user's purchase status stored in preferences up to date.
 *
 * <p>{@link #init(Context, VerificationPicker)} has to be called before
 * {@link #updateStatus(VerificationResult)}.
 */
public interface AnalyticsPrefsTracker {

    void init(
            Context context,
            VerificationPicker verificationToTrackSelector
    );

    void updateStatus(VerificationResult verificationResult);

    /**
     * Ignores both calls, so with this stub updateStatus is harmless even before init.
     */
    final class NoOpAnalyticsPrefsTracker implements AnalyticsPrefsTracker {

        @Override
        public void init(Context context, VerificationPicker verificationToTrackSelector) {
        }

        @Override
        public void updateStatus(VerificationResult verificationResult) {
        }
    }

    /**
     * Each createStub call returns a new no-op tracker; it holds no state, so the instances are
     * interchangeable.
     */
    final class AnalyticsPrefsTrackerFactory implements ModuleFactory.StubCreator {
        @Override
        public Object createStub() {
            return new NoOpAnalyticsPrefsTracker();
        }
    }
}
