/*
 * Displays one night's recorded sounds as a list, with a header showing the date, the recording
 * count and the total duration, plus an edit mode for deleting recordings. Dagger fills the
 * presenter and the time formatter through injectComponent. createPresenter then attaches that
 * presenter with the fragment's arguments, and the presenter pushes data back through showCycles,
 * showEmpty and showProgress. Actions from the adapter and from the two delete dialogs, which run
 * in the child fragment manager, are forwarded to the presenter. The editMode flag is the shared
 * state: the menu item and back press flip it, and updateAdView brings the delete-all button, menu
 * icon, navigation and adapter in line with it.
 */
package app.gm.stats.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Analytics;
import e.f.a.e.extensions.ViewExtensionsKt;
import app.sleep.di2.SnoreListInjector;
import app.sleep.di2.SnoreModule;
import app.sleep.history.SleepDetailPresenter;
import app.sleep.history.SleepDetailView;
import app.bratador.BrataDorAdapter;
import e.f.a.util.TimeFormatter;
import app.resources.ids.ViewIds;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.fragment.presenter.PresenterFragment;
import com.brivirel.gm.common.view.ItemSpaceDecoration;
import com.brivirel.gm.data.domain.entity.SnoreRecording;
import com.cxinc.app.sxv3.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the presenter's view and also receives the callbacks of the list adapter and of both
 * delete dialogs, so all of them report back to this one instance.
 */
