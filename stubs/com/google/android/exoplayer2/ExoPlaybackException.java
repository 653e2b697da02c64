// Stand-in for ExoPlayer 2.9's ExoPlaybackException: wraps the error that stopped playback.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
