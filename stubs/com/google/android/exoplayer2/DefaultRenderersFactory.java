// Stand-in for ExoPlayer 2.9's DefaultRenderersFactory: carries the Context the player opens its media with.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {

    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
