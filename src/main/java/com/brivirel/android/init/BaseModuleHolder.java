package com.brivirel.android.init;

import com.brivirel.android.ApplicationHolder;
import com.brivirel.android.Platforms;

public abstract class BaseModuleHolder implements ConfigListener {
    private final PlatformSettings settings;

    public BaseModuleHolder() {
        // Runs before the settings are read, so the application check comes first in every
        // subclass.
        ApplicationHolder.INSTANCE.getApplicationOrThrow();
        this.settings = Platforms.INSTANCE.getInfrastructureConfigProvider();
    }

    protected final PlatformSettings getSettings() {
        return this.settings;
    }

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Marks the flow as done; subclasses may override it to react to being enabled.
     */
    public void setEnabled(boolean enable) {
        enabled = enable;
    }
}
