/*
 * Presents two interval settings, stored in TimerSettings as the locking-on-battery and
 * locking-on-power minute values, and steps them in ten-minute increments. attach renders both
 * stored values. Each increment or decrement reads the current value, computes the next one,
 * writes it back and then renders that same value, so the view shows exactly what was just
 * persisted. The value -10 is rendered with the localized never label instead of a formatted
 * duration.
 */
package app.settings.presenter;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.playlist.TimerSettings;
import e.f.a.util.TimeFormatter;
import com.cxinc.app.sxv3.R;

public final class DefaultIntervalPresenter extends IntervalPresenter {

    private final TimerSettings settings;
    private final TimeFormatter timeFormatter;
    /**
     * Resolved once from resources at construction and reused for every -10 value.
     */
    private final String neverLabel;

    public DefaultIntervalPresenter(@NonNull TimerSettings settings,
                                    @NonNull TimeFormatter timeFormatter,
                                    @NonNull Application context) {
        this.settings = settings;
        this.timeFormatter = timeFormatter;
        this.neverLabel = context.getString(R.string.settings_never);
    }

    /**
     * Chooses the label for the first row: -10 gives the never label, and any other value is
     * formatted as minutes by TimeFormatter. renderSecondInterval applies the same rule to the
     * second row.
     */
    private void renderFirstInterval(int value) {
        if (value == -10) {
            getView().showFirstInterval(neverLabel);
        } else {
            String durationLabel = timeFormatter.formatMinutes(value);
            getView().showFirstInterval(durationLabel);
        }
    }

    private void renderSecondInterval(int value) {
        if (value == -10) {
            getView().showSecondInterval(neverLabel);
        } else {
            String durationLabel = timeFormatter.formatMinutes(value);
            getView().showSecondInterval(durationLabel);
        }
    }

    @Override
    public void attach(@Nullable IntervalScreen view, @Nullable Object args,
                       @Nullable Bundle savedInstanceState) {
        super.attach(view, args, savedInstanceState);
        renderFirstInterval(settings.getLockingOnBattery());
        renderSecondInterval(settings.getLockingOnPower());
    }

    /**
     * Stepping down: -10 jumps to 60, values above 10 drop by 10, and 10 or less stay unchanged.
     * For example, 30 becomes 20 and 10 stays 10.
     */
    @Override
    public void decrementFirst() {
        int value = settings.getLockingOnBattery();
        if (value == -10) {
            value = 60;
        } else if (value > 10) {
            value -= 10;
        }
        settings.setLockingOnBattery(value);
        renderFirstInterval(value);
    }

    /**
     * Stepping up: values below 60 rise by 10, 60 or more wrap to -10, and -10 stays -10. For
     * example, 50 becomes 60, and then 60 becomes -10.
     */
    @Override
    public void incrementFirst() {
        int value = settings.getLockingOnBattery();
        if (value == -10) {
            value = -10;
        } else if (value < 60) {
            value += 10;
        } else {
            value = -10;
        }
        settings.setLockingOnBattery(value);
        renderFirstInterval(value);
    }

    /**
     * Same rules as decrementFirst, applied to the locking-on-power value.
     */
    @Override
    public void decrementSecond() {
        int value = settings.getLockingOnPower();
        if (value == -10) {
            value = 60;
        } else if (value > 10) {
            value -= 10;
        }
        settings.setLockingOnPower(value);
        renderSecondInterval(value);
    }

    /**
     * Same rules as incrementFirst, applied to the locking-on-power value.
     */
    @Override
    public void incrementSecond() {
        int value = settings.getLockingOnPower();
        if (value == -10) {
            value = -10;
        } else if (value < 60) {
            value += 10;
        } else {
            value = -10;
        }
        settings.setLockingOnPower(value);
        renderSecondInterval(value);
    }
}
