// Stand-in for ExoPlayer 2.9's ExoPlayer interface (com.google.android.exoplayer2): only its legacy EventListener name.
package com.google.android.exoplayer2;

public interface ExoPlayer extends Player {

    interface EventListener extends Player.EventListener {
    }
}
