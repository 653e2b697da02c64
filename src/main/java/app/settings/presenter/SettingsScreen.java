/*
 * View contract for settings display: it shows a value for a SleepTimerType, a title, subtitle,
 * count and value text, and sets enabled, switch, checked and alert states.
 */
package app.settings.presenter;

import app.core.ui.timer.settings.SleepTimerType;
import app.ui.mvp.MvpView;

public interface SettingsScreen extends MvpView {

    void showItemValue(SleepTimerType soundType, String titleRes);

    void setOptionEnabled(boolean enabled);

    void setSwitchOn(boolean isOn);

    void showCount(int titleRes);

    void setCheckedState(boolean checked);

    void showTitle(String titleRes);

    void showSubtitle(String color);

    void showValue(String value);

    void setAlertVisible(boolean visible);

}
