/*
 * Offers a dialog of five radio options (off, 15, 30, 45 and 60 minutes) for the alarm range kept
 * in TimerSettings. onCreate injects the settings, and onCreateDialog reads them to preselect an
 * option. When OK is pressed, the checked choice is written back, logged as an analytics event and
 * passed to the target or parent fragment if it implements OnTimerSelectedListener. Cancel only
 * dismisses the dialog.
 */
package app.ui.settings.injection

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import sleep.tracker.event.WurOptionSelectedEvent
import app.playlist.TimerSettings
import com.brivirel.android.BrivirelSdk
import com.brivirel.gm.common.fragment.SafeDialogFragment
import com.brivirel.gm.main.impl.MainActivity
import com.cxinc.app.sxv3.R
import javax.inject.Inject

class SleepTimerDialogFragment : SafeDialogFragment() {

    interface OnTimerSelectedListener {
        fun onTimerSelected(minutes: Int)
    }

    @Inject
    lateinit var settings: TimerSettings
    private var radioGroup: RadioGroup? = null
    private var disabledButton: RadioButton? = null
    private var button15min: RadioButton? = null
    private var button30min: RadioButton? = null
    private var button45min: RadioButton? = null
    private var button60min: RadioButton? = null

    /**
     * Settings are injected only when the host is a MainActivity and applyImmersiveMode returns
     * non-null. onCreateDialog reads settings, so injection has to happen here first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).applyImmersiveMode()?.injectAlarmActionHandler(this)
    }

    /**
     * Any stored value other than the five listed leaves the group unchecked. For example, 20
     * checks nothing, and pressing OK then saves 0 through the else branch below.
     */
    private fun selectCurrentOption() {
        when (settings.alarmRange) {
            0 -> radioGroup?.check(R.id.rbDisabled)
            15 -> radioGroup?.check(R.id.rb15min)
            30 -> radioGroup?.check(R.id.rb30min)
            45 -> radioGroup?.check(R.id.rb45min)
            60 -> radioGroup?.check(R.id.rb60min)
        }
    }

    /**
     * Minutes outside the five options log no event.
     */
    private fun logTimerEvent(minutes: Int) {
        when (minutes) {
            0 -> // Disabled
                BrivirelSdk.logEvent(WurOptionSelectedEvent.FACTORY.ofDisabled())
            15 -> BrivirelSdk.logEvent(WurOptionSelectedEvent.FACTORY.of15Min())
            30 -> BrivirelSdk.logEvent(WurOptionSelectedEvent.FACTORY.of30Min())
            45 -> BrivirelSdk.logEvent(WurOptionSelectedEvent.FACTORY.of45Min())
            60 -> BrivirelSdk.logEvent(WurOptionSelectedEvent.FACTORY.of60Min())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null root is passed because AlertDialog attaches the view itself, so any layout params
        // on the layout's root are ignored.
        @SuppressLint("InflateParams") val view = LayoutInflater.from(activity)
            .inflate(com.cxinc.app.sxv3.R.layout.dialog_wake_up_range, null)

        radioGroup = view.findViewById<View>(R.id.radioGroup) as RadioGroup?
        disabledButton = view.findViewById<View>(R.id.rbDisabled) as RadioButton?
        button15min = view.findViewById<View>(R.id.rb15min) as RadioButton?
        button30min = view.findViewById<View>(R.id.rb30min) as RadioButton?
        button45min = view.findViewById<View>(R.id.rb45min) as RadioButton?
        button60min = view.findViewById<View>(R.id.rb60min) as RadioButton?
        selectCurrentOption()

        // Settings are saved before the listener is called, so a listener that reads settings
        // already sees the new value.
        val doneClickListener = DialogInterface.OnClickListener { _, _ ->
            val minutes: Int
            minutes = when {
                disabledButton?.isChecked == true -> 0
                button15min?.isChecked == true -> 15
                button30min?.isChecked == true -> 30
                button45min?.isChecked == true -> 45
                button60min?.isChecked == true -> 60
                else -> 0
            }
            settings.alarmRange = minutes
            logTimerEvent(minutes)
            // The target fragment wins over the parent fragment. If neither implements the
            // listener, only the settings and the log change.
            if (targetFragment is OnTimerSelectedListener) {
                (targetFragment as OnTimerSelectedListener).onTimerSelected(minutes)
            } else if (parentFragment is OnTimerSelectedListener) {
                (parentFragment as OnTimerSelectedListener).onTimerSelected(minutes)
            }
        }
        val builder =
            AlertDialog.Builder(activity!!)
        builder.setView(view)
        // A null listener means Cancel just dismisses, leaving alarmRange as it was.
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.setPositiveButton(android.R.string.ok, doneClickListener)
        return builder.create()
    }
}
