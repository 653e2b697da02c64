/*
 * Constructs the alarm and ring objects used for injection: a status listener over an
 * AlarmNotifier; an alarm launcher combining a Context, a TimeProvider and this module's own
 * AlarmScheduler type; a Context-based scheduler; an AlarmPlayer tied to a SoundCatalog; and a
 * RingStateHolder with no inputs. Every method uses new, so each call yields a separate object,
 * and any sharing must come from how callers scope them.
 */
package app.di.factory;

import android.content.Context;

import app.sound.SoundCatalog;
import app.notification.AlarmNotifier;
import com.brivirel.gm.alarm.impl.AlarmLauncher;
import com.brivirel.gm.alarm.impl.AlarmScheduler;
import com.brivirel.gm.alarm.impl.AlarmSchedulerImpl;
import com.brivirel.gm.alarm.impl.AlarmService;
import com.brivirel.gm.alarm.impl.AlarmStatusListener;
import com.brivirel.gm.alarm.impl.AlarmStatusListenerImpl;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.ring.impl.AlarmPlayer;
import com.brivirel.gm.ring.impl.RingStateHolder;

/**
 * Provides Alarm API.
 */
public class AlarmModule {
    /**
     * AlarmRepositoryFactory calls this method, passing whatever notifier its provider returns.
     */
    static AlarmStatusListener createAlarmRepository(AlarmNotifier notifier) {
        return new AlarmStatusListenerImpl(notifier);
    }

    /**
     * Returns AlarmService.AlarmLauncherImpl. Its scheduler argument is the
     * com.brivirel.gm.alarm.impl type, not app.sleep.alarm.AlarmScheduler.
     */
    static AlarmLauncher createAlarmService(Context context,
                                            TimeProvider timeProvider,
                                            AlarmScheduler alarmScheduler) {
        return new AlarmService.AlarmLauncherImpl(context, timeProvider, alarmScheduler);
    }

    static AlarmScheduler createAlarmScheduler(Context context) {
        return new AlarmSchedulerImpl(context);
    }

    static AlarmPlayer createRingService(Context context,
                                         SoundCatalog soundCatalog) {
        return new AlarmPlayer(context, soundCatalog);
    }

    static RingStateHolder createRingPlayer() {
        return new RingStateHolder();
    }
}
