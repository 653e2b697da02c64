/*
 * Shows a fixed example night of sleep statistics on a screen with a toolbar, without reading any
 * stored data. Injection fills navigator and timeFormatter through the component built in
 * createComponent, and both are read only from onViewCreated onward. onViewCreated first builds
 * the example night in populateDemoData and binds it to the SleepStatsView. It then wires the
 * buttons to the settings tab or the recordings dialog and styles a few views from the current
 * Context. Every demo sample is built through the small SleepCycle wrapper at the end.
 */
package app.gm.stats.ui

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivirel.gm.common.fragment.core.BaseFragment
import com.brivirel.gm.data.domain.entity.SleepPhase as PhaseType
import com.brivirel.gm.data.domain.entity.SleepSample
import com.brivirel.gm.data.domain.entity.SleepRecord
import com.brivirel.gm.data.domain.entity.SleepStatus
import com.brivirel.gm.data.domain.entity.SnoreRecording
import app.sleep.di2.SleepDetailInjector as EmptyStatsComponent
import app.sleep.di2.SleepModule
import com.brivirel.gm.statistic.impl.graph.SleepStatsView
import app.ui.navigation.MainNavigator
import e.f.a.util.TimeFormatter
import app.resources.ids.ViewIds
import com.cxinc.app.sxv3.R
import javax.inject.Inject

/**
 * Also acts as SleepRecordingsDialog.SetAlarmListener, so a confirmed alarm in that dialog family
 * can route back here to onAlarmConfirmed.
 */
class SleepStatsDemoFragment: BaseFragment(), SleepRecordingsDialog.SetAlarmListener {

    /**
     * Lateinit, so reading it before injectComponent has run throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    @Inject
    lateinit var navigator: MainNavigator

    /**
     * Formats the snore duration label in onViewCreated, and so must be injected before the view
     * is created.
     */
    @Inject
    lateinit var timeFormatter: TimeFormatter

    override fun getTitleRes(): Int =
        R.string.sleep_example

    override fun hasToolbar(): Boolean = true

    /**
     * Extends the activity component with a SleepModule; injectComponent below expects the
     * returned object to be an EmptyStatsComponent.
     */
    override fun createComponent(): Any =
        activityComponent.plus(SleepModule())

