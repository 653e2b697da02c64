/*
 * Base presenter for the alarm edit screen: it stores the alarm id that subclasses use to tell new
 * alarms from existing ones, and it declares the save, cancel, delete and settings actions.
 */
package alarm.edit;

import app.ui.mvp.BasePresenter;

public abstract class BaseAlarmPresenter extends BasePresenter<AlarmEditView> {

    private long alarmId;

    /**
     * Set alarm Id,
     *
     * @param alarmId      - alarmId
     */
    public final void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    /**
     *
     * @return - alarm Id
     */
    public final long getAlarmId() {
        return alarmId;
    }
    public abstract void save();
    public abstract void cancel();
    public abstract void delete();

    public abstract void openSettings();
}
