// Stand-in for ExoPlayer 2.9's LoopingMediaSource: the player plays the wrapped source over and over.
package com.google.android.exoplayer2.source;

public final class LoopingMediaSource implements MediaSource {

    private final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }

    /** Stand-in only (not in the real API): read by SimpleExoPlayer.prepare. */
    public MediaSource getChildSource() {
        return childSource;
    }
}
