/*
 * ButterKnife binding that sets the fragment's pager field from the inflated view and clears it
 * again on unbind. A second unbind throws IllegalStateException.
 */
package com.brivirel.gm.common.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cxinc.app.sxv3.R;

public class GmHelpFragment_ViewBinding implements Unbinder {
  private GmHelpFragment target;

  public GmHelpFragment_ViewBinding(GmHelpFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with id pager or that view is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GmHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
