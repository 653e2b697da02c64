/*
 * Declares the entry points into the app's object graph. Inject methods fill the dependencies of
 * an already created activity, fragment or dialog. Factory methods take a screen's module and
 * return an injector for that screen. Most factory methods share the name plus and differ only in
 * module type, so the class of the module passed decides which injector comes back. Where two
 * packages use the same simple name, one side is written fully qualified.
 */
package app.di;

import com.brivirel.gm.common.fragment.GmHelpFragment;
import com.brivirel.gm.main.impl.MainActivity;

import app.alarm.dialog.AlarmSoundPickerFragment;
import app.alarm.dialog.MusicTrackFragment;
import app.alarm.dialog.SoundPickerFragment;
import app.alarm.dialog.TimePickerDialogFragment;
import app.alarm.dialog.VolumeDialogFragment;
import app.alarm.dialog.WeekDaysDialog;
import app.di.alarmscreen.AlarmScreenInjector;
import app.di.alarmscreen.AlarmScreenModule;
import app.di.clock.ClockInjector;
import app.di.clock.ClockModule;
import app.di.settings.AdapterProvider;
import app.di.settings.Configurator;
import app.di.home.AlarmListInjector;
import app.di.home.HomeModule;
import app.di.misc.MiscInjector;
import app.di.misc.MiscModule;
import app.di.playlist.PlaylistInjector;
import app.di.playlist.PlaylistModule;
import app.playlist.di.PlaylistListener;
import app.di.reminder.ReminderInjector;
import app.di.reminder.ReminderModule;
import app.sleep.di2.SleepBaseModule;
import app.sleep.di2.SleepCycleInjector;
import app.sleep.di2.SleepDetailInjector;
import app.sleep.di2.SleepListModule;
import app.sleep.di2.SleepModule;
import app.sleep.di2.SnoreDetailInjector;
import app.sleep.di2.SnoreListInjector;
import app.sleep.di2.WeekStatsInjector;
import app.sleep.di2.WeekStatsModule;
import app.sleep.di.SleepListener;
import app.di.renlefen.SleepInjector;
import app.di.renlefen.RenleFenInjector;
import app.di.renlefen.RenleFenListModule;
import app.di.renlefen.RenleFenModule;
import app.di.snore.SnoreInjector;
import app.di.snore.SnoreModule;
import app.di.time.TimeInjector;
import app.di.time.TimeModule;
import app.trends.di.TrendsModule;
import app.trends.di.TrendsViewInjector;
import app.ui.settings.injection.SleepTimerDialogFragment;

/**
 * Component for calling injection
 */

public interface AppComponent {
   // traditional injection
    void inject(GmHelpFragment gmHelpFragment);
    void inject(MainActivity activity);

    // DI with builders
    AlarmListInjector alarmList(HomeModule injectionModule);
    /**
     * Fully qualified because the unqualified AlarmScreenInjector and AlarmScreenModule refer to
     * the imported app.di.alarmscreen types, which the overload further down uses.
     */
    app.di.home.AlarmScreenInjector plus(app.di.home.AlarmScreenModule injectionModule);
    ClockInjector plus(ClockModule injectionModule);
    PlaylistInjector plus(PlaylistModule injectionModule);
    SnoreInjector plus(SnoreModule injectionModule);
    /**
     * Named add rather than plus; the ReminderModule, snore2 SnoreModule and MiscModule methods
     * all use add.
     */
    ReminderInjector add(ReminderModule injectionModule);
    AlarmScreenInjector plus(AlarmScreenModule injectionModule);

    /**
     * Returns a second SnoreInjector type, from the snore2 package, separate from the app.di.snore
     * one returned by the plus overload that takes app.di.snore.SnoreModule.
     */
    app.di.snore2.SnoreInjector add(app.di.snore2.SnoreModule injectionModule);

    MiscInjector add(MiscModule module);
    TimeInjector plus(TimeModule module);
    RenleFenInjector plus(RenleFenModule module);
    /**
     * This returns SleepInjector, not RenleFenInjector, so the list screen gets a different
     * injector type from the RenleFenModule overload above.
     */
    SleepInjector plus(RenleFenListModule module);

    /**
     * Written in full because the simple names PlaylistModule and SleepModule are imported from
     * app.di.playlist and app.sleep.di2. These two overloads return listener types instead of
     * injectors.
     */
    PlaylistListener plus(app.playlist.di.PlaylistModule playlistModule);
    SleepListener plus(app.sleep.di.SleepModule module);


    /**
     * The sleep screens below use the modules of app.sleep.di2; the tracker screen above takes
     * app.sleep.di.SleepModule.
     */
    SleepCycleInjector plus(SleepListModule module);
    SleepDetailInjector plus(SleepModule module);
    /**
     * Fully qualified because the imported SnoreModule is the app.di.snore one; this module yields
     * a SnoreListInjector.
     */
    SnoreListInjector plus(app.sleep.di2.SnoreModule module);
    SnoreDetailInjector plus(SleepBaseModule module);
    WeekStatsInjector plus(WeekStatsModule module);

    TrendsViewInjector plus(TrendsModule module);

    Configurator plus(AdapterProvider adapterProvider);

    /**
     * The inject overloads are chosen by the static type of the argument. WeekDaysDialog and
     * SleepTimerDialogFragment get their own method names instead of inject.
     */
    void inject(TimePickerDialogFragment f);
    void inject(VolumeDialogFragment f);
    void inject(AlarmSoundPickerFragment f);
    void injectWeekDaysDialog(WeekDaysDialog f);
    void inject(MusicTrackFragment f);
    void inject(SoundPickerFragment f);
    void injectAlarmActionHandler(SleepTimerDialogFragment f);
}
