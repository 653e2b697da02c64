/*
 * Click handler that only logs a Settings analytics event.
 */
package app.settings.fragment

import android.view.View
import app.base.Analytics

internal object SubscribeClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        Analytics.log("Settings")
    }
}
