// Stand-in for ExoPlayer 2.9's ExoPlayerFactory: builds the MediaPlayer-backed SimpleExoPlayer stand-in.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }

    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector) {
        // Any factory other than DefaultRenderersFactory fails this cast; ExoPlayer accepts any
        // RenderersFactory.
        return new SimpleExoPlayer(((DefaultRenderersFactory) renderersFactory).context);
    }
}
