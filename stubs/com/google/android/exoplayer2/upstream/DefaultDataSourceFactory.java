// Stand-in for ExoPlayer 2.9's DefaultDataSourceFactory: passed to the media sources; the player opens the Uri
// through MediaPlayer with the Context it was built with, so nothing is kept here.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
