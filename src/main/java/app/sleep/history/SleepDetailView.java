/*
 * View callbacks for the sleep detail screen: snore recordings with a timestamp, an empty state
 * and progress.
 */
package app.sleep.history;

import app.ui.mvp.MvpView;

import com.brivirel.gm.data.domain.entity.SnoreRecording;

import java.util.List;

public interface SleepDetailView extends MvpView {
    void showCycles(List<SnoreRecording> list, long timestamp);

    void showEmpty();

    void showProgress(float progress);
}
