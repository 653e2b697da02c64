/*
 * Defines what the edit presenter needs from its screen: showing and reading back an
 * AlarmSelection, applying single returned values, and the close, discard-dialog, settings and
 * progress actions.
 */
package alarm.edit;

import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.WeekDays;

import app.ui.mvp.MvpView;

public interface AlarmEditView extends MvpView {
  void showSelection(AlarmSelection selection);

  void close();

  void showDiscardDialog();

  void showSettings();

  AlarmSelection getSelection();

  void setAlarmSound(AlarmSound sound);

  void setWeekDays(WeekDays weekDays);

  void showProgress();
}
