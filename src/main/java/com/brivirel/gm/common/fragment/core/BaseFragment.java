/*
 * Base for screens hosted in MainActivity. It injects dependencies in onCreate, wires up the
 * toolbar and navigation, and keeps the view's bottom padding in step with whether the ad banner
 * can show. Injection must set adManager and adView before onViewCreated reads them. Between
 * onViewCreated and onDestroyView the fragment is registered on the default EventBus and handles
 * AdStatusChangedEvent on the main thread. Toolbar and action bar calls go to the parent fragment,
 * which must be a ToolbarHost, or to the activity when there is no parent.
 */
package com.brivirel.gm.common.fragment.core;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.ad.AdBannerHelper;
import com.brivirel.gm.ad.AdStatusChangedEvent;
import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import app.di.AppComponent;
import app.util.log.Logger;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A base {@link Fragment} class contains some initialization stuff
 */
public abstract class BaseFragment extends Fragment implements ToolbarHost {

    /**
     * Set by injection and used by updateAdView to show or hide the banner.
     */
    protected AdBannerHelper adView;
    protected AdsController adManager;

    @Keep
    private Object diComponent;
    /**
     * The banner state the padding was last adjusted for. onAdStatusChanged adds or removes
     * padding only when canShowBanner differs from this value.
     */
    private boolean adsShown;

    @Override
    public void onToolbarChanged() {

    }

