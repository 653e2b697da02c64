/*
 * Shows the help screen as a ViewPager filled with a single child page, run inside the
 * BaseFragment lifecycle. Dependencies are injected through the activity's AppComponent in
 * onCreate, before any view exists. The view is then inflated, bound by ButterKnife and given its
 * adapter, and the ad controller is told when the "help" screen appears and goes away. Ad mode 1
 * stops the base class from showing the banner or adding bottom padding.
 */
package com.brivirel.gm.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivirel.gm.common.fragment.core.BaseFragment;
import com.cxinc.app.sxv3.R;

import app.help.HelpPageFragment;

public class GmHelpFragment extends BaseFragment {

    @BindView(R.id.pager) ViewPager mViewPager;
    private Unbinder unbinder;

    /**
     * Mode 1 makes BaseFragment hide the banner, add no bottom padding and ignore ad status
     * changes.
     */
    @Override
    public int getAdMode() {
        return 1;
    }

    /**
     * The passed component is ignored; it is null here because createComponent is not overridden.
     * Injection goes through the activity instead.
     */
    @Override
    public void injectComponent(Object component) {
        getActivityComponent().inject(this);
    }

    public GmHelpFragment() {
    }

    @Override
    public int getTitleRes() {
        return R.string.title_help;
    }

    /**
     * Mode 1 makes BaseFragment turn on the action bar's up button each time the fragment starts.
     */
    @Override
    public int getNavigationMode() {
        return 1;
    }

    /**
     * The root view receives any bottom padding the base class adds.
     */
    @Override
    public View getContentView() {
        return getView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_gm_help, container, false);

        // The returned Unbinder is released in onDestroyView. Binding throws if the layout has no
        // pager view.
        unbinder = ButterKnife.bind(this, view);

        mViewPager.setAdapter(new HelpPagerAdapter());
        mViewPager.setCurrentItem(1);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        adManager.onScreenHidden("help");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the base onViewCreated has registered for ad events and set up the toolbar.
        // It is paired with onScreenHidden in onDestroyView.
        adManager.onScreenShown("help");
    }

    /**
     * Built on the child fragment manager, so the pages are nested in this fragment rather than
     * attached to the activity.
     */
    private class HelpPagerAdapter extends FragmentPagerAdapter {

        public HelpPagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new HelpPageFragment();
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int res = 0;
            switch (position) {
                case 0:
                    res = R.string.page_title_help;
                    break;
            }
            return getString(res);
        }
    }
}
