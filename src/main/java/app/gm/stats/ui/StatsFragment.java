/*
 * Shows weekly sleep statistics in a RecyclerView and routes day taps to a per-night screen.
 * Dependency injection fills the public fields before use. The injected presenter is attached to
 * this view and pushes week data through showSnores into a WeekStatsAdapter created in
 * onViewCreated. A native ad manager receives the list and adapter and follows the fragment's
 * start, stop and destroy-view callbacks. Views are found through a small id-keyed cache that is
 * cleared when the view is destroyed.
 */
package app.gm.stats.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.ad.NativeAdManager;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.fragment.presenter.PresenterFragment;
import com.brivirel.gm.common.view.SpaceItemDecoration;
import com.brivirel.gm.data.domain.entity.DaySummary;
import com.brivirel.gm.data.domain.entity.SleepDay;
import com.brivirel.gm.data.domain.entity.SleepPeriod;
import com.cxinc.app.sxv3.R;
import app.sleep.di2.WeekStatsInjector;
import app.sleep.di2.WeekStatsModule;
import app.sleep.history.BaseSnoresPresenter;
import app.sleep.history.SnoresView;
import app.bratador.WeekStatsAdapter;
import com.brivirel.gm.main.impl.EventTracker;
import app.ui.navigation.MainNavigator;
import app.resources.ids.ViewIds;
import e.f.a.util.TimeFormatter;
import sleep.tracker.event.NightStatsViewedEvent;

import java.util.HashMap;
import java.util.List;

public final class StatsFragment extends PresenterFragment<BaseSnoresPresenter> implements SnoresView, WeekStatsAdapter.WeekClickListener {
    
    public TimeProvider timeProvider;
    
    public MainNavigator navigator;
    
    public NativeAdManager nativeAdManager;
    
    public TimeFormatter timeFormatter;
    
    private WeekStatsAdapter statsAdapter;
    
    public BaseSnoresPresenter presenter;
    
    /**
     * Maps ids to Views and is filled lazily by findViewCached; it must be emptied when the view
     * hierarchy goes away, or later lookups would return views of the destroyed layout.
     */
    private HashMap viewCache;
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public View onCreateView(@org.jetbrains.annotations.NotNull()
    LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    ViewGroup container, @org.jetbrains.annotations.Nullable()
    Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stats, container, false);
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        nativeAdManager.onDestroy();
        // With the adapter dropped, showSnores ignores data that arrives while there is no view.
        statsAdapter = null;
        // Clears the view cache so the next onViewCreated looks views up in the new layout.
        applyBottomPadding();
    }
    
    @java.lang.Override()
    public void onStart() {
        super.onStart();
        nativeAdManager.onStart();
    }
    
    @java.lang.Override()
    public void onStop() {
        super.onStop();
        nativeAdManager.onStop();
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    View view, @org.jetbrains.annotations.Nullable()
    Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only this first lookup calls findViewById; the later rvStats lookups in this method hit
        // the cache.
        RecyclerView rvStats = (RecyclerView) findViewCached(ViewIds.rvStats);
        FragmentActivity activity = getActivity();
        rvStats.setLayoutManager(new LinearLayoutManager(activity));
        ((RecyclerView) findViewCached(ViewIds.rvStats)).setHasFixedSize(true);
        RecyclerView statsList = (RecyclerView) findViewCached(ViewIds.rvStats);
        FragmentActivity decorationActivity = getActivity();
        statsList.addItemDecoration(new SpaceItemDecoration(decorationActivity, com.cxinc.app.sxv3.R.dimen.stats_item_space));
        // The fragment is the click listener, so day taps arrive in onDayClick; the adapter is
        // handed to the ad manager rather than set on the list here.
        statsAdapter = new WeekStatsAdapter(this, timeFormatter, timeProvider);
        nativeAdManager.attach((RecyclerView) findViewCached(ViewIds.rvStats), statsAdapter, getActivity());
    }
    
    public StatsFragment() {
        super();
    }
    
    @java.lang.Override()
    public void injectComponent(@org.jetbrains.annotations.NotNull()
    java.lang.Object diComponent) {
        ((WeekStatsInjector) diComponent).inject(this);
    }
    
    @java.lang.Override()
    public java.lang.Object createComponent() {
        // Builds a subcomponent of the activity component with WeekStatsModule; injectComponent
        // then expects it to be a WeekStatsInjector and fails with ClassCastException otherwise.
        return getActivityComponent().plus(new WeekStatsModule());
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public BaseSnoresPresenter createPresenter(@org.jetbrains.annotations.Nullable()
    java.lang.Object component) {
        // Relies on the presenter field having been injected already; it is attached with this
        // view and the fragment arguments and returned as is.
        presenter.attach(this, component, getArguments());
        return presenter;
    }
    
    @java.lang.Override()
    public void onDayClick(@org.jetbrains.annotations.NotNull()
    SleepDay day) {
        // The summary and the day's sleeps go to the night screen. Both events are logged before
        // navigating.
        DaySummary summary = day.toSummary();
        SleepStatsFragment nightStats = SleepStatsFragment.Companion.newInstanceForDay(summary, day.getSessions());
        BrivirelSdk.logEvent(NightStatsViewedEvent.FACTORY.ofWeekStats());
        new EventTracker(false).trackEvent("Night Stats Selected");
        navigator.showFragment(nightStats);
    }
    
    /**
     * Week taps are ignored.
     */
    @java.lang.Override()
    public void onWeekClick(@org.jetbrains.annotations.NotNull()
    SleepPeriod week, int position) {
    }
    
    @java.lang.Override()
    public void showSnores(@org.jetbrains.annotations.NotNull()
    java.util.List<? extends SleepPeriod> weekStats) {
        WeekStatsAdapter statsAdapter = this.statsAdapter;
        if (statsAdapter != null) {
            statsAdapter.setWeeks(weekStats);
        }
    }
    
    public void applyBottomPadding() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
    
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // Ids are boxed to Integer keys. A lookup that found no view stores null, which the next
        // call treats as a miss and searches again.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before the view exists or after it is gone, nothing is cached and callers get
                // null.
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
