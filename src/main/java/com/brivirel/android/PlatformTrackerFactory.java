/*
 * Stub creator for ModuleFactory that returns a new NoOpTracker on each call.
 */
package com.brivirel.android;

import com.brivirel.android.module.ModuleFactory;

public class PlatformTrackerFactory implements ModuleFactory.StubCreator {

    @Override
    public Object createStub() {
        return new NoOpTracker();
    }
}
