/*
 * Loads one sleep record by id and, once it is final, either embeds its statistics screen or
 * returns to the main screen. The use case runs on the io scheduler and delivers results on the
 * main thread. The subscription field marks that loading has started and is disposed when the view
 * goes away or the record reaches a final state. The record itself is kept in sleep across view
 * recreation.
 */
package app.gm.stats.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivirel.gm.common.fragment.core.BaseFragment;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepStatus;
import com.cxinc.app.sxv3.R;
import app.ui.navigation.MainNavigator;
import app.sleep.di2.SleepBaseModule;
import app.sleep.di2.SnoreDetailInjector;
import app.stats.weekly.GetSleepsWithNotesUseCase;
import e.f.a.util.Holder;
import app.util.log.Logger;
import app.transition.TransitionHelper;

public class SleepDetailFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate; 0 if the key is absent.
     */
    private long sleepId;
    private SleepRecord sleep;
    private io.reactivex.disposables.Disposable subscription;

    private Unbinder unbinder;
     MainNavigator sleepManager;
     GetSleepsWithNotesUseCase presenter;

    static void logUnsubscribed() {
        Logger.debug("Unsubscribed");
    }

    /**
     * The only place the sleepId argument is set; onCreate reads getArguments() without a null
     * check, so an instance built without it throws there.
     */
    public static SleepDetailFragment newInstance(long sleepId) {
        Bundle args = new Bundle();
        args.putLong("sleepId", sleepId);
        SleepDetailFragment fragment = new SleepDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.sleepId = this.getArguments().getLong("sleepId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    		return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_sleep_detail, container, false);
    }

    /**
     * Always reports back as handled, so the base class never processes back on this screen.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Bound before super, and released through the unbinder in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, bundle);
        // Starts loading on first display. When the view is recreated with a sleep already known,
        // the result is shown again and unfinished loading resumes.
        if (this.sleep == null) {
            this.updateAdView();
        } else {
            this.registerWithMainActivity();
            this.updateAdView();
        }
    }

    /**
     * Subscribes only when no subscription is held and no child fragment sits in R.id.fragment
     * yet. An added stats screen, or a held subscription, even a disposed one, prevents a new
     * load.
     */
    private void updateAdView() {
        if (this.subscription == null) {
            FragmentManager fragmentManager = this.getChildFragmentManager();

            if (fragmentManager.findFragmentById(R.id.fragment) == null) {
                this.subscription = this.presenter.executeWithParams(this.sleepId).doFinally(RunAction.INSTANCE).
                        subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                        observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                        subscribe(new ResultConsumer(this), new ErrorConsumer(this));
            }
        }
    }

    /**
     * Routes by the record's status. A missing or rejected record opens the main screen. A
     * completed one adds the statistics fragment for sleepId once, with a layout transition. Any
     * other status leaves the screen unchanged.
     */
    private void registerWithMainActivity() {
        if (this.sleep != null && this.sleep.getStatus() != SleepStatus.REJECTED) {
            if (this.sleep.getStatus() == SleepStatus.COMPLETED && this.getChildFragmentManager().findFragmentById(R.id.fragment) == null) {
                TransitionHelper.beginTransition((ViewGroup)this.getView());
                FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
                        transaction.add(R.id.fragment, SleepStatsFragment.Companion.newInstanceForSleep(this.sleepId,0));
                transaction.commit();
            }
        } else {
            this.sleepManager.openMainScreen();
        }
    }

    @Override
    public boolean isMainScreen() {
        return false;
    }

    @Override
    public void injectComponent(Object diComponent) {
        ((SnoreDetailInjector)diComponent).inject(this);
    }

    @Override
    public Object createComponent() {
        return (this.getActivityComponent().plus(new SleepBaseModule()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is cleared only for a subscription still running, so updateAdView subscribes
        // again when the view is recreated.
        io.reactivex.disposables.Disposable subscription = this.subscription;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            this.subscription = null;
        }
        unbinder.unbind();
    }

    /**
     * The holder may carry null. A null, completed or rejected record ends loading: routing
     * happens first, then the subscription is disposed. Other statuses keep the subscription alive
     * so later values still arrive.
     */
    public void onSleepLoaded( Holder holder) {
        this.sleep = (SleepRecord) holder.getValue();
        Object[] objArray= new Object[1];
        objArray[0]= this.sleep == null ? "null" : this.sleep.getStatus().name();
        Logger.debug("sleep state = %s", objArray);

        if (this.sleep == null || this.sleep.getStatus() == SleepStatus.COMPLETED || this.sleep.getStatus() == SleepStatus.REJECTED) {
            this.registerWithMainActivity();
            this.subscription.dispose();
        }

    }

    /**
     * Logs the error and routes with whatever record is already held; if none was loaded, this
     * opens the main screen.
     */
    public void onSleepLoadError(Throwable error) {
        String message = error.getMessage();
        Logger.error(error, message);
        this.registerWithMainActivity();
    }
}
