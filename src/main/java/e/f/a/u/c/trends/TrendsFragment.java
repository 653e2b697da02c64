/*
 * Shows sleep trends as a list under a row of four tabs and passes user actions to an injected
 * TrendsPresenter. Dependencies arrive through injectComponent, and createPresenter attaches the
 * presenter to this view. onViewCreated then builds the RecyclerView, its TrendsAdapter and the
 * tabs. Picking a tab, starting the fragment or changing the ad state all call selectTab on the
 * presenter, which answers through showTrends with data for the adapter. Views are looked up
 * through findCachedView, and its map is cleared in onDestroyView so a new view tree is searched
 * afresh.
 */
package e.f.a.u.c.trends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.fragment.presenter.PresenterFragment;
import com.brivirel.gm.common.view.SpacingItemDecoration;
import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.data.domain.entity.Trend;
import com.cxinc.app.sxv3.R;
import com.google.android.material.tabs.TabLayout;

import app.base.Analytics;
import e.f.a.e.extensions.ViewExtensionsKt;
import app.resources.ids.ViewIds;
import app.sleep.notes.DateRange;
import app.sleep.trends.adapter.ConfirmDialogFragment;
import app.sleep.trends.adapter.TrendsAdapter;
import app.trends.di.TrendsModule;
import app.trends.di.TrendsViewInjector;
import app.trends.presenter.TrendsPresenter;
import app.trends.presenter.TrendsView;
import e.f.a.util.TimeFormatter;

import javax.inject.Inject;

