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
import app.di.home.HomeAlarmScreenInjector;
import app.di.home.HomeAlarmScreenModule;
import app.di.home.HomeModule;
import app.di.misc.MiscInjector;
import app.di.misc.MiscModule;
import app.di.playlist.PlaylistInjector;
import app.di.playlist.PlaylistModule;
import app.playlist.di.PlaylistListener;
import app.di.playlistlistener.PlaylistListenerModule;
import app.di.reminder.ReminderInjector;
import app.di.reminder.ReminderModule;
import app.sleep.di2.SleepBaseModule;
import app.sleep.di2.SleepCycleInjector;
import app.sleep.di2.SleepDetailInjector;
import app.sleep.di2.SleepListModule;
import app.di.sleep.SleepModule;
import app.sleep.di2.SnoreDetailInjector;
import app.sleep.di2.SnoreListInjector;
import app.di.sleep.SnoreListModule;
import app.sleep.di2.WeekStatsInjector;
import app.sleep.di2.WeekStatsModule;
import app.sleep.di.SleepListener;
import app.di.sleeplistener.SleepListenerModule;
import app.di.renlefen.SleepInjector;
import app.di.renlefen.RenleFenInjector;
import app.di.renlefen.RenleFenListModule;
import app.di.renlefen.RenleFenModule;
import app.di.snore.SnoreInjector;
import app.di.snore.SnoreModule;
import app.di.snore2.Snore2Injector;
import app.di.snore2.Snore2Module;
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
    void injectGmHelpFragment(GmHelpFragment gmHelpFragment);
    /**
     * Inject methods fill an instance the caller already created. They return nothing and build
     * nothing.
     */
    void injectMainActivity(MainActivity activity);

    // DI with builders
    AlarmListInjector buildAlarmListInjector(HomeModule injectionModule);
    /**
     * Build methods take a module created by the caller and return a feature injector built around
     * it.
     */
    HomeAlarmScreenInjector buildHomeAlarmScreenInjector(HomeAlarmScreenModule injectionModule);
    ClockInjector buildClockInjector(ClockModule injectionModule);
    PlaylistInjector buildPlaylistInjector(PlaylistModule injectionModule);
    SnoreInjector buildSnoreInjector(SnoreModule injectionModule);
    ReminderInjector buildReminderInjector(ReminderModule injectionModule);
    AlarmScreenInjector buildAlarmScreenInjector(AlarmScreenModule injectionModule);

    Snore2Injector buildSnore2Injector(Snore2Module injectionModule);

    MiscInjector buildMiscInjector(MiscModule module);
    TimeInjector buildTimeInjector(TimeModule module);
    RenleFenInjector buildRenleFenInjector(RenleFenModule module);
    /**
     * This returns SleepInjector, not RenleFenInjector, so the list screen gets a different
     * injector type from buildRenleFenInjector above.
     */
    SleepInjector buildRenleFenListInjector(RenleFenListModule module);

    /**
     * These two return listener objects directly rather than injectors.
     */
    PlaylistListener buildPlaylistListener (PlaylistListenerModule playlistModule);
    SleepListener buildSleepListener (SleepListenerModule module);


    /**
     * The sleep screens below use modules from two packages, app.sleep.di2 and app.di.sleep.
     * SleepModule and SnoreListModule come from app.di.sleep, so the imports must keep the two
     * apart.
     */
    SleepCycleInjector buildSleepCycleInjector(SleepListModule module);
    SleepDetailInjector buildSleepDetailInjector(SleepModule module);
    SnoreListInjector buildSnoreListInjector(SnoreListModule module);
    SnoreDetailInjector buildSnoreDetailInjector(SleepBaseModule module);
    WeekStatsInjector buildWeekStatsInjector(WeekStatsModule module);

    TrendsViewInjector buildTrendsViewInjector(TrendsModule module);

    /**
     * The Configurator takes an AdapterProvider in place of a module.
     */
    Configurator buildConfigurator(AdapterProvider adapterProvider);

    /**
     * Each method takes one existing dialog fragment. Its parameter type, not the method name,
     * fixes which fragment it accepts.
     */
    void injectAlarmActionHandler(TimePickerDialogFragment f);
    void injectRingingScreenHandler(VolumeDialogFragment f);
    void injectSnoozeHandler(AlarmSoundPickerFragment f);
    void injectBootHandler(WeekDaysDialog f);
    void injectSleepModeHandler(MusicTrackFragment f);
    void injectReminderNotifier(SoundPickerFragment f);
    void injectSleepTimerDialogFragment(SleepTimerDialogFragment f);
}
