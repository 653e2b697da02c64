// Stand-in for ExoPlayer 2.9's RenderersFactory: a type taken by ExoPlayerFactory (MediaPlayer does the rendering).
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
