/*
 * A Robolectric runner that gives every test method its own sandbox. For each method it adds a
 * unique class name to the instrumentation configuration, so no two methods have equal
 * configurations. Tests that use it get fresh static state, much as a new app process would.
 */
package com.brivirel.android;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs each test in a sandbox of its own, as a new process would run the app: the platform
 * singletons (Platforms, TransactionManager2, SessionTracker, the SDK stand-ins' state) start
 * afresh, and each test's @BeforeClass runs before its App is created.
 */
public class NewProcessRunner extends RobolectricTestRunner {

    /** Shared by every test class, so no two tests share a sandbox. */
    private static final AtomicInteger started = new AtomicInteger();

    /**
     * Remembers the name given to each method, so that repeated calls for the same method return
     * an equal configuration and so the same sandbox.
     */
    private final Map<FrameworkMethod, String> processes = new HashMap<>();

    public NewProcessRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A configuration that differs per test makes Robolectric build a new sandbox for it.
        String process = processes.computeIfAbsent(method, m -> "process" + started.incrementAndGet());
        // The name is only used to make the configuration different. No class of that name is
        // defined in this code.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.brivirel.android.NewProcessRunner$" + process)
                .build();
    }
}
