/*
 * Abstract presenter for picking tracks: it handles permission results, adds the chosen list
 * positions, navigates back, and tells the view whether to show its bottom menu.
 */
package app.settings.presenter;

import androidx.annotation.NonNull;

import app.ui.mvp.BasePresenter;

import java.util.List;

public abstract class TrackSelectionPresenter extends BasePresenter<TrackSelectionScreen> {

    public abstract void navigateBack();

    public abstract void onPermissionsResult(int requestCode, String[] permissions,
                                             int[] grantResults);

    public abstract void addSelectedTracks(@NonNull List<Integer> selectedKeys);

    public abstract boolean shouldShowBottomMenu();
}
