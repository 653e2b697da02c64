package com.brivirel.android.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Creates object of needed module.
 * <p>
 * Module should be ready to perform actions, so some dependencies can be defined in module.
 */
public final class ModuleFactory {

    @Nullable
    private List<? extends ModuleType> dependencies;

    @Nullable
    private StubCreator stubCreator;

    @Nullable
    private String implementationClass;

    /**
     * Object real class which would be used if module is available.
     *
     * @param implementationClass real class name
     * @return the same factory object
     */
    public ModuleFactory setImplementationClass(@NonNull String implementationClass) {
        this.implementationClass = implementationClass;
        return this;
    }

    /**
     * Required dependencies to check, before real class will be instantiated.
     *
     * @param dependsOnModule required dependencies
     * @return the same factory object
     */
    public ModuleFactory setDependencies(@NonNull List<? extends ModuleType> dependsOnModule) {
        this.dependencies = dependsOnModule;
        return this;
    }

    /**
     * Define factory for creating stub object.
     *
     * @param stubCreator stub creator
     * @return the same factory object
     */
    public ModuleFactory setStubCreator(@NonNull StubCreator stubCreator) {
        this.stubCreator = stubCreator;
        return this;
    }

    /**
     * Dependency which is needed to check, before real class will be instantiated.
     *
     * @param module required dependency.
     * @return the same factory object
     */
    public ModuleFactory addDependency(@NonNull ModuleType module) {
        // Replaces rather than appends, so calling it twice keeps only the last module.
        setDependencies(Collections.singletonList(module));
        return this;
    }

    /**
     * Create object of the module with setted implementationClass or stub object.
     * Implementation class would be instantiated if all dependencies are available.
     *
     * @return classs object
     */
    @Nullable
    public Object create() {
        Object result;
        // Availability is cached per module type, so this choice stays the same for the life of
        // the process.
        if (allDependenciesAvailable()) {
            result = instantiate(this.implementationClass);
        } else {
            Timber.i("Using stub instead of %s", implementationClass);
            // A stub creator must be set whenever any dependency may be missing.
            assert stubCreator != null;
            result = stubCreator.createStub();
        }
        return result;
    }

    private boolean allDependenciesAvailable() {
        // Dependencies must be set before create(). An empty list counts as all available.
        for (ModuleType dependency : dependencies) {
            if (!ModuleAvailability.INSTANCE.isModuleAvailable(dependency)) {
                return false;
            }
        }
        return true;
    }

    private Object instantiate(String className) {
        Object result = null;
        // Any failure, including a missing class, makes create return null instead of throwing.
        try {
            assert className != null;
            Class<?> clazz = Class.forName(className);
            // Calls the first declared constructor with no arguments, so the implementation class
            // should have exactly one constructor, and it must take no arguments.
            Constructor<?> constructor = clazz.getDeclaredConstructors()[0];
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            result = constructor.newInstance();
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Create stub object.
     */
    public interface StubCreator {

        Object createStub();
    }
}
