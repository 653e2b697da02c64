/*
 * Declares the view contract a presenter drives for the alarm screen. It covers the alarm time,
 * enabled flag, name and status, playlist and timer display, dialogs, navigation and errors, plus
 * toggles for loading, controls and the empty state. Every method returns void, so the presenter
 * pushes state and gets nothing back.
 */
package app.alarm.view;

import android.util.LongSparseArray;

import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmStatus;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import com.brivirel.gm.data.domain.entity.SleepMetrics;

import app.ui.mvp.MvpView;
import app.sleeptimer.data.SleepTimerStatus;
import app.playlist.TimerSettings;
import app.motion.TrackingStatus;

import java.util.List;

public interface AlarmScreen extends MvpView {
    void setAlarmTime(int hours, int minutes, int seconds);

    void openSettings();

    void showRepeatDialog();

    void showDeleteDialog();

    void onAlarmDeleted();

    void setAlarmEnabled(boolean enabled);

    void showAlarmName(long id, String summary);

    void showAlarmSettings(TrackingStatus trackingStatus);

    void showError(String message);

    void showTimeline();

    void scrollToTop();

    void setLoading(boolean loading);

    void showPermissionRequest();

    void showAlarm(Alarm alarm);

    void enableControls();

    void disableControls();

    void showPlaylist(List<? extends SleepFactorItem> playlist, TimerSettings.TimerPlaylistMode mode);

    void showTimerDuration(String duration);

    void showPlaylistUiModel(SleepTimerStatus status);

    void showAlarmStatus(AlarmStatus status);

    /**
     * Items are keyed by long id in a LongSparseArray rather than held as a list.
     */
    void showAlarmList(LongSparseArray<SleepFactorItem> list, long id, boolean show);

    void showPlaylistItems(List<? extends SleepMetrics> items);

    void showEmptyState();

    void hideEmptyState();

    void hideProgress();

    void showAlarmNameWithFlag(long id, String summary, boolean isSelected);
}
