/*
 * Shows a description page for one of two sleep analysis types, chosen by an int that newInstance
 * stores in the fragment arguments. Both getTitleRes and onViewCreated read that int the same way,
 * so the title, image and text always agree.
 */
package app.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.di.misc.MiscInjector
import app.di.misc.MiscModule
import app.resources.ids.ViewIds
import com.brivirel.gm.common.fragment.core.BaseFragment
import com.cxinc.app.sxv3.R

class SleepAnalysisTypeFragment : BaseFragment() {
    override fun createComponent(): Any {
        return activityComponent.add(MiscModule())
    }

    override fun injectComponent(component: Any?) {
        (component as MiscInjector).inject(this)
    }

    override fun getTitleRes(): Int {
        // Missing arguments or a missing key fall back to TYPE_ACCELEROMETER, and only an exact
        // 1001 selects the microphone; for example newInstance(5) gets the accelerometer title.
        return if ((arguments?.getInt(TYPE_KEY, TYPE_ACCELEROMETER) ?: TYPE_ACCELEROMETER) == TYPE_MICROPHONE)
            R.string.settings_microphone_title else R.string.settings_accelerometer_title
    }

    override fun getNavigationMode(): Int {
        return 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_sleep_analysis_type, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: newInstance(1001) sets the microphone image and description; any other stored
        // value sets the accelerometer ones.
        if ((arguments?.getInt(TYPE_KEY, TYPE_ACCELEROMETER) ?: TYPE_ACCELEROMETER) == TYPE_MICROPHONE) {
            view.findViewById<ImageView>(ViewIds.imvPicture).setImageResource(R.drawable.img_microphone)
            view.findViewById<TextView>(ViewIds.tvDescription).setText(R.string.settings_microphone_description)
        } else {
            view.findViewById<ImageView>(ViewIds.imvPicture).setImageResource(R.drawable.img_accelerometer)
            view.findViewById<TextView>(ViewIds.tvDescription).setText(R.string.settings_accelerometer_description)
        }
    }

    companion object {
        private const val TYPE_KEY = "sleepAnalysisTypeKey"
        private const val TYPE_MICROPHONE = 1001
        private const val TYPE_ACCELEROMETER = 1002

        /**
         * Storing the type in arguments rather than in a field lets it survive the fragment being
         * recreated by the system.
         */
        fun newInstance(type: Int) : SleepAnalysisTypeFragment {
            val fragment = SleepAnalysisTypeFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE_KEY, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
