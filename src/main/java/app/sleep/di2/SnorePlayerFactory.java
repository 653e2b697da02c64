/*
 * Gives Dagger SoundPlayer instances by handing the Context from its provider to
 * SnoreModule.providePlayer. Each get builds a fresh player and checks that it is not null before
 * returning it.
 */
package app.sleep.di2;

import android.content.Context;

import app.gm.sound.player.SoundPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SnorePlayerFactory implements Factory<SoundPlayer> {

    private final SnoreModule snoreModule;
    private final Provider<Context> contextProvider;

    public SnorePlayerFactory(SnoreModule snoreModule, Provider<Context> contextProvider) {
        this.snoreModule = snoreModule;
        this.contextProvider = contextProvider;
    }

    public static SnorePlayerFactory create(SnoreModule snoreModule, Provider<Context> contextProvider) {
        return new SnorePlayerFactory(snoreModule, contextProvider);
    }

    @Override
    public SoundPlayer get() {
        // The Context is fetched anew on each call, and the module makes a new ExoSoundPlayer from
        // it every time.
        SoundPlayer proxyProvidePlayer = snoreModule.providePlayer(contextProvider.get());
        Preconditions.checkNotNull(proxyProvidePlayer, "Cannot return null from a non-@Nullable @Provides method");
        return proxyProvidePlayer;
    }
}
