/*
 * View contract for the alarm edit screen: the presenter pushes the time, ringtone state, alarm
 * list, start and end timestamps, or a loading state onto it.
 */
package app.alarm.edit2;

import androidx.annotation.NonNull;

import app.ui.mvp.MvpView;
import com.brivirel.gm.data.domain.entity.SleepMetrics;
import com.brivirel.gm.ring.impl.RingState;

import java.util.List;

public interface AlarmEditScreen extends MvpView {

    void showTime(int hour, int minute, int seconds);

    void showRingtone(RingState ringtone);

    void showAlarms(List<? extends SleepMetrics> alarms);

    void showStartTime(long startTime);

    void showEndTime(long endTime);

    void showLoading();

}
