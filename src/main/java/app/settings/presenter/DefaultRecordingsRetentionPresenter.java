/*
 * Stores the chosen sleep recording retention in TimerSettings. For the three finite choices it
 * immediately passes a cutoff time to DeleteOldSnoresUseCase. The cutoff is derived from
 * TimeProvider's clock and the stored retention's value in days. Choosing FOREVER only stores the
 * setting. attach shows the stored retention when a view is given.
 */
package app.settings.presenter;

import app.playlist.TimerSettings;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.settings.domain.DeleteOldSnoresUseCase;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DefaultRecordingsRetentionPresenter extends RecordingsRetentionPresenter {

    private final TimerSettings settings;
    private final TimeProvider timeProvider;
    private final DeleteOldSnoresUseCase removeSnoreFilesUseCase;

    public DefaultRecordingsRetentionPresenter(@NonNull TimerSettings settings,
                                               @NonNull TimeProvider timeProvider,
                                               @NonNull DeleteOldSnoresUseCase removeSnoreFilesUseCase) {
        this.settings = settings;
        this.timeProvider = timeProvider;
        this.removeSnoreFilesUseCase = removeSnoreFilesUseCase;
    }

    /**
     * The cutoff is now minus retention.getValue() days. For example, if getValue() returns 30,
     * the cutoff is now minus 2,592,000,000 ms. The use case is subscribed on the RxJava io
     * scheduler without waiting, so the caller returns at once.
     */
    private void removeOldRecordings() {
        long now = timeProvider.currentTimeMillis();
        TimerSettings.SleepRecordingsRetention retention = settings.getKeepSleepRecordings();
        // 86400000 ms per day
        long deleteTime = now - retention.getValue() * 86400000L;
        removeSnoreFilesUseCase.executeWithParams(deleteTime).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    /**
     * Store first, then clean up: removeOldRecordings reads the retention back from settings, so
     * reversing these calls would use the previous choice.
     */
    @Override
    public void setOneNight() {
        settings.setKeepSleepRecordings(TimerSettings.SleepRecordingsRetention.ONE_NIGHT);
        removeOldRecordings();
    }

    /**
     * Unlike the other setters, this one does not call removeOldRecordings.
     */
    @Override
    public void setForever() {
        settings.setKeepSleepRecordings(TimerSettings.SleepRecordingsRetention.FOREVER);
    }

    @Override
    public void setThirtyNights() {
        settings.setKeepSleepRecordings(TimerSettings.SleepRecordingsRetention.THIRTY_NIGHTS);
        removeOldRecordings();
    }

    @Override
    public void setHundredNights() {
        settings.setKeepSleepRecordings(TimerSettings.SleepRecordingsRetention.ONE_HUNDRED_NIGHTS);
        removeOldRecordings();
    }

    @Override
    public void attach(@Nullable RecordingsRetentionScreen view, @Nullable Object args, @Nullable Bundle savedInstanceState) {
        super.attach(view, args, savedInstanceState);
        if (view != null) {
            view.showRetention(settings.getKeepSleepRecordings());
        }
    }
}
