/*
 * Drives the settings screen from TimerSettings, permission checks and premium state. attach calls
 * updateView, which pushes every value to the screen and then starts an asynchronous size
 * calculation whose formatted result arrives later on the main thread. Each toggle handler writes
 * one setting, and some read back the stored value or a permission before updating the view. The
 * active flag is true from construction, gates navigation in attachFragment and reloadSettings,
 * and is changed by setVibrationEnabled.
 */
package app.settings.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.core.ui.timer.settings.SleepTimerType;

import sleep.tracker.event.NightMusicStatusChangedEvent;
import app.premium.PremiumPrefs;
import app.playlist.TimerSettings;
import app.ui.navigation.MainNavigator;
import app.sound.SoundCatalog;
import e.f.a.util.PermissionHelper;
import e.f.a.util.TimeFormatter;
import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import com.brivirel.gm.settings.domain.SnoreFilesSizeUseCase;
import com.cxinc.app.sxv3.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.DecimalFormat;

public final class SettingsPresenter2 extends SettingsPresenter {

    private final TimerSettings settings;
    private final SoundCatalog builtInSounds;
    private final TimeFormatter timeFormatter;
    private final PermissionHelper permissionUtil;
    private final SnoreFilesSizeUseCase calculateSnoresFilesSizeUseCase;
    private final MainNavigator navigator;
    private final PremiumPrefs inAppPrefs;
    private final Context context;

    /**
     * Starts at 1002; updateView replaces it with 1001 or 1002 depending on record-audio
     * permission, and getThemeMode returns it.
     */
    private int requestCode;
    private boolean active;
    /**
     * Formats with two fixed decimals; a DecimalFormat built from a pattern uses the default
     * locale's symbols, so the separator may be a comma.
     */
    private final DecimalFormat sizeFormat = new DecimalFormat("0.00");

    public SettingsPresenter2(@NotNull TimerSettings settings, @NotNull SoundCatalog builtInSounds, @NotNull TimeFormatter timeFormatter, @NotNull PermissionHelper permissionUtil, @NotNull SnoreFilesSizeUseCase calculateSnoresFilesSizeUseCase, @NotNull MainNavigator navigator, @NotNull PremiumPrefs inAppPrefs, @NotNull Context context) {
        super();

        this.settings = settings;
        this.builtInSounds = builtInSounds;
        this.timeFormatter = timeFormatter;
        this.permissionUtil = permissionUtil;
        this.calculateSnoresFilesSizeUseCase = calculateSnoresFilesSizeUseCase;
        this.navigator = navigator;
        this.inAppPrefs = inAppPrefs;
        this.context = context;
        this.requestCode = 1002;
        this.active = true;
    }

    private final void updateSnoreSize() {
        calculateSnoresFilesSizeUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public final void accept(Long size) {
                        // The Long is divided by 1024 and labelled Kb, and it is divided again
                        // into Mb only when the result is above 1024. For example, 3,145,728 gives
                        // 3072 and then 3.00 Mb, while exactly 1,048,576 stays at 1024.00 Kb.
                        double snoresSize = (double) size / 1024d;
                        String suffix = "Kb";
                        if (snoresSize > 1024) {
                            suffix = "Mb";
                            snoresSize /= 1024d;
                        }

                        String formatted = sizeFormat.format(snoresSize);

                        String result = new StringBuilder().append(formatted).append(" ").append(suffix).toString();

                        // The formatted size goes to showTitle, and each call to updateSnoreSize
                        // starts a new subscription.
                        SettingsPresenter2.this.getView().showTitle(result);
                    }
                }).subscribe();
    }

    @Override
    public void attachFragment(@NotNull Fragment fragment) {
        // Navigation is skipped entirely while active is false.
        if (isActive()) {
            navigator.showFragment(fragment);
        }
    }

    protected void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void attach(SettingsScreen view, @Nullable Object params, @Nullable Bundle savedInstanceState) {
        super.attach(view, params, savedInstanceState);
        // updateView runs after super.attach, so every getView() call inside it comes after the
        // view has been handed to the base class.
        updateView();
    }

    @Override
    public void setNotificationsEnabled(boolean isChecked) {
        BrivirelSdk.logEvent(new NightMusicStatusChangedEvent(isChecked));
        settings.setTimerActive(isChecked);
        // The view shows the value read back from settings rather than the argument.
        getView().setOptionEnabled(settings.isTimerActive());
        String noiseTitle;
        // The noise title is resolved only for the Noise timer type and is null otherwise;
        // updateView computes it the same way.
        if (settings.getSleepTimerType() == SleepTimerType.Noise) {
            noiseTitle = SleepFactorItem.resolveName(builtInSounds.getNoiseTracks().get(settings.getTimerNoise()), context);
        } else {
            noiseTitle = null;
        }
        getView().showItemValue(settings.getSleepTimerType(), noiseTitle);
    }

    @Override
    public void setVibrationEnabled(boolean isChecked) {
        active = isChecked;
    }

    @Override
    public void setSnoreDetectionEnabled(boolean isChecked) {
        settings.setSleepRecordingsActive(isChecked);
    }

    @Override
    public void setSmartWakeEnabled(boolean isChecked) {
        settings.setWeatherActive(isChecked);
        // The option shows as checked only when location permission is granted and the weather
        // flag is set, so enabling it without permission still leaves it unchecked.
        getView().setCheckedState(permissionUtil.isLocationGranted() && settings.isWeatherActive());
    }

    @Override
    public boolean isBackHandled() {
        // Always reports the back press as handled after switching to the settings tab.
        navigator.openSettingsTab();
        return true;
    }

    @Override
    public void setSoundEnabled(boolean isChecked) {
        settings.setShowTutorial(isChecked);
    }

    @Override
    public int getThemeMode() {
        return requestCode;
    }

    @Override
    public boolean isReminderEnabled() {
        return settings.consumeFirstLocationPermission();
    }

    @Override
    public boolean isSnoreDetectionOn() {
        return inAppPrefs.isPremium();
    }

    @Override
    public void reloadSettings() {
        if (isActive()) {
            navigator.openSleepTab();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void updateView() {
        // This is set first so the showCount call just below reads the fresh value through
        // getThemeMode.
        setRequestCode(permissionUtil.hasRecordAudioPermission() ? 1001 : 1002);

        getView().showCount(getThemeMode());

        getView().showValue(timeFormatter.formatMinutes(settings.getSleepGoal()));

        int currentRange = settings.getAlarmRange();
        // A range of 0 shows the alarm-off string instead of a formatted duration.
        if (currentRange == 0) {
            getView().showSubtitle(App.Companion.getInstance().getString(R.string.alarm_indicator_off));
        } else {
            getView().showSubtitle(timeFormatter.formatMinutes(currentRange));
        }

        getView().setOptionEnabled(settings.isTimerActive());

        getView().setAlertVisible((settings.isSleepRecordingsActive()));

        getView().setSwitchOn(settings.isShowTutorial());

        String noiseTitle;
        if (settings.getSleepTimerType() == SleepTimerType.Noise) {
            noiseTitle = SleepFactorItem.resolveName(builtInSounds.getNoiseTracks().get(settings.getTimerNoise()), context);
        } else {
            noiseTitle = null;
        }
        getView().showItemValue(settings.getSleepTimerType(), noiseTitle);

        getView().setCheckedState(permissionUtil.isLocationGranted() && settings.isWeatherActive());

        // This is the last step; the size appears later, when the calculation emits.
        updateSnoreSize();
    }


}
