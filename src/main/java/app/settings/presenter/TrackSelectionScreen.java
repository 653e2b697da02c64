/*
 * View for track selection: it shows loaded tracks or a permission-denied state, says whether a
 * rationale applies, and requests permission.
 */
package app.settings.presenter;

import androidx.annotation.NonNull;

import app.ui.mvp.MvpView;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import java.util.List;

public interface TrackSelectionScreen extends MvpView {

    void showPermissionDenied();

    void showTracks(List<? extends SleepFactorItem> tracks);

    boolean shouldShowRationale();

    void requestPermission();
}
