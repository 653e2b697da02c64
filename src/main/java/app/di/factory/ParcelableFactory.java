/*
 * Supplies MusicTrackMapper objects to Dagger through one static INSTANCE. get() builds a new
 * mapper through AppProviders.provideSyncSerializer.
 */
package app.di.factory;

import com.brivirel.gm.data.impl.parcelable.MusicTrackMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParcelableFactory implements Factory<MusicTrackMapper> {
    public static ParcelableFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The field is declared after getInstance, but static fields are initialized when the class
     * loads, before getInstance can run.
     */
    private static final ParcelableFactory INSTANCE = new ParcelableFactory();

    @Override
    public MusicTrackMapper get() {
        MusicTrackMapper helper = AppProviders.provideSyncSerializer();
        return (MusicTrackMapper) Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    }
}
