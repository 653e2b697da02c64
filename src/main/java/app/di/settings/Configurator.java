/*
 * Implementations set up the given target and return nothing.
 */
package app.di.settings;

/**
 * Fills the injected fields of a screen built around an {@link AdapterProvider}.
 */
public interface Configurator<T> {
    void configure(T target);
}
