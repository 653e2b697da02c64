/*
 * Supplies GetPlaylistById by passing an ItemOrderRepository from its provider to the static
 * PresenterModule.createRouterView on every get() call.
 */
package app.di.factory;

public final class GetPlaylistByIdFactory implements dagger.internal.Factory<app.sleeptimer.data.GetPlaylistById> {
    private final javax.inject.Provider<app.alarm.data.ItemOrderRepository> provider;

    public GetPlaylistByIdFactory(javax.inject.Provider<app.alarm.data.ItemOrderRepository> p) {
        provider = p;
    }

    public static GetPlaylistByIdFactory create(javax.inject.Provider<app.alarm.data.ItemOrderRepository> p) {
        return new GetPlaylistByIdFactory(p);
    }

    @Override
    public app.sleeptimer.data.GetPlaylistById get() {
        // The ItemOrderRepository input is the type ItemOrderRepositoryFactory supplies, so this
        // factory sits one step after it in the chain.
        var view = app.di.factory.PresenterModule.createRouterView(provider.get());
        dagger.internal.Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return (app.sleeptimer.data.GetPlaylistById) view;
    }
}
