package com.brivirel.gm.common.fragment;

import android.os.Bundle;

import androidx.annotation.Keep;

/**
 * A base dialog fragment class that creates and injects its DI component
 */
public class BaseDialogFragment extends SafeDialogFragment {

    @Keep
    private Object diComponent;

    /**
     * Override this method to create DI component for fragment
     * @return null by default
     */
    public Object createComponent() {
        return null;
    }

    /**
     * Override this method to inject component
     * @param component created in {@link #createComponent()}
     */
    public void injectComponent(Object component) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createComponent runs only after super.onCreate, and its result goes straight to
        // injectComponent. Unless createComponent is overridden, injectComponent receives null.
        diComponent = createComponent();
        injectComponent(diComponent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference on destroy lets the component be collected together with the
        // fragment.
        diComponent = null;
    }
}
