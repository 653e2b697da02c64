/*
 * Feeds a RecyclerView with an optional day-summary card followed by one stats card per sleep
 * record. Callers push data through setDaySummary and setSleeps, plus flags for recording
 * permission, recordings visibility and the delete view. The adapter keeps these in fields and
 * reads them only at bind or click time. When a summary is set it takes position 0, so every sleep
 * card and click handler shifts its adapter position down by one to index the sleeps list. Sleep
 * cards look up per-day samples and snore recordings by record id, and pass user actions and the
 * notes card's screen position to SleepStatsListener.
 */
package app.bratador

import android.content.Context
import android.graphics.PorterDuff
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.collection.LongSparseArray
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import e.f.a.e.extensions.addNoteView
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import app.gm.stats.format.StatsFormatter
import app.sleep.trends.adapter.TrendsSection
import e.f.a.util.TimeFormatter
import app.resources.ids.ViewIds
import com.brivirel.gm.data.domain.entity.DaySummary
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.data.domain.entity.SleepRecord
import com.brivirel.gm.data.domain.entity.SleepSample
import com.brivirel.gm.data.domain.entity.SnoreRecording
import com.brivirel.gm.statistic.impl.graph.SleepStatsView
import com.cxinc.app.sxv3.R
import com.google.android.flexbox.FlexboxLayout
import java.util.TimeZone
import kotlin.random.Random

/**
 * context may be null; then the lazy label texts and edit icon resolve to null and setDaySummary
 * skips its resource lookups, while binding still works because it uses each item view's own
 * context.
 */
