/*
 * Holds the static construction methods that the alarm factories in this package call. One builds
 * a wake-lock holder from a Context, one builds an AlarmRepository from its three sources, and one
 * builds an AlarmController from the repository and six more collaborators. Each method calls new,
 * so none of them caches or shares an instance.
 */
package app.di.alarm;

import android.content.Context;
import android.os.PowerManager;

import com.brivirel.gm.alarm.impl.AlarmScheduler;
import com.brivirel.gm.alarm.impl.AlarmStatusListener;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.ring.impl.AlarmRinger;
import com.brivirel.gm.ring.impl.RingStateHolder;
import com.brivirel.gm.sleep.impl.service.WakeLockHolder;

import app.alarm.store.AlarmStatusStore;
import app.alarm.data.AlarmDataSource;
import e.f.a.a.alarmcontrol.AlarmController;
import app.main.core.alarm.alarmrepo.AlarmRepository;
import app.main.core.sleeptimer.engine.SleepTimerController;

public class AlarmModule {

    static WakeLockHolder provideWakeLock(Context context) {
        // The string is the lock's tag. PARTIAL_WAKE_LOCK is the Android level that keeps the CPU
        // running while the screen and keyboard may turn off.
        return new WakeLockHolder(context, "Alarm lock", PowerManager.PARTIAL_WAKE_LOCK);
    }

    static AlarmController provideAlarmManager(AlarmRepository alarmMaster, AlarmRinger ringManager, TimeProvider alarmService,
                                               AlarmStatusListener alarmScheduler, AlarmScheduler wakeLock
            , SleepTimerController preferenceStore, RingStateHolder ringtonePlayer) {
        return new AlarmController(alarmMaster, ringManager, alarmService, alarmScheduler, wakeLock, preferenceStore, ringtonePlayer);
    }

    static AlarmRepository provideAlarmMaster(TimeProvider alarmTimeSource, AlarmDataSource alarmSettings, AlarmStatusStore alarmDatabase) {
        return new AlarmRepository(alarmTimeSource, alarmSettings, alarmDatabase);
    }
}
