/*
 * Completes the chain from MoPub initialization by marking the given AdsOptimizer initialized,
 * which emits true to its subject.
 */
package com.brivirel.ads;

public final class StubInitListener implements OptimizerStub.InitializationListener {

    private final AdsOptimizer manager;

    public StubInitListener(AdsOptimizer manager) {
        this.manager = manager;
    }

    @Override
    public final void onInitializationFinished() {
        manager.markInitialized();
    }
}
