package app.di.settings;

/**
 * Fills the injected members of one screen; AppComponent.buildConfigurator hands it out.
 */
public interface Configurator<T> {
    void configure(T target);
}
