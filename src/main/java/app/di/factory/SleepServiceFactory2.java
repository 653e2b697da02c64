/*
 * Supplies AntiKillerPlayer objects built from a Context. get() resolves the Context and calls the
 * static create, which delegates to SleepModule.provideAntiKillerPlayer.
 */
package app.di.factory;

import android.content.Context;

import com.brivirel.gm.sleep.impl.service.AntiKillerPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SleepServiceFactory2 implements Factory<AntiKillerPlayer> {
    /**
     * Proxies {@link SleepModule#provideAntiKillerPlayer(Context)}
     */
    public static AntiKillerPlayer create(Context context) {
        // A null from the module method becomes a NullPointerException here, so callers of create
        // never receive null.
        return Preconditions.checkNotNull(SleepModule.provideAntiKillerPlayer(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final javax.inject.Provider<Context> contextProvider;

    public SleepServiceFactory2(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AntiKillerPlayer get() {
        return create(contextProvider.get());
    }
}