    /**
     * The unchecked cast throws if createComponent's result is some other type or null, so the two
     * methods must be changed together.
     */
    override fun injectComponent(component: Any?) {
        (component as EmptyStatsComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_sleep_stats_demo, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first, because populateDemoData reads the fragment's view with a non-null
        // assertion, and that view exists only once onCreateView has returned.
        populateDemoData()
        view.findViewById<Button>(ViewIds.btnSetAlarm).setOnClickListener {
            navigator.openSettingsTab()
        }
        // This button and btnRenleFen below both show the same dialog as a child of this fragment,
        // so the dialog goes away with the fragment.
        view.findViewById<Button>(ViewIds.btnSleepRecordings).setOnClickListener {
            SleepRecordingsDialog.factory.show(childFragmentManager)
        }
        view.findViewById<Button>(ViewIds.btnRenleFen).setOnClickListener {
            SleepRecordingsDialog.factory.show(childFragmentManager)
        }
        // Skipped entirely when the fragment has no Context; inside, this is the Context, so
        // getColor, getDrawable and resources all resolve against it.
        context?.apply {
            // The four colour stops are spread evenly by GradientDrawable in array order, giving a
            // fade from surface_dark_00 at the top to surface_dark at the bottom.
            val colors = intArrayOf(
                ContextCompat.getColor(this, R.color.surface_dark_00),
                ContextCompat.getColor(this, R.color.surface_dark_80),
                ContextCompat.getColor(this, R.color.surface_dark_90),
                ContextCompat.getColor(this, R.color.surface_dark)
            )

            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            view.findViewById<TextView>(ViewIds.tvAllStatsIsDemo).background = gradientDrawable

            // The duration is the literal 817000 ms, that is 13 min 37 s, and is not a sum over
            // the snore recordings built in populateDemoData.
            view.findViewById<TextView>(ViewIds.tvSnoresTotalDuration).text = resources.getString(
                R.string.total_duration,
                timeFormatter.formatDetailedDuration(817000L))

            val editIcon = ContextCompat.getDrawable(this, R.drawable.ic_edit)
            val editIconColor = ContextCompat.getColor(this, com.cxinc.app.sxv3.R.color.primary)
            // SRC_ATOP keeps the icon's shape and paints it in the primary colour; the safe call
            // leaves the label without an icon if the drawable fails to load.
            editIcon?.setColorFilter(editIconColor, PorterDuff.Mode.SRC_ATOP)
            // Only the left slot receives the icon; the other three slots are cleared.
            view.findViewById<TextView>(ViewIds.tvAddSleepNote).setCompoundDrawablesWithIntrinsicBounds(editIcon, null, null, null)
        }
    }

    /**
     * Leads to the same place as the set-alarm button in onViewCreated.
     */
    override fun onAlarmConfirmed() {
        navigator.openSettingsTab()
    }

    // Fills the stats view with a fixed example night
    private fun populateDemoData() {
        // 10800000 ms is 3 hours; it goes to bindSleepData as an Int, not a Long.
        val hourlyTimeSlice = 10800000
        val phases = ArrayList<SleepSample>()
        // Each sample below starts where the previous one ended and lasts 900000 ms (15 min), so
        // the 31 samples fill 465 minutes without gaps.
        var slopeStartTime = 1546286400000L
        var sampleEndTime = 1546287300000L
        // The phases run AWAKE x2, LITE x7, DEEP x5, LITE x4, DEEP x5, LITE x6, AWAKE x2;
        // confidences are 0.7 to 0.9 for AWAKE, 0.3 to 0.63 for LITE and 0.15 to 0.25 for DEEP.
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.9, PhaseType.AWAKE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546288200000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.7, PhaseType.AWAKE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546289100000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.55, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546290000000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.5, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546290900000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.37, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546291800000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.41, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546292700000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.6, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546293600000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.53, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546294500000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.31, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546295400000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.25, PhaseType.DEEP))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546296300000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.2, PhaseType.DEEP))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546297200000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.17, PhaseType.DEEP))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546298100000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.15, PhaseType.DEEP))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546299000000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.2, PhaseType.DEEP))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546299900000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.53, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546300800000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.51, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546301700000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.56, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546302600000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.33, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546303500000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.18, PhaseType.DEEP))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546304400000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.22, PhaseType.DEEP))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546305300000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.25, PhaseType.DEEP))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546306200000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.21, PhaseType.DEEP))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546307100000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.23, PhaseType.DEEP))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546308000000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.53, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546308900000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.45, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546309800000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.5, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546310700000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.3, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546311600000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.33, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546312500000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.63, PhaseType.LITE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546313400000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.73, PhaseType.AWAKE))

        slopeStartTime = sampleEndTime
        sampleEndTime = 1546314300000L
        phases.add(SleepCycle.createSleepCycle(0L, slopeStartTime, sampleEndTime, 0.78, PhaseType.AWAKE))

        // Each recording lines up with sample boundaries: the first covers one LITE sample, the
        // second the four LITE samples between the two DEEP runs (60 min), the third one LITE
        // sample.
        val records = ArrayList<SnoreRecording>()

        var recording = SnoreRecording()
        recording.startTime = 1546292700000L
        recording.endTime = 1546293600000L
        records.add(recording)

        recording = SnoreRecording()
        recording.startTime = 1546299000000L
        recording.endTime = 1546302600000L
        records.add(recording)

        recording = SnoreRecording()
        recording.startTime = 1546308000000L
        recording.endTime = 1546308900000L
        records.add(recording)

        // The record's bounds equal the first sample's start and the last sample's end, 27900000
        // ms apart, and recordId 0 matches the sleepId passed to every sample.
        val sleepRecord = SleepRecord()
        sleepRecord.recordId = 0L
        sleepRecord.startTime = 1546286400000L
        sleepRecord.endTime = 1546314300000L
        sleepRecord.status = SleepStatus.COMPLETED
        sleepRecord.snoreCount = 26700000
        sleepRecord.snoreMinutes = 27900000

        // Must be called while the view exists; the non-null assertion throws if populateDemoData
        // is ever called before onCreateView or after the view is destroyed.
        view!!.findViewById<SleepStatsView>(ViewIds.sleepStatsView).bindSleepData(phases, records, hourlyTimeSlice, sleepRecord)
    }
}

/**
 * Makes the example night's phase samples, as SleepSample.create does.
 */
private object SleepCycle {
    /**
     * Hands every argument to SleepSample.create unchanged, in the same order, so the demo data
     * has one place to change if that factory changes.
     */
    fun createSleepCycle(sleepId: Long, start: Long, end: Long, confidence: Double, phase: PhaseType): SleepSample =
        SleepSample.create(sleepId, start, end, confidence, phase)
}
