/*
 * Logs a "TabBarBanner" analytics event each time the view it is attached to is clicked.
 */
package com.brivirel.gm.main.impl

import android.view.View
import app.base.Analytics

internal object TabBannerClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        Analytics.logEvent("TabBarBanner")
    }
}
