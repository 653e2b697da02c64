// Stand-in for ExoPlayer 2.9's PlaybackParameters: only a type in Player.EventListener (playback speed is always normal).
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    private PlaybackParameters() {
    }
}
