/*
 * View that displays the currently stored sleep recording retention choice.
 */
package app.settings.presenter;

import app.playlist.TimerSettings;
import app.ui.mvp.MvpView;

public interface RecordingsRetentionScreen extends MvpView {

    void showRetention(TimerSettings.SleepRecordingsRetention retention);
}
