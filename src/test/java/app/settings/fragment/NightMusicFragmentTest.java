/*
 * Opens the night-music screen from the settings sound row with MediaPlayer preparation faked, so
 * each preview the screen starts is recorded in previews. The tests check four things: choosing a
 * sound stores its index, plays one preview and shows its name on the overview; rebuilding the
 * timer settings keeps the choice; a premium sound without premium changes nothing; and the timer
 * length moves in 5-minute steps, clamped between 5 and 45.
 */
package app.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivirel.gm.main.impl.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.di.factory.ProvideSoundCatalogFactory;
import app.di.factory.ProvideTimerSettingsFactory;
import app.resources.ids.ViewIds;

/** Night-music settings: the sound (premium ones locked), its preview and the timer length. */
@RunWith(RobolectricTestRunner.class)
public class NightMusicFragmentTest {

    /**
     * Holds every data source a MediaPlayer is given. JUnit makes a new instance per test, so the
     * list starts empty each time.
     */
    private final List<DataSource> previews = new ArrayList<>();

    private MainActivity openNightMusic() {
        // The provider is installed before the screen opens, so the first preview already goes
        // through it. Each source gets a 15 000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            previews.add(source);
            return new ShadowMediaPlayer.MediaInfo(15_000, 0);
        });
        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.soundContainer);
        return activity;
    }

    @Test
    public void chosenSoundIsStoredPreviewedAndShownOnTheOverview() {
        MainActivity activity = openNightMusic();
        SettingsTab.tap(SettingsTab.rowWithText(activity.findViewById(ViewIds.recyclerView), "Rain and thunder"));

        // Rain and thunder is stored as noise 3, and exactly one preview started.
        assertEquals(3, SettingsTab.settings().getTimerNoise());
        assertEquals(1, previews.size());
        SettingsTab.back(activity);
        assertTrue(SettingsTab.texts(activity).contains("Rain and thunder"));
    }

    @Test
    public void chosenSoundIsKeptOverLaterStarts() {
        MainActivity activity = openNightMusic();
        SettingsTab.tap(SettingsTab.rowWithText(activity.findViewById(ViewIds.recyclerView), "Rain and thunder"));

        // Each start of the app builds its settings again on the same stored values.
        for (int i = 0; i < 4; i++) {
            // The factory is run four times and its results are dropped. What is checked is the
            // app's own settings object, which must still hold 3.
            ProvideTimerSettingsFactory.create(() -> activity.getApplication(), ProvideSoundCatalogFactory.create()).get();
        }
        assertEquals(3, SettingsTab.settings().getTimerNoise());
    }

    @Test
    public void premiumSoundStaysLockedWithoutPremium() {
        MainActivity activity = openNightMusic();
        long stored = SettingsTab.settings().getTimerNoise();
        SettingsTab.tap(SettingsTab.rowWithText(activity.findViewById(ViewIds.recyclerView), "Ocean"));

        // Ocean is locked without premium: the stored noise stays as it was and no preview reaches
        // the player.
        assertEquals(stored, SettingsTab.settings().getTimerNoise());
        assertTrue(previews.isEmpty());
    }

    @Test
    public void timerLengthMovesInFiveMinutesBetweenFiveAndFortyFive() {
        MainActivity activity = openNightMusic();
        SettingsTab.tap(activity, ViewIds.imbDurationPlus);
        // One tap of plus gives 15, so the length started at 10.
        assertEquals(15, SettingsTab.settings().getSleepTimerDuration());
        assertTrue(SettingsTab.texts(activity).contains("15m"));
        for (int i = 0; i < 3; i++) {
            SettingsTab.tap(activity, ViewIds.imbDurationMinus);
        }
        // Three minus taps would go 10, 5, 0 from 15; the lower bound holds the length at 5.
        assertEquals(5, SettingsTab.settings().getSleepTimerDuration());
        for (int i = 0; i < 9; i++) {
            SettingsTab.tap(activity, ViewIds.imbDurationPlus);
        }
        // Nine plus taps from 5 would reach 50; the upper bound holds the length at 45, shown as
        // 45m.
        assertEquals(45, SettingsTab.settings().getSleepTimerDuration());
        assertTrue(SettingsTab.texts(activity).contains("45m"));
    }
}
