/*
 * Declares the single inject method that fills an AddMusicFragment's dependencies.
 */
package app.di.playlist;

import app.settings.fragment.AddMusicFragment;

public interface PlaylistInjector {

  void inject(AddMusicFragment fragment);
}
