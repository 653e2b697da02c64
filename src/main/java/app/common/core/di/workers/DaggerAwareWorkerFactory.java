/*
 * Maps worker class names to providers of per-worker factories, and gives WorkManager a worker
 * built by the matching one. The map is fixed at construction. Each lookup asks its provider for a
 * factory, which then builds the worker from the WorkManager parameters.
 */
package app.common.core.di.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds each worker through its own factory from the component, looked up by the worker's class
 * name, so workers get their dependencies.
 */
public final class DaggerAwareWorkerFactory extends WorkerFactory {

    private final Map<String, Provider<? extends app.work.WorkerFactory<? extends ListenableWorker>>> factories;

    public DaggerAwareWorkerFactory(Map<String, Provider<? extends app.work.WorkerFactory<? extends ListenableWorker>>> factories) {
        this.factories = factories;
    }

    /**
     * Null for a worker with no factory here: WorkManager then builds it by reflection.
     */
    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider<? extends app.work.WorkerFactory<? extends ListenableWorker>> provider = factories.get(workerClassName);
        if (provider == null) {
            return null;
        }
        // The provider is asked for a factory on every call. appContext is not passed on, so the
        // worker gets only the parameters.
        return provider.get().createWorker(workerParameters);
    }
}