public final class BrataDorFragment extends
    PresenterFragment<SleepDetailPresenter> implements SleepDetailView, BrataDorAdapter.Callback,
    DeleteSnoreDialog.Listener, DeleteAllSnoresDialog.Listener {

    public static final BrataDorFactory factory = new BrataDorFactory(null);
    /**
     * Set by BrataDorFragmentInjector. Every use checks it for null and throws an
     * uninitialized-property exception, so injection must run before any lifecycle method or
     * callback reaches it.
     */
    public SleepDetailPresenter presenter;
    /**
     * Injected alongside the presenter; needed both by the adapter built in onViewCreated and for
     * the total-duration text in showCycles.
     */
    public TimeFormatter timeFormatter;
    private BrataDorAdapter adapter;
    /**
     * Starts false; flipped by the edit menu item and by back press, and read by the title, the
     * navigation mode and updateAdView.
     */
    private boolean editMode;
    /**
     * Held only when onCreateOptionsMenu inflated the edit menu, so updateAdView changes the icon
     * only in that case.
     */
    private Menu menu;
    private HashMap viewCache;

    /**
     * Applies the current editMode to the screen. In edit mode the delete-all button is shown and
     * the edit item gets the confirm icon; otherwise the button is hidden and the edit icon
     * returns. Either icon is tinted with the accent colour, then navigation is set up again and
     * the adapter is paused while editing. Callers flip editMode first and then call this.
     */
    private final void updateAdView() {
        Drawable icon;
        if (editMode) {
            Button button = (Button) findCachedView(ViewIds.btnDeleteAll);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "btnDeleteAll");
            ViewExtensionsKt.show(button);
            icon = androidx.core.content.ContextCompat
                .getDrawable(App.Companion.getInstance(), R.drawable.ic_menu_ok);
        } else {
            Button button = (Button) findCachedView(ViewIds.btnDeleteAll);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "btnDeleteAll");
            ViewExtensionsKt.setHidden$default(button, false, 1, (Object) null);
            icon = androidx.core.content.ContextCompat.getDrawable(App.Companion.getInstance(),
                R.drawable.ic_edit);
        }

        // getDrawable may return null; the menu icon is then left as it is, but navigation and the
        // adapter are still updated below.
        if (icon != null) {
            Drawable drawable = DrawableCompat.wrap(icon);
            DrawableCompat.setTint(drawable,
                androidx.core.content.ContextCompat.getColor(App.Companion.getInstance(), com.cxinc.app.sxv3.R.color.main_accent));
            Menu menu = this.menu;
            if (menu != null) {
                MenuItem editItem = menu.findItem(R.id.menuEdit);
                if (editItem != null) {
                    editItem.setIcon(drawable);
                }
            }
        }

        // Run after every editMode change; getNavigationMode and getTitleRes both return different
        // values for the two modes.
        this.setupNavigation();
        BrataDorAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setPaused(this.editMode);
        }

    }

    /**
     * Forwards the confirmation straight to the presenter's share method; nothing on screen
     * changes here.
     */
    @Override
    public void onDeleteAllConfirmed() {
        SleepDetailPresenter presenter = this.presenter;
        if (presenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            presenter.share();
        }
    }

    @Override
    public void onPlaybackStopped() {
        SleepDetailPresenter presenter = this.presenter;
        if (presenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            presenter.delete();
        }
    }

    /**
     * Extends the activity's component with SnoreModule; injectComponent casts what it receives to
     * SnoreListInjector, so a component of another type would fail there.
     */
    @Override
    public Object createComponent() {
        return this.getActivityComponent()
            .plus(new SnoreModule());
    }

    /**
     * The value is handed to the adapter as its player volume; before onViewCreated there is no
     * adapter and the value is dropped.
     */
    @Override
    public void showProgress(float progress) {
        BrataDorAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setPlayerVolume(progress);
        }

    }

    @Override
    public void onPlayRequested(Uri uriFile) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(uriFile, "uriFile");
        SleepDetailPresenter presenter = this.presenter;
        if (presenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            presenter.openLink(uriFile);
        }
    }

    /**
     * The component assigns presenter and timeFormatter through its inject method; a component
     * that is not a SnoreListInjector throws ClassCastException.
     */
    @Override
    public void injectComponent(Object diComponent) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(diComponent, "diComponent");
        ((SnoreListInjector) diComponent).inject(this);
    }

    @Override
    public int getTitleRes() {
  		return this.editMode ? R.string.title_night_sounds_edit
            : R.string.title_night_sounds;
    }

    /**
     * Builds no new presenter: it attaches the injected one to this view together with the DI
     * component and the fragment arguments, which carry sleep_id and sleep_end_time when created
     * by the factory, and then returns it.
     */
    @Override
    public SleepDetailPresenter createPresenter(Object component) {
        SleepDetailPresenter presenter = this.presenter;
        if (presenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            presenter.attach(this, component, this.getArguments());
            presenter = this.presenter;
            if (presenter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            } else {
                return presenter;
            }
        }
    }

    /**
     * The returned mode switches with editMode; updateAdView sets up navigation again after each
     * switch.
     */
    @Override
    public int getNavigationMode() {
        return this.editMode ? 3 : 1;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public void onDeleteSnore(long id) {
        SleepDetailPresenter presenter = this.presenter;
        if (presenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            presenter.loadSleep(id);
        }
    }

    /**
     * Opens the single-delete confirmation for this id in the child fragment manager, which makes
     * this fragment the dialog's parent fragment.
     */
    @Override
    public void onDeleteRequested(long id) {
        DeleteSnoreDialog.Launcher companion = DeleteSnoreDialog.Companion;
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        companion.showIn(childFragmentManager, id);
    }

    /**
     * Only empties the view cache. It is called from onDestroyView, so findCachedView does not
     * hand back views of a destroyed layout once the view is recreated.
     */
    public void applyBottomPadding() {
        HashMap viewCache= this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Shows the banner group when ads are on and hides it otherwise, expands the adapter exactly
     * when ads are off, and asks the activity to rebuild the options menu. findCachedView returns
     * null when no view exists, so this needs a created view.
     */
    @Override
    public void onAdsEnabled(boolean enabled) {
        super.onAdsEnabled(enabled);
        Group bannerGroup = (Group) this.findCachedView(ViewIds.bannerGroup);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(bannerGroup, "bannerGroup");
        if (enabled) {
            ViewExtensionsKt.show(bannerGroup);
        } else {
            ViewExtensionsKt.setHidden$default(bannerGroup, false, 1, (Object) null);
        }

        BrataDorAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setExpanded(!enabled);
        }

        Activity activity = this.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }

    }

    /**
     * Looks each view up once and remembers it by id. It returns null before onCreateView or after
     * the view is gone. A null from findViewById is stored but counts as a miss, so the next call
     * searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache==null){ viewCache = new HashMap(); }
        View view = ((View) viewCache.get(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            } else {
                view = rootView.findViewById(id);
                viewCache.put(id, view);
            }
        }

        return view;
    }

    /**
     * While editing, back only leaves edit mode and is reported as handled; otherwise the base
     * class decides.
     */
    @Override
    public boolean onBackPressed() {
        boolean handled = true;
        if (this.editMode) {
            this.editMode = !this.editMode;
            this.updateAdView();
        } else {
            handled = super.onBackPressed();
        }

        return handled;
    }

    @Override
    public void onCreate( Bundle bundle) {
        super.onCreate(bundle);
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        this.setHasOptionsMenu(true);
    }

    /**
     * Adds the edit menu only when the presenter reports the list as editable, tints its icon with
     * the accent colour and keeps the menu for updateAdView. For a read-only list menu stays null,
     * so there is no menu item to enter edit mode.
     */
    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        SleepDetailPresenter presenter = this.presenter;
        if (presenter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            if (presenter.isEditable()) {
                if (inflater != null) {
                    inflater.inflate(R.menu.menu_night_sounds, menu);
                }

                Drawable icon = null;

                if (menu != null) {
                    MenuItem editItem = menu.findItem(R.id.menuEdit);
                    if (editItem != null) {
                        icon = editItem.getIcon();
                    }
                }

                if (icon != null) {
                    Drawable drawable = DrawableCompat.wrap(icon);
                    DrawableCompat.setTint(drawable, androidx.core.content.ContextCompat.getColor(App.Companion.getInstance(), com.cxinc.app.sxv3.R.color.main_accent));
                    if (menu != null) {

                        MenuItem tintedItem = menu.findItem(R.id.menuEdit);
                        if (tintedItem != null) {
                            tintedItem.setIcon(drawable);

                        }
                    }
                }

                this.menu = menu;
            }

        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_night_sounds,container,false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.applyBottomPadding();
    }

    /**
     * Only the edit item is handled here: it flips editMode and applies it. A null item or any
     * other id goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        if (item == null || item.getItemId() != R.id.menuEdit) {
            handled = super.onOptionsItemSelected(item);
        } else {
            this.editMode = !this.editMode;
            this.updateAdView();
        }
        return handled;
    }

    /**
     * Sets up the list and the buttons once the layout exists. The time formatter, context and
     * presenter must all be present before the adapter is built, and each missing one throws. The
     * adapter receives isEditable as a boolean value, and the presenter is asked again below to
     * decide the banner.
     */
    @Override
    public void onViewCreated( View view,  Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) this
            .findCachedView(ViewIds.rvSounds);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvSounds");
        FragmentActivity activity = this.getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ((RecyclerView) this.findCachedView(ViewIds.rvSounds)).setHasFixedSize(true);
        RecyclerView soundsList = (RecyclerView) this.findCachedView(ViewIds.rvSounds);
        FragmentActivity decorationActivity = this.getActivity();
        ItemSpaceDecoration decoration = new ItemSpaceDecoration(decorationActivity, R.dimen.stats_item_space);
      soundsList.addItemDecoration(decoration);
        TimeFormatter timeFormatter = this.timeFormatter;
        if (timeFormatter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timeFormatter");
            throw null;
        } else {
            Context context = this.getContext();
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            } else {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                SleepDetailPresenter presenter = this.presenter;
                if (presenter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                } else {
                    boolean editable = presenter.isEditable();
                    this.adapter = new BrataDorAdapter(timeFormatter, context, editable, this);
                    recyclerView = (RecyclerView) this.findCachedView(ViewIds.rvSounds);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvSounds");
                    recyclerView.setAdapter(this.adapter);
                    ((Button) this.findCachedView(ViewIds.btnDeleteAll))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    // The delete-all confirmation is shown in the child fragment
                                    // manager, so this fragment is its parent fragment.
                                    DeleteAllSnoresDialog.Launcher companion = DeleteAllSnoresDialog.Companion;
                                    FragmentManager childFragmentManager = BrataDorFragment.this
                                            .getChildFragmentManager();
                                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                                    companion.showIn(childFragmentManager);
                                }
                            });
                    presenter = this.presenter;
                    if (presenter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    } else {
                        // Editable lists hide the banner group and read-only lists show it;
                        // onAdsEnabled can change this later.
                        if (presenter.isEditable()) {
                            Group bannerGroup = (Group) this.findCachedView(ViewIds.bannerGroup);
                            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(bannerGroup, "bannerGroup");
                            ViewExtensionsKt.setHidden$default(bannerGroup, false, 1, (Object) null);
                        } else {
                            Group bannerGroup = (Group) this.findCachedView(ViewIds.bannerGroup);
                            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(bannerGroup, "bannerGroup");
                            ViewExtensionsKt.show(bannerGroup);
                        }
                        ((Button) this.findCachedView(ViewIds.btnSubscribe)).
                                setOnClickListener(BrataDorFragment.AnalyticsClickListener.INSTANCE);
                    }
                }
            }
        }
    }

    /**
     * Fills the header and the list from one night's recordings. The date is set only for a
     * positive timestamp, so 0 keeps the previous text. Durations are summed as end minus start:
     * recordings 1000–61000 and 70000–100000 give 60000 + 30000 = 90000, which the time formatter
     * turns into text. An empty list yields a count of 0 and a total of 0.
     */
    @Override
    public void showCycles(List<SnoreRecording> snores, long nightDate) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(snores, "snores");
        long totalDuration = 0L;
        TextView textView;
        if (nightDate > 0L) {
            textView = (TextView) this.findCachedView(ViewIds.tvNightDate);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "tvNightDate");
            // 65556: show date with year, abbreviated month
            textView.setText(DateUtils.formatDateTime(this.getContext(), nightDate, 65556));
        }

        // The list size is both the plural selector and the number inserted into the text.
        String recordingsCount = this.getResources()
                .getQuantityString(R.plurals.recordings, snores.size(), snores.size());
        Iterator data = snores.iterator();

        while(data.hasNext()) {
            SnoreRecording sr = (SnoreRecording)data.next();
            totalDuration +=(sr.getEndTime()) - sr.getStartTime();
        }

        textView = (TextView) this.findCachedView(ViewIds.tvNightInfo);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "tvNightInfo");
        Object[] formatArgs = new Object[2];
        formatArgs[0] = recordingsCount;
        TimeFormatter timeFormatter = this.timeFormatter;
        if (timeFormatter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("timeFormatter");
            throw null;
        } else {
            formatArgs[1] = timeFormatter.formatDetailedDuration(totalDuration);
            textView.setText(this.getString(R.string.total_recordings, formatArgs));
            // The list reaches the adapter only after the header is written; before onViewCreated
            // this step is skipped.
            BrataDorAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setRecordings(snores);
            }
        }
    }

    /**
     * Only stops playback; the header texts and the adapter's list stay as they are.
     */
    @Override
    public void showEmpty() {
        BrataDorAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.stopPlayer();
        }
    }

    /**
     * Holds no state, so the subscribe button uses one shared instance; each click only logs the
     * SleepRecordings event.
     */
    static final class AnalyticsClickListener implements View.OnClickListener {
        public static final AnalyticsClickListener INSTANCE;

        @Override
        public final void onClick(View view) {
            Analytics.logEvent("SleepRecordings");
        }

        static {
          INSTANCE = new AnalyticsClickListener();
        }
    }

    public static final class BrataDorFactory {
        private BrataDorFactory() {
        }

        /**
         * Stores both values under sleep_id and sleep_end_time; createPresenter hands these
         * arguments to the presenter.
         */
        public final BrataDorFragment create(long sleepId, long endTime) {
            BrataDorFragment fragment = new BrataDorFragment();
            Bundle args = new Bundle();
            args.putLong("sleep_id", sleepId);
            args.putLong("sleep_end_time", endTime);
            fragment.setArguments(args);
            return fragment;
        }

        public BrataDorFactory( kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
