/*
 * Constructs the objects for the alarm settings screen: an AlarmSelectionMapper that needs no
 * inputs, and a presenter typed as BaseAlarmPresenter but built as the AlarmEditPresenter from the
 * alarm.edit package. Both methods are static and call new, so each call returns a separate
 * object.
 */
package app.di.home;

import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.impl.data.AlarmSelectionMapper;

import app.alarm.dialog.AlarmNotifier;
import alarm.edit.AlarmEditPresenter;
import alarm.edit.BaseAlarmPresenter;
import app.alarm.usecase.DeleteAlarmByIdUseCase;
import app.alarm.usecase.GetAlarmByIdUseCase;
import app.alarm.usecase.SaveNewAlarmUseCase;
import app.alarm.usecase.UpdateAlarmUseCase;
import app.sound.SoundCatalog;
import app.playlist.TimerSettings;
import e.f.a.util.ValueStore;

public class AlarmScreenModule {
    static AlarmSelectionMapper provideAlarmScreenData() {
        return new AlarmSelectionMapper();
    }

    /**
     * Passes its arguments to the AlarmEditPresenter constructor in exactly the order received.
     * The get-by-id, update, save-new and delete-by-id use cases come first, then the value store,
     * time source, sound catalog, timer settings, launcher, ads controller and notifier.
     */
    static BaseAlarmPresenter provideAlarmScreenPresenter(
            GetAlarmByIdUseCase getAlarmByIdUseCase,
            UpdateAlarmUseCase updateAlarmUseCase,
            SaveNewAlarmUseCase saveNewAlarmUseCase,
            DeleteAlarmByIdUseCase alarmDeleteUseCase,
            ValueStore permissionChecker,
            TimeProvider alarmTimeSource,
            SoundCatalog prefsStore,
            TimerSettings appSettings,
            AlarmLauncher alarmServiceLauncher,
            AdsController adManager,
            AlarmNotifier toastHelper) {
        return new AlarmEditPresenter(
                getAlarmByIdUseCase,
                updateAlarmUseCase,
                saveNewAlarmUseCase,
                alarmDeleteUseCase,
                permissionChecker,
                alarmTimeSource,
                prefsStore,
                appSettings,
                alarmServiceLauncher,
                adManager,
                toastHelper);
    }
}
