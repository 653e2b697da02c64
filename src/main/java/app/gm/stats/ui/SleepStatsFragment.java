/*
 * Shows detailed sleep statistics in a RecyclerView driven by SleepHistoryPresenter: the presenter
 * is attached with the fragment's arguments and pushes results back through showSleepHistory and
 * showSleepCycles, which hand records, cycles and snores to SleepStatsAdapter. The arguments come
 * from Factory, holding either one sleep id or a day summary with a list of record ids, plus a
 * shownAfter mode. shownAfter steers much of the behaviour: 0 adds an OK menu, another navigation
 * mode, interstitials on load and a session reset when leaving; 1 shows the adapter banner; 2
 * makes it a non-main screen that scrolls to located items. Adapter clicks come back through
 * SleepStatsListener and lead to delete dialogs, presenter navigation or the microphone permission
 * flow.
 */
package app.gm.stats.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Analytics;
import app.sleep.di2.SleepCycleInjector;
import app.sleep.di2.SleepListModule;
import app.sleep.history.SleepHistoryPresenter;
import app.sleep.history.SleepHistoryState;
import app.sleep.history.SleepHistoryView;
import app.bratador.SleepStatsAdapter;
import sleep.tracker.SleepSession;
import e.f.a.util.PermissionHelper;
import e.f.a.util.TimeFormatter;
import app.resources.ids.ViewIds;

