/*
 * Supplies AudioSource objects with no dependencies. The static create() and the instance get()
 * both call SleepModule.provideAudioSource and reject null, so the two paths yield the same kind
 * of object.
 */
package app.di.factory;

import app.snore.audio.AudioSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultStoreFactory implements Factory<AudioSource> {
    static {
        new DefaultStoreFactory();
    }

    /**
     * Lets callers obtain an AudioSource without holding a factory instance.
     */
    public static AudioSource create() {
        AudioSource audioSource = SleepModule.provideAudioSource();
        return (AudioSource) Preconditions.checkNotNull(audioSource, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AudioSource get() {
        AudioSource audioSource = SleepModule.provideAudioSource();
        return (AudioSource) Preconditions.checkNotNull(audioSource, "Cannot return null from a non-@Nullable @Provides method");
    }
}