class SleepStatsAdapter(
    private val timeFormatter: TimeFormatter,
    private val listener: SleepStatsListener?,
    private val context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(
        timeFormatter: TimeFormatter,
        listener: SleepStatsListener?,
        context: Context?,
        recordingAllowed: Boolean
    ) : this(timeFormatter, listener, context) {
        // Runs after the primary constructor has set isRecordingAllowed to false, so only passing
        // true changes state and triggers a refresh, which at that point has no items to redraw.
        setRecordingAllowed(recordingAllowed)
    }

    /**
     * Read once, for the current instant, when the adapter is built; bindSummaryHolder adds it to
     * the summary end time before formatting, so a later daylight-saving change is not reflected.
     */
    private val timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis())

    private var daySummary: DaySummary? = null
    private var sleeps: List<SleepRecord>? = null
    /**
     * Both maps are keyed by SleepRecord.recordId; a missing map or key yields null for that card.
     */
    private var notesByDay: LongSparseArray<List<SleepSample>>? = null
    private var snoresByDay: LongSparseArray<List<SnoreRecording>>? = null

    /**
     * Controls the delete view on sleep cards; changing it does not notify, so it shows on the
     * next bind.
     */
    private var bannerVisible = false
    var isRecordingAllowed = false
        private set
    private var recordingsVisible = false

    /**
     * Lazy and context-dependent, so these stay null for an adapter built without a context.
     */
    private val addRenleFenText by lazy { context?.resources?.getString(R.string.add_sleep_notes) }
    private val moreInfoText by lazy { context?.resources?.getString(R.string.sleep_notes_get_more_info) }
    /**
     * The edit icon is tinted with the primary color once and the same drawable is reused by every
     * card that shows it.
     */
    private val editDrawable by lazy {
        context?.let {
            val drawable = ContextCompat.getDrawable(it, R.drawable.ic_edit)
            val color = ContextCompat.getColor(
                it,
                com.cxinc.app.sxv3.R.color.primary
            )
            drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            drawable
        }
    }

    /**
     * Does not notify the list; item count and view types depend on this value, so set it before
     * setSleeps, whose notifyDataSetChanged then covers both changes.
     */
    fun setDaySummary(ds: DaySummary?){
        daySummary = ds
        if(ds != null){
            if (context != null) {
                // Picks a random TrendsSection, then a random entry of its string array;
                // Random.nextInt throws on zero, so each section's array must be non-empty.
                val trendsSections = TrendsSection.values()[(Random.nextInt(TrendsSection.values().size))]
                val sectionArray = context.resources.getStringArray(trendsSections.stringArrayId)
                val randomIndex = Random.nextInt(sectionArray.size)
                val sleepQualityText = sectionArray[randomIndex]
            }
        }
    }

    fun setSleeps(
        sleeps: List<SleepRecord>,
        notesByDay: LongSparseArray<List<SleepSample>>?,
        snoresByDay: LongSparseArray<List<SnoreRecording>>?,
        recordingsVisible: Boolean
    ) {
        this.sleeps = sleeps
        this.notesByDay = notesByDay
        this.snoresByDay = snoresByDay
        // A change here already notifies, and the following call notifies again, so a full redraw
        // happens either way.
        setRecordingsVisible(recordingsVisible)
        notifyDataSetChanged()
    }

    fun setBannerVisible(isVisible: Boolean) {
        bannerVisible = isVisible
    }

    /**
     * Notifies only on an actual change, since every sleep card's bottom section depends on this
     * flag.
     */
    fun setRecordingAllowed(isAllowed: Boolean) {
        if (isRecordingAllowed != isAllowed) {
            isRecordingAllowed = isAllowed
            notifyDataSetChanged()
        }
    }

    fun setRecordingsVisible(isVisible: Boolean) {
        if (recordingsVisible != isVisible) {
            recordingsVisible = isVisible
            notifyDataSetChanged()
        }
    }

    /**
     * Binds one sleep card: stats texts, the chart, the notes or promo section, and the recordings
     * section, all recomputed from scratch because holders are recycled.
     */
    private fun bindSleepHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The day summary, when present, takes adapter position 0
        fun Int.toSleepIndex(isSummaryAvailable: Boolean = daySummary != null) = if (isSummaryAvailable) position - 1 else position

        val sleepHolder = holder as SleepHolder
        val context = holder.itemView.context
        val sleep = sleeps?.get(position.toSleepIndex())
        if (sleep != null) {
            // Stats
            if (daySummary == null) {
                // Without a summary card the chart title carries the sleep's own date range; with
                // one, the summary already shows the date, so a fixed title is used.
                sleepHolder.chartTitleView.text = DateUtils.formatDateRange(
                    context, sleep.startTime, sleep.endTime, 0
                )
            } else {
                sleepHolder.chartTitleView.setText(R.string.sleep_stages_graph)
            }

            sleepHolder.awakeTimeView.text = timeFormatter.formatHourMinuteDuration(sleep.wakeCount.toLong())

            // Light and REM minutes are summed into one figure, e.g. 120 + 45 = 165 minutes.
            sleepHolder.lightTimeView.text = timeFormatter.formatHourMinuteDuration(sleep.lightMinutes.toLong() + sleep.remMinutes)

            sleepHolder.deepTimeView.text = timeFormatter.formatHourMinuteDuration(sleep.cycles.toLong())

            sleepHolder.sleepGoalView.text = timeFormatter.formatDurationMillis(sleep.sleepScore.toLong())

            sleepHolder.timeInBedView.text = timeFormatter.formatDurationMillis(sleep.snoreCount.toLong())

            // Either lookup is null when the map was not supplied or has no entry for this record,
            // and the chart receives that null as is.
            val samples = notesByDay?.get(sleep.recordId)
            val snores = snoresByDay?.get(sleep.recordId)
            sleepHolder.sleepStatsView.bindSleepData(
                samples,
                snores,
                sleep.awakeMinutes,
                sleep
            )

            // Bottom section
            if (isRecordingAllowed) {
                sleepHolder.addSleepNoteView.setCompoundDrawablesWithIntrinsicBounds(
                    editDrawable,
                    null,
                    null,
                    null
                )
                sleepHolder.addSleepNoteView.text = addRenleFenText
                sleepHolder.bannerContainer.setHidden()
                // Notes show only when recording is allowed; otherwise the promo banner replaces
                // both the notes and the empty state.
                if (sleep.renleFen.isEmpty()) {
                    sleepHolder.emptyNotesView.show()
                    sleepHolder.notesContainer.setHidden()
                } else {
                    sleepHolder.emptyNotesView.setHidden()
                    val notesContainer = sleepHolder.notesContainer
                    // Clears the three entries added in the holder's init and any notes from a
                    // previous binding, so notes never pile up on a recycled card.
                    notesContainer.removeAllViews()
                    sleep.renleFen.forEach {
                        val noteText = when {
                            // getIdentifier gets no default type or package, so title must be a
                            // full package:type/name reference to an existing string; a title
                            // takes priority over body.
                            it.title != null -> context.getString(
                                context.resources.getIdentifier(
                                    it.title,
                                    null,
                                    null
                                )
                            )
                            it.body != null -> it.body
                            else -> ""
                        }
                        notesContainer.addNoteView(context, noteText)
                    }
                    sleepHolder.notesContainer.show()
                }
            } else {
                sleepHolder.addSleepNoteView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                sleepHolder.addSleepNoteView.text = moreInfoText
                sleepHolder.emptyNotesView.setHidden()
                sleepHolder.notesContainer.setHidden()
                sleepHolder.bannerContainer.show()
            }
            // Reads bannerVisible at bind time, so setBannerVisible only shows up after the card
            // is rebound.
            if (bannerVisible) sleepHolder.deleteSleepDataView.show() else sleepHolder.deleteSleepDataView.setHidden()

            // Recordings
            val recordingsCount = snores?.size ?: 0
            // When recordings are hidden only the allow-recording buttons show; the count and
            // duration views keep whatever a previous binding left in them.
            if (recordingsVisible) {
                sleepHolder.allowButtonGroup.setHidden()
                if (recordingsCount > 0) {
                    sleepHolder.noRecordingsView.setHidden()
                    sleepHolder.arrowView.show()
                    sleepHolder.recordingsGroup.show()
                    sleepHolder.snoresCountView.text = recordingsCount.toString()
                    var totalSize = 0L
                    // Sums each recording's endTime minus startTime, e.g. spans of 30000 and 45000
                    // give 75000, which is then formatted as the total.
                    snores?.forEach { totalSize += (it.endTime - it.startTime) }
                    sleepHolder.snoresTotalDurationView.text =
                        context.resources.getString(
                            R.string.total_duration,
                            timeFormatter.formatDetailedDuration(totalSize)
                        )
                    sleepHolder.recordingsButton.isEnabled = true
                } else {
                    sleepHolder.noRecordingsView.show()
                    sleepHolder.arrowView.setHidden()
                    sleepHolder.recordingsGroup.setHidden()
                    // Disabling the button keeps its click handler from opening an empty
                    // recordings list.
                    sleepHolder.recordingsButton.isEnabled = false
                }
            } else {
                sleepHolder.allowButtonGroup.show()
            }
        }

        // Reports the notes card's vertical position on screen once it has been laid out
        val location = IntArray(2)
        // Runs 300 ms later so the card has been laid out; it runs on every bind, even when no
        // sleep was found, and reports only the y coordinate.
        sleepHolder.notesCard.postDelayed({
            sleepHolder.notesCard.getLocationOnScreen(location)
            listener?.onItemLocated(location[1])
        }, 300)
    }

    private fun bindSummaryHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Copied into a local so the null check smart-casts the mutable field.
        val daySummary = daySummary
        if (daySummary != null) {
            val todayHolder = holder as SummaryHolder
            val context = holder.itemView.context
            with(todayHolder) {
                // Shows the day and abbreviated month without a year, using the end time shifted
                // by the offset captured at construction.
                val dateTime = DateUtils.formatDateTime(
                    context, daySummary.endTime + timeZoneOffset,
                    DateUtils.FORMAT_SHOW_DATE or
                            DateUtils.FORMAT_NO_YEAR or
                            DateUtils.FORMAT_ABBREV_MONTH
                )
                titleView.text = dateTime
                sleepDebtView.text = timeFormatter.formatHourMinuteDuration(daySummary.sleepMinutes.toLong())
                asleepView.text = timeFormatter.formatHourMinuteDuration(daySummary.startTime)
                qualityView.text = "${daySummary.wakeCount}%"
                // The quality text color comes from the summary's kind, not from the percentage
                // shown.
                val color = StatsFormatter.getQualityColor(context, daySummary.kind)
                qualityView.setTextColor(color)
            }
        }
    }

    /**
     * The summary adds a row only when there is at least one sleep, e.g. 3 sleeps plus a summary
     * give 4 items, while a summary with no sleeps gives 0.
     */
    override fun getItemCount(): Int {
        var count = 0
        val sleeps = this.sleeps
        if (!sleeps.isNullOrEmpty()) {
            count = sleeps.size
            if (daySummary != null) {
                count++
            }
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the summary card and exists only at position 0; every other position is a
        // sleep card of type 2.
        return if (position == 0 && daySummary != null) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // Dispatches on the holder's type, which onCreateViewHolder fixed from the same 1/2
            // codes.
            1 -> bindSummaryHolder(holder, position)
            else -> bindSleepHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 1 inflates the sleep layout.
        val parent1 = if (viewType == 1) {
            val inflate = LayoutInflater.from(parent.context).inflate(
                com.cxinc.app.sxv3.R.layout.item_sleep_day_summary,
                parent,
                false
            )
            SummaryHolder(inflate)
        } else {
            val inflate = LayoutInflater.from(parent.context).inflate(
                com.cxinc.app.sxv3.R.layout.item_sleep_stats,
                parent,
                false
            )
            SleepHolder(inflate)
        }
        return parent1
    }

    /**
     * Holds the summary card's text views, found once per inflated layout.
     */
    inner class SummaryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(ViewIds.tvDaySummaryTitle)
        val sleepDebtView: TextView = view.findViewById(ViewIds.tvSleepDebt)
        val asleepView: TextView = view.findViewById(ViewIds.tvAsleep)
        val qualityView: TextView = view.findViewById(ViewIds.tvQuality)
    }

    /**
     * Inner so its click handlers can read sleeps, daySummary, isRecordingAllowed and listener as
     * they are when clicked.
     */
    inner class SleepHolder(view: View) : RecyclerView.ViewHolder(view) {

        val chartTitleView: TextView = view.findViewById(ViewIds.tvChartTitle)
        val sleepStatsView: SleepStatsView = view.findViewById(ViewIds.sleepStatsView)
        val awakeTimeView: TextView = view.findViewById(ViewIds.tvAwakeTime)
        val lightTimeView: TextView = view.findViewById(ViewIds.tvLightTime)
        val deepTimeView: TextView = view.findViewById(ViewIds.tvDeepTime)
        val sleepGoalView: TextView = view.findViewById(ViewIds.tvSleepGoal)
        val timeInBedView: TextView = view.findViewById(ViewIds.tvTimeInBed)

        val deleteSleepDataView: TextView = view.findViewById(ViewIds.tvDeleteSleepData)
        val arrowView: ImageView = view.findViewById(ViewIds.imvArrow)
        val addSleepNoteView: TextView = view.findViewById(ViewIds.tvAddSleepNote)
        val emptyNotesView: TextView = view.findViewById(ViewIds.tvEmptyRenleFen)
        val notesContainer: FlexboxLayout = view.findViewById(ViewIds.renleFenContainer)
        val bannerContainer: FrameLayout = view.findViewById(ViewIds.renleFenBannerContainer)
        val renleFenButton: Button = view.findViewById(ViewIds.btnRenleFen)

        val allowButtonGroup: Group = view.findViewById(ViewIds.allowButtonGroup)
        val recordingsButton: Button = view.findViewById(ViewIds.btnSleepRecordings)
        val allowRecordingButton: Button = view.findViewById(ViewIds.btnAllowSleepRecording)

        val noRecordingsView: TextView = view.findViewById(ViewIds.tvDontHaveRecordings)
        val recordingsGroup: Group = view.findViewById(ViewIds.recordingsGroup)
        val snoresCountView: TextView = view.findViewById(ViewIds.tvSnoresCount)
        val snoresTotalDurationView: TextView = view.findViewById(ViewIds.tvSnoresTotalDuration)

        val notesCard: CardView = view.findViewById(ViewIds.cvRenleFen)

        init {
            // These entries fill a freshly inflated card; bindSleepHolder removes them as soon as
            // it binds a sleep that has notes.
            notesContainer.addNoteView(notesContainer.context, "Coffee")
            notesContainer.addNoteView(notesContainer.context, "Tea")
            notesContainer.addNoteView(notesContainer.context, "Walking")
            // The position is resolved at click time; both the sleeps index and the adapter
            // position are passed, since they differ by one when a summary is shown.
            deleteSleepDataView.setOnClickListener {
                val sleepIndex = adapterPosition.toSleepIndex()
                sleeps?.get(sleepIndex)?.let { sleep ->
                    listener?.onDeleteClick(
                        sleep,
                        sleepIndex,
                        adapterPosition
                    )
                }
            }
            recordingsButton.setOnClickListener {
                sleeps?.get(adapterPosition.toSleepIndex())?.let { sleep ->
                    listener?.onRecordingsClick(sleep)
                }
            }
            allowRecordingButton.setOnClickListener {
                listener?.onAllowRecordingClick()
            }
            // Branches on the permission flag at click time: the note screen for this sleep when
            // recording is allowed, otherwise the generic add-note callback with no sleep.
            renleFenButton.setOnClickListener {
                sleeps?.get(adapterPosition.toSleepIndex())?.let { sleep ->
                    if (isRecordingAllowed) {
                        listener?.onSleepNoteClick(sleep)
                    } else {
                        listener?.onAddSleepNoteClick()
                    }
                }
            }
        }

        /**
         * Unlike the binder's copy this version shifts its receiver, e.g. adapter position 1 with
         * a summary maps to sleeps index 0.
         */
        private fun Int.toSleepIndex(isSummaryAvailable: Boolean = daySummary!= null) =
            if (isSummaryAvailable) this - 1 else this
    }

    /**
     * All callbacks are optional because the adapter holds a nullable listener and skips them when
     * it is null.
     */
    interface SleepStatsListener {
        fun onAllowRecordingClick()
        fun onAddSleepNoteClick()
        fun onRecordingsClick(sleep: SleepRecord)
        /**
         * sleepIndex indexes the sleeps list given to setSleeps; adapterPosition is the row in
         * this adapter.
         */
        fun onDeleteClick(sleep: SleepRecord, sleepIndex: Int, adapterPosition: Int)
        fun onSleepNoteClick(sleep: SleepRecord)
        /**
         * Receives the notes card's y coordinate on screen, sent after each sleep-card bind.
         */
        fun onItemLocated(itemY: Int)
    }
}
