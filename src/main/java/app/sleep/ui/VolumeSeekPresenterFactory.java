/*
 * Dagger factory that builds a new VolumeSeekPresenter on every get or create call, with nothing
 * passed in.
 */
package app.sleep.ui;

import dagger.internal.Factory;

public final class VolumeSeekPresenterFactory implements Factory<VolumeSeekPresenter> {
    public static VolumeSeekPresenter create() {
        return new VolumeSeekPresenter();
    }

    @Override
    public VolumeSeekPresenter get() {
        return create();
    }
}