    @Override
    public androidx.appcompat.app.ActionBar getSupportActionBar() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return getBaseActivity().getSupportActionBar();
        }
        // The parent must implement ToolbarHost, or this cast fails.
        return ((ToolbarHost) parent).getSupportActionBar();
    }

    /**
     * Override this method to create DI component for fragment
     * @return null by default
     */
    public Object createComponent() {
        return null;
    }

    public AppComponent getActivityComponent() {
        // The hosting activity must be a MainActivity; the AppComponent comes from its
        // applyImmersiveMode.
        return ((MainActivity)getActivity()).applyImmersiveMode();
    }

    /**
     * Override this method to inject component
     * @param component created in {@link #createComponent()}
     */
    public abstract void injectComponent(Object component);

    public boolean shouldShowAds() {
        return false;
    }

    /**
     * Mode 0 shows the banner when allowed and pads the content. Mode 1 hides the banner and skips
     * padding and status updates. Mode 2 leaves the banner alone but still pads.
     */
    public int getAdMode() {
        return 0;
    }

    public int getTitleRes() {
        return com.cxinc.app.sxv3.R.string.app_name;
    }

    /**
     * Used by applyNavigationMode: 1 turns the up button on, 3 turns it off, 2 calls
     * MainActivity's showAlarmsOrSleepPage with false, and 0 does nothing.
     */
    public int getNavigationMode() {
        return 0;
    }

    public boolean isMainScreen() {
        return true;
    }

    public androidx.appcompat.app.AppCompatActivity getBaseActivity() {
        return (androidx.appcompat.app.AppCompatActivity)getActivity();
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        Fragment p = getParentFragment();
        if (p == null) {
            getBaseActivity().setSupportActionBar(toolbar);
        } else {
            ((ToolbarHost) p).setToolbar(toolbar);
        }
    }

    public View getContentView() {
        return null;
    }

    public boolean hasToolbar() {
        return true;
    }

    protected void setupNavigation() {
        setupActionBarTitle();
        applyNavigationMode();
    }

    public void onAdsEnabled(boolean enabled) {

    }

    /**
     * Subclasses get onAdsEnabled on every event, but the padding changes only when the banner
     * state flips. Example: with adsShown false, canShowBanner true and mode 0, banner_height is
     * added to the bottom padding and adsShown becomes true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onAdStatusChanged(AdStatusChangedEvent eventAdStatusChanged) {
        onAdsEnabled(adManager.isAdsEnabled());
        if (adManager.canShowBanner() != adsShown) {
            // Mode 1 never pads, so it neither records the new state nor applies a change.
            if (getAdMode() == 1) {
                return;
            }
            adsShown = adManager.canShowBanner();
            if (adsShown) {
                applyBottomPadding();
            } else {
                removeBottomPadding();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        FragmentManager fm = getChildFragmentManager();
        // The child in lContent must implement ToolbarHost. It handles back first; if it does not,
        // one child back stack entry is popped, and false leaves the event to the caller.
        ToolbarHost fragment = (ToolbarHost) fm.findFragmentById(com.cxinc.app.sxv3.R.id.lContent);
        if (fragment == null) {
            return false;
        }
        if (fragment.onBackPressed()) {
            return true;
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("%s : onCreate()", getClass().getSimpleName());
        // Injection runs here, so in subclasses the injected fields are available after their call
        // to super.onCreate. The component is held until onDestroy.
        diComponent = createComponent();
        injectComponent(diComponent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("%s : onDestroy()", getClass().getSimpleName());
        diComponent = null;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.warn("%s : onDestroyView()", getClass().getSimpleName());
        // Matches the register call in onViewCreated, so events stop arriving once the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.info("%s : onPause()", getClass().getSimpleName());

    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.info("%s : onResume()", getClass().getSimpleName());


    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.info("%s : onStart()", getClass().getSimpleName());


        // Navigation is reapplied at each start, and MainActivity is then told whether this
        // fragment wants ads and whether it is a main screen.
        if (hasToolbar())
            applyNavigationMode();

        registerWithMainActivity();

    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info("%s : onStop()", getClass().getSimpleName());

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.info("%s : onViewCreated()", getClass().getSimpleName());
        // Registering requires the @Subscribe method above, and adManager must already be
        // injected.
        EventBus.getDefault().register(this);
        // Starts from isAdsEnabled, while later events compare against canShowBanner.
        adsShown = adManager.isAdsEnabled();
        updateAdView();
        applyBottomPadding();
        if (hasToolbar()) {
            setupToolbar();
        }
    }

    /**
     * Adds banner_height to the current bottom padding, so repeated calls stack. Example: 16px
     * padding and a 50px banner give 66px. Scrolling containers stop clipping to padding, so their
     * content can scroll into the padded area.
     */
    private void applyBottomPadding() {
        int adMode = getAdMode();
        boolean showPadding = (adsShown && (adMode == 0 || adMode == 2));
        if (showPadding) {
            Resources r = getResources();
            int pd = r.getDimensionPixelSize(R.dimen.banner_height);
            View view = getContentView();
            if (view == null)
                return;
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    view.getPaddingBottom() + pd);
            if (view instanceof RecyclerView) {
                ((RecyclerView)view).setClipToPadding(false);
            } else if (view instanceof android.widget.ScrollView) {
                ((android.widget.ScrollView)view).setClipToPadding(false);
            }
        }
    }

    /**
     * Subtracts banner_height without checking the ad mode. With 66px padding and a 50px banner
     * the result is 16px.
     */
    private void removeBottomPadding() {
        Resources r = getResources();
        int pd = r.getDimensionPixelSize(R.dimen.banner_height);
        View view = getContentView();
        if (view == null)
            return;
        view.setPadding(view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                view.getPaddingBottom() - pd);
    }

    /**
     * Mode 2 leaves the banner as it is, mode 0 shows it only when canShowBanner is true, and
     * every other mode hides it.
     */
    private void updateAdView() {
        int mode = getAdMode();
        if (mode == 2) {
            return;
        }
        if (mode == 0 && adManager.canShowBanner()) {
            adView.show();
        } else {
            adView.hide();
        }
    }

    private void registerWithMainActivity() {
        MainActivity.Companion.showFragment(getActivity(), shouldShowAds(), isMainScreen());
    }


    /**
     * Sets the toolbar up again, e.g. after the host's side menu covered it.
     */
    public void refreshToolbar() {
        if (hasToolbar()) {
            setupToolbar();
        }
    }

    /**
     * Does nothing until the view exists and contains a view with id toolbar. The shadow view is
     * hidden from Lollipop on and shown below it.
     */
    private void setupToolbar() {

        View toolbarFragment = getView();
        if (toolbarFragment == null)
            return;

        Toolbar toolbar = (Toolbar)toolbarFragment.findViewById(com.cxinc.app.sxv3.R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        setToolbar(toolbar);
        setupActionBarTitle();
        View shadow = toolbarFragment.findViewById(com.cxinc.app.sxv3.R.id.toolbarShadow);
        if (shadow != null) {
            shadow.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? View.GONE : View.VISIBLE);
        }
    }

    private void setupActionBarTitle() {
        int title = getTitleRes();
        // A title resource of 0 or less leaves the current title as it is.
        if(title > 0) {
            androidx.appcompat.app.ActionBar a = getSupportActionBar();
            if (a != null) {
                a.setTitle(title);
            }
        }
    }

    private void applyNavigationMode() {
        switch (getNavigationMode()) {
            case 1: {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                break;
            }
            case 2: {
                MainActivity.Companion.showAlarmsOrSleepPage(getActivity(), false);
                break;
            }
            case 3: {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                break;
            }
            case 0: {
                break;
            }
        }
    }

}
