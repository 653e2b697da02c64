// Stand-in for ExoPlayer 2.9's Timeline: only a type in Player.EventListener (the stand-in player never reports timelines).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