import kotlin.UninitializedPropertyAccessException;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class TrendsFragment extends PresenterFragment<TrendsPresenter>
    implements TrendsView, TrendsAdapter.TrendsActionListener, ConfirmDialogFragment.Callback {

  /**
   * These fields must be set before onViewCreated or any callback runs: the accessors below throw
   * UninitializedPropertyAccessException while the presenter is null.
   */
  @Inject public TrendsPresenter presenter;
  @Inject public TimeFormatter timeFormatter;
  @Inject public TimeProvider timeProvider;

  /**
   * Position of the last tab the user picked. It starts at 0 and is reapplied to the tab bar when
   * the view is rebuilt while this fragment instance survives.
   */
  private int selectedTab;

  /**
   * Created in onViewCreated and null before that, so showTrends skips the adapter update if data
   * arrives early.
   */
  private TrendsAdapter adapter;

  /**
   * Returns the injected presenter, or throws if injection has not happened yet; the tab listener
   * uses it to forward tab changes.
   */
  public final TrendsPresenter updateAdView() {
    if (presenter == null) {
      throw new UninitializedPropertyAccessException();
    }
    return presenter;
  }

  @NonNull
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with attachToRoot false because the fragment manager adds the returned root to the
    // container itself.
    return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_trends, container, false);
  }

  @Override
  public int getNavigationMode() {
    return 3;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The same RecyclerView is fetched several times; after the first call findCachedView serves
    // it from the map instead of searching the tree.
    RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    RecyclerView recyclerView1 = (RecyclerView) findCachedView(ViewIds.recyclerView);
    recyclerView1.setHasFixedSize(true);
    RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.recyclerView);
    recyclerView2.addItemDecoration(new SpacingItemDecoration(getActivity(), R.dimen.margin_x0_75));

    // The unlock state is read once here, so a later change is not seen by this adapter until the
    // view is recreated. Objects.requireNonNull throws NullPointerException if the presenter was
    // never injected.
    adapter = new TrendsAdapter(
            getContext(),
            timeProvider,
            timeFormatter, Objects.requireNonNull(presenter).isUnlocked(),
            this
    );

    RecyclerView recyclerView3 = (RecyclerView) findCachedView(ViewIds.recyclerView);
    recyclerView3.setAdapter(adapter);

    // The array must hold at least four titles, or tabTitles[3] throws
    // ArrayIndexOutOfBoundsException; positions 0 to 3 are what selectTab later receives.
    String[] tabTitles = getResources().getStringArray(R.array.trends_tab_titles);
    ((TabLayout) findCachedView(ViewIds.tabLayout)).addTab(((TabLayout) findCachedView(ViewIds.tabLayout)).newTab().setText(tabTitles[0]));
    ((TabLayout) findCachedView(ViewIds.tabLayout)).addTab(((TabLayout) findCachedView(ViewIds.tabLayout)).newTab().setText(tabTitles[1]));
    ((TabLayout) findCachedView(ViewIds.tabLayout)).addTab(((TabLayout) findCachedView(ViewIds.tabLayout)).newTab().setText(tabTitles[2]));
    ((TabLayout) findCachedView(ViewIds.tabLayout)).addTab(((TabLayout) findCachedView(ViewIds.tabLayout)).newTab().setText(tabTitles[3]));

    // Reapplies the previous choice before the listener is added, so this selection does not call
    // selectTab; onStart reports the selected position instead.
    TabLayout.Tab tab = ((TabLayout) findCachedView(ViewIds.tabLayout)).getTabAt(selectedTab);
    if (tab != null) {
      tab.select();
    }

    ((TabLayout) findCachedView(ViewIds.tabLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabReselected(TabLayout.Tab tab) {}

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Stores the position for onAdsEnabled and for a rebuilt view, then asks the presenter to
        // load that tab.
        if (tab != null) {
          selectedTab = tab.getPosition();
          updateAdView().selectTab(tab.getPosition());
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {}
    });
  }

  @Override
  public int getTitleRes() {
    return R.string.title_trends;
  }

  @Override
  public boolean hasToolbar() {
    return true;
  }

  @Override
  public TrendsPresenter createPresenter(Object component) {
    // Throws if the presenter was not injected; attach hands it this view, the DI component and
    // the fragment arguments.
    if (presenter == null) {
      throw new UninitializedPropertyAccessException();
    }
    presenter.attach(this, component, getArguments());
    TrendsPresenter currentPresenter = presenter;
    if (currentPresenter == null) {
      throw new UninitializedPropertyAccessException();
    }
    return currentPresenter;
  }

  @Override
  public void showTrends(
          int type,
          @NonNull List<Trend> data,
          @NonNull List<DateRange> days,
          @NonNull List<SleepNote> renleFen,
          int maxValue,
          boolean showAd,
          boolean showAverage,
          boolean premium
  ) {
    // The label is only shown here and never hidden when averages are off.
    if (showAverage) {
      TextView tvLabel1 = (TextView) findCachedView(ViewIds.tvLabel);
      ViewExtensionsKt.show(tvLabel1);
    }
    if (adapter != null) {
      adapter.updateData(type, data, days, renleFen, maxValue, showAd, showAverage, premium);
    }
    // For type 4 the label goes through setHidden with false, and onNotesChanged runs after the
    // adapter already holds the new data; this throws if the presenter was never injected.
    if (type == 4) {
      TextView tvLabel = (TextView) findCachedView(ViewIds.tvLabel);
      ViewExtensionsKt.setHidden(tvLabel, false, 1, null);
      if (presenter == null) {
        throw new UninitializedPropertyAccessException();
      }
      presenter.onNotesChanged();
    }
  }

  @Override
  public void onAdsEnabled(boolean enable) {
    // After the base class handles the change, the current tab is requested again using the stored
    // selectedTab, not the tab bar's state.
    super.onAdsEnabled(enable);
    TrendsPresenter currentPresenter = presenter;
    if (currentPresenter == null) {
      throw new UninitializedPropertyAccessException();
    }
    currentPresenter.selectTab(selectedTab);
  }

  @Override
  public void onConfirm() {
    if (presenter == null) {
      throw new UninitializedPropertyAccessException();
    }
    presenter.refresh();
  }

  @Override
  public void onOpenTrends() {
    Analytics.logEvent("Trends");
  }

  @Override
  public void onSetAlarm() {
    TrendsPresenter currentPresenter = presenter;
    if (currentPresenter == null) {
      throw new UninitializedPropertyAccessException();
    }
    currentPresenter.onSetAlarmClicked();
  }

  @Override
  public void onAddNote() {
    // The dialog is tagged with its simple class name and shown through the child fragment
    // manager.
    new ConfirmDialogFragment().show(getChildFragmentManager(), ConfirmDialogFragment.class.getSimpleName());
  }

  @NonNull
  @Override
  public Object createComponent() {
    // Extends the activity component with a TrendsModule; injectComponent casts the result to
    // TrendsViewInjector, so the returned object must implement it.
    return getActivityComponent().plus(new TrendsModule());
  }

  @Override
  public void injectComponent(@NonNull Object diComponent) {
    ((TrendsViewInjector) diComponent).inject(this);
  }

  /**
   * Drops every cached view reference, so after onDestroyView findCachedView searches the next
   * view tree instead of returning views from the old one.
   */
  public void applyBottomPadding() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    applyBottomPadding();
  }

  @Override
  public void onStart() {
    TrendsPresenter currentPresenter = presenter;
    if (currentPresenter == null) {
      throw new UninitializedPropertyAccessException();
    }
    // Needs the view to exist. If getView() is null, findCachedView returns null and
    // getSelectedTabPosition then throws NullPointerException.
    currentPresenter.selectTab(((TabLayout) findCachedView(ViewIds.tabLayout)).getSelectedTabPosition());
    super.onStart();
  }

  /**
   * Raw map from view id to View, created on first use by findCachedView.
   */
  private HashMap viewCache;

  public View findCachedView(int viewId) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }

    View view = (View) viewCache.get(viewId);
    // A null result from findViewById is also stored, but it reads as a miss, so an id missing
    // from the layout is searched again on every call.
    if (view == null) {
      View root = getView();
      // Before the view is created or after it is gone there is nothing to search, and nothing is
      // cached.
      if (root == null) {
        return null;
      }
      view = root.findViewById(viewId);
      viewCache.put(viewId, view);
    }

    return view;
  }
}
