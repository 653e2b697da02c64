/*
 * Presents the snore recordings of one sleep and plays them. attach reads the sleep id and end
 * time from the bundle, starts a query of that sleep's recordings and registers as the player's
 * listener. Each non-empty list goes to the view with the end time, and an empty one pops the
 * screen. Playback progress and completion go to the view, and on pause a yes or no rating event
 * is logged depending on whether a recording was played.
 */
package app.sleep.history;

import android.net.Uri;
import android.os.Bundle;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.data.domain.entity.SnoreRecording;

import sleep.tracker.event.RatingAnsweredEvent;
import app.ui.navigation.MainNavigator;
import app.premium.PremiumPrefs;
import app.stats.weekly.DeleteAllSleepSnoresUseCase;
import app.stats.weekly.DeleteSnoreUseCase;
import app.stats.weekly.GetSnoresUseCase;
import app.gm.sound.player.SoundPlayer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SleepSnoresPresenter extends SleepDetailPresenter implements SoundPlayer.PlayerListener {
    private final GetSnoresUseCase getSnoresUseCase;
    private final DeleteSnoreUseCase deleteSnoreUseCase;
    private final DeleteAllSleepSnoresUseCase deleteAllSleepSnoresUseCase;
    private final SoundPlayer player;
    private final Scheduler mainScheduler;
    private final MainNavigator navigator;
    private final PremiumPrefs inAppPrefs;

    /**
     * Set by openLink and never cleared here; onPause uses it to choose between the yes and no
     * events.
     */
    private boolean fileSaved;
    /**
     * Size of the last non-empty list; while it is 0, onPause logs nothing.
     */
    private int snoreCount;
    /**
     * -1 means the bundle held no id, and loadSnores then skips the query.
     */
    private long sleepId = -1;
    /**
     * Passed to the view with each list; stays -1 when the bundle lacks it.
     */
    private long sleepEndTime = -1;


    public SleepSnoresPresenter(GetSnoresUseCase getSnoresUseCase, DeleteSnoreUseCase deleteSnoreUseCase, DeleteAllSleepSnoresUseCase deleteAllSleepSnoresUseCase, SoundPlayer player, Scheduler mainScheduler, MainNavigator navigator, PremiumPrefs inAppPrefs) {
        this.getSnoresUseCase = getSnoresUseCase;
        this.deleteSnoreUseCase = deleteSnoreUseCase;
        this.deleteAllSleepSnoresUseCase = deleteAllSleepSnoresUseCase;
        this.player = player;
        this.mainScheduler = mainScheduler;
        this.navigator = navigator;
        this.inAppPrefs = inAppPrefs;
    }

    @Override
    public void onCompleted() {
        getView().showEmpty();
    }

    @Override
    public void loadSleep(long sleepId) {
        addUntilDestroy(deleteSnoreUseCase.executeWithParams(sleepId)
                .subscribeOn(Schedulers.io())
                .observeOn(mainScheduler)
                .subscribe());
    }

    @Override
    public void onProgress(long progress, long duration) {
        // Float division gives the fraction played: progress 30 of duration 120 gives 0.25. A zero
        // duration yields NaN or infinity rather than an exception.
        final float v = (float) progress / (float) duration;
        getView().showProgress(v);
    }

    @Override
    public void openLink(Uri uriFile) {
        fileSaved = true;
        player.stop();
        player.load(uriFile);
        player.start();
    }

    @Override
    public void attach(SleepDetailView view, Object intentData, Bundle bundle) {
        super.attach(view, intentData, bundle);
        // A null bundle keeps both defaults at -1, so nothing is loaded.
        if (bundle != null) {
            sleepId = bundle.getLong("sleep_id", -1);
            sleepEndTime = bundle.getLong("sleep_end_time", -1);
        }
        // The bundle must be read before this call, since loadSnores checks sleepId.
        loadSnores();
        player.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        player.release();
    }

    @Override
    public void detach() {
        super.detach();
        // Removing the listener stops progress and completion callbacks from reaching a detached
        // view.
        player.removeListener(this);
        player.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The event is logged only once at least one recording has been listed.
        if (snoreCount > 0) {
            BrivirelSdk.logEvent(
                    fileSaved ? RatingAnsweredEvent.FACTORY.ofYes()
                            : RatingAnsweredEvent.FACTORY.ofNo()
            );
        }
    }

    @Override
    public boolean isEditable() {
        return inAppPrefs.isPremium();
    }

    @Override
    public void share() {
        if (sleepId >= 0) {
            addUntilDestroy(deleteAllSleepSnoresUseCase.executeWithParams(sleepId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainScheduler)
                    .subscribe());
        }
    }

    @Override
    public void delete() {
        player.stop();
    }

    private void loadSnores() {
        if (sleepId >= 0) {
            // The subscription lives until destroy, so later emissions of the live query still
            // reach the view; bursts within 10 ms collapse to the last list.
            addUntilDestroy(getSnoresUseCase.executeWithParams(sleepId)
                    .debounce(10, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainScheduler)
                    .subscribe(new Consumer<List<SnoreRecording>>() {
                        @Override
                        public void accept(List<SnoreRecording> snoreRecordings) {
                            // Nothing left to show for this sleep, so leave the screen
                            if (snoreRecordings.isEmpty()) {
                                navigator.popBackStack();
                            } else {
                                snoreCount = snoreRecordings.size();
                                getView().showCycles(snoreRecordings, sleepEndTime);
                            }
                        }
                    }));
        }
    }
}