import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.fragment.MessageDialogFragment;
import com.brivirel.gm.common.fragment.presenter.PresenterFragment;
import com.brivirel.gm.common.view.SpacingItemDecoration;
import com.brivirel.gm.data.domain.entity.DaySummary;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.cxinc.app.sxv3.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class SleepStatsFragment extends PresenterFragment<SleepHistoryPresenter> implements SleepHistoryView, SleepStatsAdapter.SleepStatsListener, DeleteSleepDialog.Listener, MessageDialogFragment.DialogClickListener {
    /**
     * Fragments should be built through this factory so that onCreate finds the argument keys it
     * reads.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Filled by injection; every read in this class throws UninitializedPropertyAccessException if
     * it is still null, rather than skipping the call.
     */
    public SleepHistoryPresenter presenter;
    public TimeFormatter timeFormatter;
    /**
     * Reset only when leaving in mode 0 with at least one known sleep id; see updateAdView.
     */
    public SleepSession sleepStatsCollector;
    public PermissionHelper permissionUtil;
    /**
     * Created in onViewCreated; every use null-checks it, so presenter or permission callbacks
     * that arrive before the view exists change nothing on screen.
     */
    private SleepStatsAdapter adapter;
    private DaySummary daySummary;
    /**
     * Ids of the sleeps shown. They are set from the arguments in onCreate and replaced by
     * showSleepCycles.
     */
    private long[] sleepIds;
    private HashMap viewCache;
    /**
     * Display mode from the "shown_after" argument; this class tests 0, 1 and 2, and it stays 1
     * when the bundle or the key is absent.
     */
    private int shownAfter = 1;

    public static final class Factory {
        private Factory() {
        }

        /**
         * Single-sleep variant; any id other than -1 makes onCreate build a one-element id array
         * and ignore any id list.
         */
        public final SleepStatsFragment newInstanceForSleep(long sleepId, int shownAfter) {
            Bundle bundle = new Bundle();
            bundle.putLong("sleepId", sleepId);
            bundle.putInt("shown_after", shownAfter);
            SleepStatsFragment fragment = new SleepStatsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Day variant; it stores no "shown_after", so the fragment runs in mode 1.
         */
        public final SleepStatsFragment newInstanceForDay(DaySummary day, List<? extends SleepRecord> records) {
            Intrinsics.checkParameterIsNotNull(day, "day");
            Bundle bundle = new Bundle();
            bundle.putParcelable("day", day);
            // A null or empty list stores no "sleepIdList", so sleepIds stays null; three records
            // with ids 5, 8 and 9 give the array [5, 8, 9] in list order.
            if (records != null && (!records.isEmpty())) {
                long[] sleepIds = new long[records.size()];
                int size = records.size();
                for (int i = 0; i < size; i++) {
                    sleepIds[i] = records.get(i).getRecordId();
                }
                bundle.putLongArray("sleepIdList", sleepIds);
            }
            SleepStatsFragment fragment = new SleepStatsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Called only on mode 0 exit paths, back and OK. The session is reset only when at least one
     * sleep id is known, while the closing interstitial is requested every time.
     */
    private final void updateAdView() {
        long[] ids = this.sleepIds;
        if (ids != null && this.shownAfter == 0 && ids.length > 0) {
            SleepSession sleepSession = this.sleepStatsCollector;
            if (sleepSession == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sleepStatsCollector");
                throw null;
            }
            sleepSession.reset();
        }
        this.adManager.getInterstitialController().showInterstitial("Stats After Sleep Closed");
    }

    @Override
    public void onAdsEnabled(boolean switchOn) {
        // The adapter's recording flag is set to the inverse of the ads switch; onResume sets the
        // same flag from isPromoEnabled, so whichever runs last wins.
        super.onAdsEnabled(switchOn);
        SleepStatsAdapter sleepStatsAdapter = this.adapter;
        if (sleepStatsAdapter != null) {
            sleepStatsAdapter.setRecordingAllowed(!switchOn);
        }
    }

    @Override
    public void showSleepHistory(SleepHistoryState data, boolean hasGQ) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        List<SleepRecord> days = data.getDays();
        // A null day list leaves the adapter untouched and shows no interstitial.
        if (days != null) {
            SleepStatsAdapter sleepStatsAdapter = this.adapter;
            if (sleepStatsAdapter != null) {
                sleepStatsAdapter.setSleeps(days, data.getCycles(), data.getSnores(), hasGQ);
            }
            // In mode 0 the first record picks the interstitial placement: GREAT quality uses the
            // good-quality name and anything else the plain one; an empty list shows none.
            if (this.shownAfter == 0 && (!days.isEmpty())) {
                if (days.get(0).getQuality() == SleepQuality.GREAT) {
                    this.adManager.getInterstitialController().showInterstitial("GQ Sleep Done");
                } else {
                    this.adManager.getInterstitialController().showInterstitial("Sleep Done");
                }
            }
        }
    }

    @Override
    public void showSleepCycles(SleepHistoryState data, long[] sleepIds, boolean premium) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The ids the presenter resolved are also written into the arguments, so a recreated
        // fragment reads them back in onCreate as "sleepIdList", unless a single "sleepId"
        // argument is present, which onCreate prefers.
        this.sleepIds = sleepIds;
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putLongArray("sleepIdList", sleepIds);
        }
        List<SleepRecord> days = data.getDays();
        if (days != null) {
            SleepStatsAdapter sleepStatsAdapter = this.adapter;
            if (sleepStatsAdapter != null) {
                sleepStatsAdapter.setSleeps(days, data.getCycles(), data.getSnores(), premium);
            }
        }
    }

    @Override
    public void onDeleteAlarm(long sleepId) {
        SleepHistoryPresenter sleepHistoryPresenter = this.presenter;
        if (sleepHistoryPresenter != null) {
            sleepHistoryPresenter.deleteSleep(sleepId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onDialogClick(int requestCode, DialogInterface dialog, int which) {
        // -2 is the negative ("settings") button: open the app's system settings page
        if (which != -2) {
            return;
        }
        // Builds an app-details settings intent for this package; the package name comes from the
        // activity and is null if the fragment is detached.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Activity activity = getActivity();
        intent.setData(Uri.fromParts("package", activity != null ? activity.getPackageName() : null, null));
        Context context = getContext();
        // A detached fragment has no context to start the activity from, so the click is ignored.
        // requestCode is not checked, so any dialog routed here reacts the same way.
        if (context == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onDeleteClick(SleepRecord sleep, int position, int tag) {
        Intrinsics.checkParameterIsNotNull(sleep, "sleep");
        // The child manager makes this fragment the dialog's parent, which is how onDeleteAlarm
        // gets called back.
        DeleteSleepDialog.showForAlarm(getChildFragmentManager(), sleep.getRecordId());
    }

    @Override
    public void onAddSleepNoteClick() {
        // Only records an analytics event; no screen is opened and no state changes.
        Analytics.logEvent("RenleFen");
    }

    @Override
    public void onSleepNoteClick(SleepRecord sleep) {
        Intrinsics.checkParameterIsNotNull(sleep, "sleep");
        SleepHistoryPresenter sleepHistoryPresenter = this.presenter;
        if (sleepHistoryPresenter != null) {
            sleepHistoryPresenter.openSleepDetail(sleep.getRecordId());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onRecordingsClick(SleepRecord sleep) {
        Intrinsics.checkParameterIsNotNull(sleep, "sleep");
        SleepHistoryPresenter sleepHistoryPresenter = this.presenter;
        if (sleepHistoryPresenter != null) {
            // The record's end time goes to the presenter together with its id.
            sleepHistoryPresenter.openSleepCycle(sleep.getRecordId(), sleep.getEndTime());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void onAllowRecordingClick() {
        PermissionHelper permissionHelper = this.permissionUtil;
        if (permissionHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionUtil");
            throw null;
        } else if (permissionHelper.shouldShowRecordAudioRationale(getActivity())) {
            requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 7010);
        } else {
            MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder();
            builder.setMessageRes(R.string.no_microphone_access_desc);
            builder.setPositiveButton(R.string.ok);
            builder.setNegativeButton(R.string.settings_btn);
            builder.setHandleClick(true);
            builder.setCancelable2(false);
            builder.build().showMessageDialog(getChildFragmentManager());
        }
    }

    @Override
    public Object createComponent() {
        return getActivityComponent().plus(new SleepListModule());
    }

    @Override
    public SleepHistoryPresenter createPresenter(Object component) {
        // The injected presenter is reused rather than created here. It is attached to this view
        // with the component and the arguments, which is how the keys written by Factory reach it.
        SleepHistoryPresenter sleepHistoryPresenter = this.presenter;
        if (sleepHistoryPresenter != null) {
            sleepHistoryPresenter.attach(this, component, getArguments());
            SleepHistoryPresenter sleepHistoryPresenter2 = this.presenter;
            if (sleepHistoryPresenter2 != null) {
                return sleepHistoryPresenter2;
            }
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void injectComponent(Object diComponent) {
        Intrinsics.checkParameterIsNotNull(diComponent, "diComponent");
        ((SleepCycleInjector) diComponent).inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper permissionHelper = this.permissionUtil;
        if (permissionHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionUtil");
            throw null;
        } else if (permissionHelper.isGrantedResult(grantResults)) {
            SleepStatsAdapter sleepStatsAdapter = this.adapter;
            if (sleepStatsAdapter != null) {
                sleepStatsAdapter.setRecordingsVisible(true);
            }
        }
    }

    @Override
    public int getNavigationMode() {
        return this.shownAfter == 0 ? 3 : 1;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_sleep_stats;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public boolean isMainScreen() {
        return this.shownAfter != 2;
    }

    @Override
    public void onItemLocated(int offset) {
        if (this.shownAfter == 2) {
            // In mode 2, scrolls so that the located item's offset lines up with the list's top
            // edge: an item at offset 900 with the list at y 200 scrolls by 700 pixels.
            RecyclerView rvDetailedStats = (RecyclerView) findViewByIdCached(ViewIds.rvDetailedStats);
            RecyclerView rvDetailedStats2 = (RecyclerView) findViewByIdCached(ViewIds.rvDetailedStats);
            Intrinsics.checkExpressionValueIsNotNull(rvDetailedStats2, "rvDetailedStats");
            float y = rvDetailedStats2.getY();
            rvDetailedStats.smoothScrollBy(0, offset - ((int) y));
        }
    }

    /**
     * Looks each view id up once and caches the result. A lookup that finds nothing is retried on
     * the next call, because a null entry counts as missing. Before the fragment has a view it
     * returns null and caches nothing.
     */
    public View findViewByIdCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Mode 0 leaves through updateAdView, which handles the session reset and the closing
        // interstitial; other modes show the generic back interstitial. The superclass result
        // decides whether the press is consumed.
        if (this.shownAfter == 0) {
            updateAdView();
        } else {
            AdsController adsController = this.adManager;
            Intrinsics.checkExpressionValueIsNotNull(adsController, "adManager");
            adsController.getInterstitialController().showInterstitial("inter_on_back");
        }
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        long[] ids = null;
        // Missing arguments leave daySummary and sleepIds null and shownAfter at 1.
        if (arguments != null) {
            this.daySummary = (DaySummary) arguments.getParcelable("day");
            this.shownAfter = arguments.getInt("shown_after", 1);
            long sleepId = arguments.getLong("sleepId", -1L);
            // A single "sleepId" wins over "sleepIdList": 42 gives sleepIds [42], while -1, the
            // default when the key is absent, falls back to the list, which may itself be null.
            if (sleepId != -1) {
                ids = new long[]{sleepId};
            } else {
                ids = arguments.getLongArray("sleepIdList");
            }
            this.sleepIds = ids;
        }
        // Only mode 0 has an options menu, matching the mode checks in onCreateOptionsMenu and
        // onOptionsItemSelected.
        if (this.shownAfter == 0) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem findItem;
        if (this.shownAfter != 0) {
            return;
        }
        if (inflater != null) {
            inflater.inflate(R.menu.menu_ok, menu);
        }
        Drawable drawable = null;
        if (menu != null && (findItem = menu.findItem(R.id.menuOk)) != null) {
            drawable = findItem.getIcon();
        }
        if (drawable != null) {
            // The icon is wrapped before tinting so the white tint applies to the wrapper, which
            // is then set back on the OK item.
            Drawable wrap = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrap, App.Companion.getInstance().getResources().getColor(android.R.color.white));
            if (menu != null) {
                MenuItem findItem2 = menu.findItem(R.id.menuOk);
                if (findItem2 != null) {
                    findItem2.setIcon(wrap);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_sleep_stats, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Outside mode 0 no item is handled here and the superclass is not consulted.
        if (this.shownAfter != 0) {
            return false;
        }
        // OK runs the same exit path as back in mode 0, then asks the presenter to navigate back;
        // the superclass result is still returned.
        if (item != null && item.getItemId() == R.id.menuOk) {
            updateAdView();
            SleepHistoryPresenter sleepHistoryPresenter = this.presenter;
            if (sleepHistoryPresenter != null) {
                sleepHistoryPresenter.goBack();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both adapter flags are refreshed on every resume, so permission or promo changes made
        // while paused are picked up; nothing happens before the adapter exists.
        SleepStatsAdapter sleepStatsAdapter = this.adapter;
        if (sleepStatsAdapter != null) {
            SleepHistoryPresenter sleepHistoryPresenter = this.presenter;
            if (sleepHistoryPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            sleepStatsAdapter.setRecordingsVisible(sleepHistoryPresenter.hasPermission());
        }
        SleepStatsAdapter sleepStatsAdapter2 = this.adapter;
        if (sleepStatsAdapter2 != null) {
            SleepHistoryPresenter sleepHistoryPresenter2 = this.presenter;
            if (sleepHistoryPresenter2 != null) {
                sleepStatsAdapter2.setRecordingAllowed(sleepHistoryPresenter2.isPromoEnabled());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain this RecyclerView; if the lookup returns null, the check below
        // throws.
        RecyclerView rvDetailedStats = (RecyclerView) findViewByIdCached(ViewIds.rvDetailedStats);
        Intrinsics.checkExpressionValueIsNotNull(rvDetailedStats, "rvDetailedStats");
        rvDetailedStats.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView rvDetailedStats2 = (RecyclerView) findViewByIdCached(ViewIds.rvDetailedStats);
        rvDetailedStats2.setHasFixedSize(true);
        ((RecyclerView) findViewByIdCached(ViewIds.rvDetailedStats)).addItemDecoration(new SpacingItemDecoration(getActivity(), R.dimen.margin_x0_75));
        TimeFormatter timeFormatter = this.timeFormatter;
        if (timeFormatter != null) {
            Context context = getContext();
            SleepHistoryPresenter sleepHistoryPresenter = this.presenter;
            if (sleepHistoryPresenter != null) {
                // The adapter needs the injected time formatter and presenter; if either is still
                // null, the method throws UninitializedPropertyAccessException instead of creating
                // it.
                this.adapter = new SleepStatsAdapter(timeFormatter, this, context, sleepHistoryPresenter.isPromoEnabled());
                SleepStatsAdapter sleepStatsAdapter = this.adapter;
                if (sleepStatsAdapter != null) {
                    // The banner shows only in mode 1. The day summary is null when the fragment
                    // was made for a single sleep.
                    sleepStatsAdapter.setBannerVisible(this.shownAfter == 1);
                }
                SleepStatsAdapter sleepStatsAdapter2 = this.adapter;
                if (sleepStatsAdapter2 != null) {
                    sleepStatsAdapter2.setDaySummary(this.daySummary);
                }
                RecyclerView rvDetailedStats3 = (RecyclerView) findViewByIdCached(ViewIds.rvDetailedStats);
                Intrinsics.checkExpressionValueIsNotNull(rvDetailedStats3, "rvDetailedStats");
                rvDetailedStats3.setAdapter(this.adapter);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("timeFormatter");
        throw null;
    }

    /**
     * Called from onDestroyView so views cached from the old layout are not handed out after the
     * next one is inflated.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
