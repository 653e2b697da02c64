// Stand-in for AHBottomNavigationAdapter (com.aurelhubert.ahbottomnavigation): fills an AHBottomNavigation from a menu resource.
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class AHBottomNavigationAdapter {

    private final Activity mActivity;
    private final int mMenuRes;

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        mActivity = activity;
        mMenuRes = menuRes;
    }

    /**
     * Adds one item per menu item (its title and icon), in menu order. colors (per-item colours for
     * a coloured bar) is not used by this stand-in; the caller passes null.
     */
    public void setupWithBottomNavigation(AHBottomNavigation ahBottomNavigation, int[] colors) {
        // A PopupMenu only serves to obtain an empty framework Menu to inflate into.
        Menu menu = new PopupMenu(mActivity, new View(mActivity)).getMenu();
        mActivity.getMenuInflater().inflate(mMenuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            ahBottomNavigation.addItem(item.getTitle(), item.getIcon());
        }
    }
}
