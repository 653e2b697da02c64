/*
 * Declares one callback that receives a NightMusicFragment instance.
 */
package app.playlist.di;

import app.settings.fragment.NightMusicFragment;

public interface PlaylistListener {
    void onPlaylistChanged(NightMusicFragment fragment);
}
