/*
 * Singleton Rx consumer that casts each value to String and sets it as the Installer user property
 * through BrivirelSdk.
 */
package com.brivirel.android;

public final class InstallerPropertyConsumer implements io.reactivex.functions.Consumer {

    public static final InstallerPropertyConsumer instance;

    @Override
    public final void accept(Object data) {
        String it = (String) data;
        BrivirelSdk.setUserProperty("Installer", it);
    }

    private InstallerPropertyConsumer() {
    }

    static {
        instance = new InstallerPropertyConsumer();
    }
}
