/*
 * Maps a spot name and an optional link to the launch key of an offer screen.
 */
package app.base;

import android.net.Uri;

import androidx.annotation.Nullable;

import app.base.key.ScreenKey;

/**
 * Chooses the offer screen to open for a spot, or null when the spot has none.
 */
public interface SpotOfferProvider {

    @Nullable
    ScreenKey createOffer(@Nullable String spot, @Nullable Uri uri);
}
