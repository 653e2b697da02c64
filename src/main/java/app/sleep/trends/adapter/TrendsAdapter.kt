/*
 * Feeds a RecyclerView with a list of sleep trend cards: an optional progress banner, a sleep
 * notes card or its empty variant, and six graph cards. The host pushes all state through
 * updateData, which stores it and rebinds every row. getItemViewType turns a position into a
 * TrendsSection ordinal, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * picks real, demo or blurred content from unlocked and notesCount. Graph cards reduce one trend
 * field to three footer figures through bindSummary, and clicks inside the holders are forwarded
 * to TrendsActionListener.
 */
package app.sleep.trends.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.ViewIds
import app.sleep.notes.DateRange
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.view.DottedLineView
import com.brivirel.gm.common.view.SleepNoteProgressView
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.data.domain.entity.SleepPhases
import com.brivirel.gm.data.domain.entity.Trend
import com.brivirel.gm.trends.impl.graph.TrendsGraphView
import com.cxinc.app.sxv3.R
import e.f.a.e.extensions.addSleepNoteView
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import e.f.a.util.TimeFormatter

/**
 * bindNotesProgress hides real notes beyond this many behind the show-more button. hideExtraNotes
 * and showExtraNotes use the literal 3 for the same cut, so the two agree only while this value
 * stays 3.
 */
private const val NUMBER_OF_DEMO_NOTES_TO_SHOW = 3

/**
 * notesCount must reach this value before real data is drawn. Below it, the notes and graph cards
 * show built-in demo data. At or above it, an unlocked user with no notes gets the empty notes
 * card.
 */
private const val NUMBER_OF_NIGHTS_FOR_UNLOCK = 3

/**
 * All state lives in private fields and changes only through updateData. The holders are inner
 * classes so they can read unlocked, context and listener directly.
 */
class TrendsAdapter(
    private val context: Context,
    private val timeProvider: TimeProvider,
    private val timeFormatter: TimeFormatter,
    private var unlocked: Boolean,
    private val listener: TrendsActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This period code is passed on to each TrendsGraphView. The value 4 is the only one that adds
     * a sleep notes row to the list.
     */
    private var periodType = 1

    /**
     * Real trends for the graph cards. An empty list makes bindTrends fall back to the demo week.
     */
    private var trends: List<Trend> = emptyList()

    /**
     * Date ranges are handed to every graph setter. An empty list also makes getItemCount return
     * 0.
     */
    private var dates: List<DateRange> = emptyList()

    /**
     * Sleep notes drawn in the notes card. An empty list with notesCount at or above the unlock
     * count switches that row to the empty notes layout.
     */
    private var renleFen: List<SleepNote> = emptyList()

    /**
     * Compared with NUMBER_OF_NIGHTS_FOR_UNLOCK to choose demo or real content. The banner also
     * reads it as 0, 1, 2 or anything else to choose its state.
     */
    private var notesCount = 0

    /**
     * Adds the banner as row 0 and shifts every other row down by one.
     */
    private var showBanner = false

    /**
     * When true, the "new" label is shown on both notes layouts; otherwise it is hidden.
     */
    private var animateViews = false

    /**
     * Replaces all adapter state at once. Every argument overwrites the stored value, so callers
     * must pass the full current state, not only what changed.
     */
    fun updateData(
        period: Int,
        trends: List<Trend>,
        dates: List<DateRange>,
        renleFen: List<SleepNote>,
        notesCount: Int,
        showBanner: Boolean,
        animateViews: Boolean,
        unlocked: Boolean
    ) {
        this.periodType = period
        this.trends = emptyList()
        this.trends = trends
        this.dates = emptyList()
        this.dates = dates
        this.renleFen = emptyList()
        this.renleFen = renleFen
        this.notesCount = notesCount
        this.showBanner = showBanner
        this.animateViews = animateViews
        this.unlocked = unlocked
        // Rebinds every row and recomputes the count and view types, because a change to
        // periodType or showBanner moves sections to different positions.
        notifyDataSetChanged()
    }

    /**
     * With no date ranges there are no rows, even if trends are present. Otherwise the banner adds
     * one row: periodType 4 with the banner gives 4 rows, and any other period without it gives 6.
     */
    override fun getItemCount(): Int {
        return when {
            dates.isEmpty() -> 0
            // Only periodType 4 takes this branch; every other value gets the longer count.
            periodType == 4 -> if (showBanner) 4 else 3
            else -> if (showBanner) 7 else 6
        }
    }

    /**
     * Returns a TrendsSection ordinal, which the create and bind steps turn back into a section,
     * so the enum order is the view-type contract. When shown, the banner is always position 0 and
     * pushes the other sections down by one. Positions past the last mapped one fall back to
     * SLEEP_QUALITY.
     */
    override fun getItemViewType(position: Int): Int {
        // Only periodType 4 has a notes row, placed right after the banner, or first when there is
        // no banner.
        return if (periodType == 4) {
            if (showBanner) {
                when (position) {
                    0 -> TrendsSection.TRENDS_BANNER.ordinal
                    1 -> {
                        // if unlocked and there are no sleep notes,
                        // but there are enough alarms -> show empty notes view
                        if (unlocked && renleFen.isEmpty() && notesCount >= NUMBER_OF_NIGHTS_FOR_UNLOCK) {
                            TrendsSection.SLEEP_NOTES_EMPTY.ordinal
                        } else {
                            TrendsSection.SLEEP_NOTES.ordinal
                        }
                    }
                    2 -> TrendsSection.SLEEP_QUALITY.ordinal
                    3 -> TrendsSection.ASLEEP.ordinal
                    4 -> TrendsSection.SLEEP_DEBT.ordinal
                    5 -> TrendsSection.WENT_TO_BED.ordinal
                    6 -> TrendsSection.WAKE_UP.ordinal
                    7 -> TrendsSection.SLEEP_STAGES.ordinal
                    else -> TrendsSection.SLEEP_QUALITY.ordinal
                }
            } else {
                // Without the banner the notes row moves to position 0 and each graph section
                // moves up one place.
                when (position) {
                    0 -> {
                        // if unlocked and there are no sleep notes,
                        // but there are enough alarms -> show empty notes view
                        if (unlocked && renleFen.isEmpty() && notesCount >= NUMBER_OF_NIGHTS_FOR_UNLOCK) {
                            TrendsSection.SLEEP_NOTES_EMPTY.ordinal
                        } else {
                            TrendsSection.SLEEP_NOTES.ordinal
                        }
                    }
                    1 -> TrendsSection.SLEEP_QUALITY.ordinal
                    2 -> TrendsSection.ASLEEP.ordinal
                    3 -> TrendsSection.SLEEP_DEBT.ordinal
                    4 -> TrendsSection.WENT_TO_BED.ordinal
                    5 -> TrendsSection.WAKE_UP.ordinal
                    6 -> TrendsSection.SLEEP_STAGES.ordinal
                    else -> TrendsSection.SLEEP_QUALITY.ordinal
                }
            }
        } else {
            // Other periods have no notes row, so SLEEP_QUALITY sits at 1 with the banner and at 0
            // without.
            if (showBanner) {
                when (position) {
                    0 -> TrendsSection.TRENDS_BANNER.ordinal
                    1 -> TrendsSection.SLEEP_QUALITY.ordinal
                    2 -> TrendsSection.ASLEEP.ordinal
                    3 -> TrendsSection.SLEEP_DEBT.ordinal
                    4 -> TrendsSection.WENT_TO_BED.ordinal
                    5 -> TrendsSection.WAKE_UP.ordinal
                    6 -> TrendsSection.SLEEP_STAGES.ordinal
                    else -> TrendsSection.SLEEP_QUALITY.ordinal
                }
            } else {
                when (position) {
                    0 -> TrendsSection.SLEEP_QUALITY.ordinal
                    1 -> TrendsSection.ASLEEP.ordinal
                    2 -> TrendsSection.SLEEP_DEBT.ordinal
                    3 -> TrendsSection.WENT_TO_BED.ordinal
                    4 -> TrendsSection.WAKE_UP.ordinal
                    5 -> TrendsSection.SLEEP_STAGES.ordinal
                    else -> TrendsSection.SLEEP_QUALITY.ordinal
                }
            }
        }
    }

    /**
     * Three view types have their own layouts. Every other ordinal, meaning the six graph
     * sections, shares item_trends_graph and TrendsViewHolder, so graph holders can be reused
     * across sections.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TrendsSection.SLEEP_NOTES.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(com.cxinc.app.sxv3.R.layout.item_trends_notes, parent, false)
            // The sleep notes card holder, which also serves the demo preview.
            RenleFenViewHolder(view)
        } else if (viewType == TrendsSection.SLEEP_NOTES_EMPTY.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(com.cxinc.app.sxv3.R.layout.item_trends_notes_empty, parent, false)
            EmptyNotesViewHolder(view)
        } else if (viewType == TrendsSection.TRENDS_BANNER.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(com.cxinc.app.sxv3.R.layout.item_trends_banner, parent, false)
            BannerViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(com.cxinc.app.sxv3.R.layout.item_trends_graph, parent, false)
            // The graph gets periodType when the holder is created. Binding sets it again.
            TrendsViewHolder(view).apply {
                // The time provider and formatter are set once here, since the adapter never
                // changes them. The section type is set on each bind.
                graph.timeProvider = timeProvider
                graph.timeFormatter = timeFormatter
                graph.periodType = periodType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is mapped to its view type again because a graph holder's class does not
        // say which section it is showing.
        val viewType = getItemViewType(position)
        when (holder) {
            is EmptyNotesViewHolder -> {
                if (animateViews) {
                    holder.newLabel.show()
                } else {
                    holder.newLabel.setHidden()
                }
            }
            is RenleFenViewHolder -> {
                holder.titleView.setText(R.string.sleep_notes_graph)
                // Removes views added by an earlier bind of this recycled holder so notes are not
                // appended twice, and collapses the list.
                holder.reset()

                // All overlays are hidden first so a recycled holder does not keep the previous
                // row's state. The branches below show only what applies.
                holder.blurNotesGroup.setHidden()
                holder.demoDataLabel.setHidden()
                holder.blockView.setHidden()
                // With fewer nights than the unlock count, the three sample notes are drawn with
                // the demo label and the block view on top.
                if (notesCount < NUMBER_OF_NIGHTS_FOR_UNLOCK) {
                    // bind demo data and block it
                    bindNotesPreview(holder)
                    holder.blockView.show()
                } else {
                    if (renleFen.isNotEmpty()) {
                        // bind real data
                        bindNotesProgress(holder)
                    } else {
                        // bind demo data
                        bindNotesPreview(holder)
                        // bindNotesPreview shows its demo label, so hiding it again here draws the
                        // sample notes without that label in this case.
                        holder.demoDataLabel.setHidden()
                    }

                    // blur note views
                    if (!unlocked) {
                        // Locked users see the notes blurred, with the show-more button visible
                        // but disabled, so extra notes cannot be expanded.
                        holder.blurNotesGroup.show()
                        holder.showMoreButton.show()
                        holder.showMoreButton.isEnabled = false
                    }
                }

                // Set on every bind so a recycled holder follows the current animateViews value.
                if (animateViews) {
                    holder.newLabel.show()
                } else {
                    holder.newLabel.setHidden()
                }
            }
            is BannerViewHolder -> {
                // Banner state follows notesCount: 0, 1 and 2 show that many nights on the
                // counter. Any other value, including 3 or more or a negative count, shows the
                // complete state.
                when (notesCount) {
                    0 -> holder.bindEmptyState()
                    1 -> holder.bindTwoNightsLeft()
                    2 -> holder.bindOneNightLeft()
                    else -> holder.bindCompleteState()
                }
            }
            is TrendsViewHolder -> {
                holder.title.setText(getGraphTitle(viewType))

                // This indexing works because getItemViewType only returns TrendsSection ordinals.
                val trendsSection = TrendsSection.values()[viewType]
                holder.graph.type = trendsSection
                // Set again on every bind because a holder created before updateData changed the
                // period is reused under the new one.
                holder.graph.periodType = periodType

                // The blur is cleared first and shown again only in the locked branch with enough
                // nights.
                holder.blurGroup.setHidden()

                // Unlocked users get real trends. Locked users get demo data until notesCount
                // reaches the unlock count, and after that real trends under the blur group.
                if (unlocked) {
                    bindTrends(holder, trendsSection, viewType)
                } else {
                    if (notesCount < NUMBER_OF_NIGHTS_FOR_UNLOCK) {
                        // bind demo data
                        bindDemoTrends(holder, trendsSection, viewType)
                    } else {
                        // bind real data and blur it
                        bindTrends(holder, trendsSection, viewType)
                        holder.blurGroup.show()
                    }
                }
            }
        }
    }

    /**
     * Draws the three hardcoded sample notes with their average line. The scores 56, 92 and 88 sum
     * to 236, so the average is 78.67, the label reads "78%" and the dotted line's bias is 0.7867.
     */
    private fun bindNotesPreview(holder: RenleFenViewHolder) {
        holder.demoDataLabel.show()

        var scoreSum = 0
        val sampleNotes = holder.sampleNotes
        for (note in sampleNotes) {
            // A note with no score adds 0 but still counts toward the divisor.
            scoreSum += note.score ?: 0
        }
        // sampleNotes always holds three notes, so the divisor here is 3.
        val average: Float = scoreSum.toFloat() / sampleNotes.size

        for (note in sampleNotes) {
            val view = addSleepNoteView(
                holder.graphContainer,
                context,
                note,
                average.toInt()
            )
            if (view != null) {
                // Only non-null views returned by addSleepNoteView are tracked, and the show-more
                // logic counts these.
                holder.noteViews.add(view)
            }
        }
        // The preview never has more than three notes, so there is nothing to expand.
        holder.showMoreButton.setHidden()

        // must be Float for percentage
        (holder.dottedLine.layoutParams as ConstraintLayout.LayoutParams).horizontalBias =
            average / 100
        // The label truncates the average, so 78.67 shows as "78%".
        holder.avgLabel.text = "${average.toInt()}%"
    }

    /**
     * Called only when renleFen is not empty, so the average never divides by zero.
     */
    private fun bindNotesProgress(holder: RenleFenViewHolder) {
        // Sum and mean of the real note scores. Null scores add 0 but still count, so notes scored
        // 80, null and 70 give 150 / 3 = 50.
        var scoreSum = 0
        for (note in renleFen) {
            scoreSum += note.score ?: 0
        }
        val average: Float = scoreSum.toFloat() / renleFen.size

        holder.blockView.setHidden()
        for (note in renleFen) {
            val view = addSleepNoteView(
                holder.graphContainer,
                context,
                note,
                average.toInt()
            )
            if (view != null) {
                holder.noteViews.add(view)
            }
        }

        // Compares the views actually added, not renleFen.size. With 5 views, indexes 3 and 4 are
        // hidden and the enabled button reveals them. With 3 or fewer views, the button is hidden.
        if (holder.noteViews.size > NUMBER_OF_DEMO_NOTES_TO_SHOW) {
            holder.showMoreButton.show()
            for (i in NUMBER_OF_DEMO_NOTES_TO_SHOW..holder.noteViews.lastIndex) {
                holder.noteViews[i].setHidden()
            }
            // Enabled on each bind because the locked branch of onBindViewHolder, which runs after
            // this, disables the button, and a recycled holder keeps that state.
            holder.showMoreButton.isEnabled = true
        } else {
            holder.showMoreButton.setHidden()
        }

        // must be Float for percentage
        (holder.dottedLine.layoutParams as ConstraintLayout.LayoutParams).horizontalBias =
            average / 100
        // This card's own average is computed from real notes, not from the demo scores.
        holder.avgLabel.text = "${average.toInt()}%"
    }

    /**
     * Fills the three label and value pairs in a graph card's footer. Callers pass the view type
     * as position, so it is read as a TrendsSection ordinal, not as the adapter position.
     */
    private fun bindSummary(
        holder: TrendsViewHolder,
        position: Int,
        firstValue: String,
        secondValue: String,
        thirdValue: String
    ) {
        holder.apply {
            // The no-data texts are hidden whenever a summary is written.
            noDataTitle.setHidden()
            noDataDesc.setHidden()

            val trendsSection = TrendsSection.values()[position]
            // Each section names its three values, and callers must pass the values in the
            // matching order. The time sections read "earliest" and then "latest", which is why
            // their callers pass the minimum first.
            when (trendsSection) {
                TrendsSection.SLEEP_QUALITY -> {
                    firstSumDesc.text = context.getString(R.string.best)
                    secondSumDesc.text = context.getString(R.string.worst)
                    thirdSumDesc.text = context.getString(R.string.average)
                }
                TrendsSection.ASLEEP, TrendsSection.SLEEP_DEBT -> {
                    firstSumDesc.text = context.getString(R.string.highest)
                    secondSumDesc.text = context.getString(R.string.lowest)
                    thirdSumDesc.text = context.getString(R.string.average)
                }
                TrendsSection.WENT_TO_BED, TrendsSection.WAKE_UP -> {
                    firstSumDesc.text = context.getString(R.string.earliest)
                    secondSumDesc.text = context.getString(R.string.latest)
                    thirdSumDesc.text = context.getString(R.string.average)
                }
                TrendsSection.SLEEP_STAGES -> {
                    firstSumDesc.text = context.getString(R.string.avg_awake)
                    secondSumDesc.text = context.getString(R.string.avg_lite)
                    thirdSumDesc.text = context.getString(R.string.avg_deep)
                }
                else -> {
                    // Sections without summary labels clear them so text from an earlier bind does
                    // not remain.
                    firstSumDesc.text = null
                    secondSumDesc.text = null
                    thirdSumDesc.text = null
                }
            }
            firstSumValue.text = firstValue
            secondSumValue.text = secondValue
            thirdSumValue.text = thirdValue

            // Both footer rows are shown on each summary bind.
            footerDescs.show()
            footerSums.show()
        }
    }

    /**
     * Draws a fixed week of seven sample trends with the demo shadow and label shown, whatever the
     * stored trends hold. The graphs still receive the stored dates.
     */
    private fun bindDemoTrends(holder: TrendsViewHolder, trendsSection: TrendsSection, position: Int) {
        holder.demoDataShadow.show()
        holder.demoData.show()

        // Built fresh on each call. Each section below reads one field from these trends, such as
        // interruptions for quality or lightTime for wake-up.
        val demoTrends = listOf(
            Trend().apply {
                version = 1
                startTime = 1561939200000
                interruptions = 64
                deepSleepDuration = 28800000
                awakeTime = 0
                remTime = 77400000
                lightTime = 19800000
                rating = 0
                sleepPhases = SleepPhases().apply {
                    awake = 1800000
                    light = 14400000
                    deep = 12600000
                    rem = 0
                }
            },

            Trend().apply {
                version = 1
                startTime = 1562025600000
                interruptions = 81
                deepSleepDuration = 25200000
                awakeTime = 3600000
                remTime = 79200000
                lightTime = 18000000
                rating = 1
                sleepPhases = SleepPhases().apply {
                    awake = 1800000
                    light = 10800000
                    deep = 12600000
                    rem = 0
                }
            },

            Trend().apply {
                version = 1
                startTime = 156211200000
                interruptions = 95
                deepSleepDuration = 22680000
                awakeTime = 5400000
                remTime = 84600000
                lightTime = 19800000
                rating = 2
                sleepPhases = SleepPhases().apply {
                    awake = 1800000
                    light = 10800000
                    deep = 10800000
                    rem = 0
                }
            },

            Trend().apply {
                version = 1
                startTime = 1562198400000
                interruptions = 50
                deepSleepDuration = 28800000
                awakeTime = 0
                remTime = 79200000
                lightTime = 21600000
                rating = 3
                sleepPhases = SleepPhases().apply {
                    awake = 1800000
                    light = 12600000
                    deep = 14400000
                    rem = 0
                }
            },

            Trend().apply {
                version = 1
                startTime = 1562284800000
                interruptions = 74
                deepSleepDuration = 29880000
                awakeTime = 0
                remTime = 82800000
                lightTime = 25200000
                rating = 4
                sleepPhases = SleepPhases().apply {
                    awake = 0
                    light = 14400000
                    deep = 14400000
                    rem = 0
                }
            },

            Trend().apply {
                version = 1
                startTime = 1562371200000
                interruptions = 58
                deepSleepDuration = 19080000
                awakeTime = 9000000
                remTime = 82800000
                lightTime = 16200000
                rating = 5
                sleepPhases = SleepPhases().apply {
                    awake = 1800000
                    light = 10800000
                    deep = 7200000
                    rem = 0
                }
            },

            Trend().apply {
                version = 1
                startTime = 1562457600000
                interruptions = 87
                deepSleepDuration = 21600000
                awakeTime = 3600000
                remTime = 82800000
                lightTime = 25200000
                rating = 6
                sleepPhases = SleepPhases().apply {
                    awake = 1800000
                    light = 10800000
                    deep = 12600000
                    rem = 0
                }
            }
        )

        // Each section hands the trends to its own graph setter and reduces one field to max, min
        // and mean for the footer. Other sections draw nothing.
        when (trendsSection) {
            TrendsSection.SLEEP_QUALITY -> {
                holder.graph.setScoreTrends(demoTrends, dates)

                // Quality figures come from interruptions. For this sample, 64, 81, 95, 50, 74, 58
                // and 87 give best 95%, worst 50% and an average of 509 / 7 = 72.7, shown as 72%.
                val ratings = demoTrends.map { it.interruptions }
                val maxRating = ratings.max() ?: 0
                val minRating = ratings.min() ?: 0
                val avgRating = ratings.average().toInt()
                bindSummary(holder, position, "$maxRating%", "$minRating%", "$avgRating%")
            }
            TrendsSection.ASLEEP -> {
                holder.graph.setTimeTrends(demoTrends, dates)

                // Asleep reads deepSleepDuration. The mean is truncated to a whole Long before
                // formatting, and all three values are formatted with roundToHour set.
                val asleepDurations = demoTrends.map { it.deepSleepDuration }
                val maxAsleep = asleepDurations.max() ?: 0
                val minAsleep = asleepDurations.min() ?: 0
                val avgAsleep = asleepDurations.average().toLong()
                bindSummary(
                    holder,
                    position,
                    timeFormatter.formatClock(maxAsleep, roundToHour = true),
                    timeFormatter.formatClock(minAsleep, roundToHour = true),
                    timeFormatter.formatClock(avgAsleep, roundToHour = true)
                )
            }
            TrendsSection.SLEEP_DEBT -> {
                holder.graph.setDurationTrends(demoTrends, dates)

                // Sleep debt reads awakeTime. Several sample nights are 0, so the lowest value
                // shown is 0.
                val sleepDebts = demoTrends.map { it.awakeTime }
                val maxSleepDebt = sleepDebts.max() ?: 0
                val minSleepDebt = sleepDebts.min() ?: 0
                val avgSleepDebt = sleepDebts.average().toLong()
                bindSummary(
                    holder,
                    position,
                    timeFormatter.formatClock(maxSleepDebt, roundToHour = true),
                    timeFormatter.formatClock(minSleepDebt, roundToHour = true),
                    timeFormatter.formatClock(avgSleepDebt, roundToHour = true)
                )
            }
            TrendsSection.WENT_TO_BED -> {
                holder.graph.setUsageTrends(demoTrends, dates)

                // Went to bed reads remTime. The minimum is passed first because the first label
                // is "earliest" and the second is "latest".
                val goneToBed = demoTrends.map { it.remTime }
                val maxGoneToBed = goneToBed.max() ?: 0
                val minGoneToBed = goneToBed.min() ?: 0
                val avgGoneToBed = goneToBed.average().toLong()
                bindSummary(
                    holder,
                    position,
                    timeFormatter.formatClock(minGoneToBed, roundToHour = false),
                    timeFormatter.formatClock(maxGoneToBed, roundToHour = false),
                    timeFormatter.formatClock(avgGoneToBed, roundToHour = false)
                )
            }
            TrendsSection.WAKE_UP -> {
                holder.graph.setTimeRangeTrends(demoTrends, dates)

                // Wake-up reads lightTime and uses the same minimum-first order, without hour
                // rounding.
                val wokeUp = demoTrends.map { it.lightTime }
                val maxWokeUp = wokeUp.max() ?: 0
                val minWokeUp = wokeUp.min() ?: 0
                val avgWokeUp = wokeUp.average().toLong()
                bindSummary(
                    holder,
                    position,
                    timeFormatter.formatClock(minWokeUp, roundToHour = false),
                    timeFormatter.formatClock(maxWokeUp, roundToHour = false),
                    timeFormatter.formatClock(avgWokeUp, roundToHour = false)
                )
            }
            TrendsSection.SLEEP_STAGES -> {
                holder.graph.setPhaseTrends(demoTrends, dates)

                // Each phase total is divided by the number of nights whose awake, light and deep
                // sum is positive, so empty nights do not lower the average. All seven sample
                // nights are positive, so awake averages 10800000 / 7 = 1542857 with integer
                // division.
                val sleepPhases = demoTrends.map { it.sleepPhases }
                val daysCount = sleepPhases.map {
                    it.light + it.awake + it.deep
                }.filter { it > 0 }.count().toLong()
                val awakePhases = ((sleepPhases.fold(0) { sum, element -> sum + element.awake }) / daysCount)
                val litePhases = ((sleepPhases.fold(0) { sum, element -> sum + element.light }) / daysCount)
                val deepPhases = ((sleepPhases.fold(0) { sum, element -> sum + element.deep }) / daysCount)
                bindSummary(
                    holder,
                    position,
                    timeFormatter.formatClock(awakePhases, roundToHour = false),
                    timeFormatter.formatClock(litePhases, roundToHour = false),
                    timeFormatter.formatClock(deepPhases, roundToHour = false)
                )
            }
            else -> {}
        }
    }

    /**
     * Draws the stored trends with the demo overlays hidden. An empty trends list falls back to
     * the demo week.
     */
    private fun bindTrends(holder: TrendsViewHolder, trendsSection: TrendsSection, position: Int) {
        holder.demoDataShadow.setHidden()
        holder.demoData.setHidden()

        if (trends.isEmpty()) {
            // bindDemoTrends shows the demo shadow and label again after they were hidden above,
            // so the fallback is marked as demo.
            bindDemoTrends(holder, trendsSection, position)
            return
        }

        // Reads trends once into a local so every figure below comes from the same list.
        val currentTrends = trends
        when (trendsSection) {
            TrendsSection.SLEEP_QUALITY -> {
                holder.graph.setScoreTrends(currentTrends, dates)

                // These are the same reductions as the demo path. max and min return null only for
                // an empty list, which was ruled out above, so the "?: 0" fallbacks do not apply
                // here.
                val ratings = currentTrends.map { it.interruptions }
                val maxRating = ratings.max() ?: 0
                val minRating = ratings.min() ?: 0
                val avgRating = ratings.average().toInt()
                bindSummary(holder, position, "$maxRating%", "$minRating%", "$avgRating%")
            }
            TrendsSection.ASLEEP -> {
                holder.graph.setTimeTrends(currentTrends, dates)

                val asleepDurations = currentTrends.map { it.deepSleepDuration }
                val maxAsleep = asleepDurations.max() ?: 0
                val minAsleep = asleepDurations.min() ?: 0
                val avgAsleep = asleepDurations.average().toLong()
                bindSummary(
                    holder,
                    position,
                    timeFormatter.formatClock(maxAsleep, roundToHour = true),
                    timeFormatter.formatClock(minAsleep, roundToHour = true),
                    timeFormatter.formatClock(avgAsleep, roundToHour = true)
                )
            }
            TrendsSection.SLEEP_DEBT -> {
                holder.graph.setDurationTrends(currentTrends, dates)

                val sleepDebts = currentTrends.map { it.awakeTime }
                val maxSleepDebt = sleepDebts.max() ?: 0
                val minSleepDebt = (sleepDebts.min() ?: 0)
                val avgSleepDebt = sleepDebts.average().toLong()
                bindSummary(
                    holder,
                    position,
                    timeFormatter.formatClock(maxSleepDebt, roundToHour = true),
                    timeFormatter.formatClock(minSleepDebt, roundToHour = true),
                    timeFormatter.formatClock(avgSleepDebt, roundToHour = true)
                )
            }
            TrendsSection.WENT_TO_BED -> {
                holder.graph.setUsageTrends(currentTrends, dates)

                // Again the minimum goes first to match the "earliest" label.
                val goneToBed = currentTrends.map { it.remTime }
                val maxGoneToBed = goneToBed.max() ?: 0
                val minGoneToBed = goneToBed.min() ?: 0
                val avgGoneToBed = goneToBed.average().toLong()
                bindSummary(
                    holder,
                    position,
                    timeFormatter.formatClock(minGoneToBed, roundToHour = false),
                    timeFormatter.formatClock(maxGoneToBed, roundToHour = false),
                    timeFormatter.formatClock(avgGoneToBed, roundToHour = false)
                )
            }
            TrendsSection.WAKE_UP -> {
                holder.graph.setTimeRangeTrends(currentTrends, dates)

                val wokeUp = currentTrends.map { it.lightTime }
                val maxWokeUp = wokeUp.max() ?: 0
                val minWokeUp = wokeUp.min() ?: 0
                val avgWokeUp = wokeUp.average().toLong()
                bindSummary(
                    holder,
                    position,
                    timeFormatter.formatClock(minWokeUp, roundToHour = false),
                    timeFormatter.formatClock(maxWokeUp, roundToHour = false),
                    timeFormatter.formatClock(avgWokeUp, roundToHour = false)
                )
            }
            TrendsSection.SLEEP_STAGES -> {
                holder.graph.setPhaseTrends(currentTrends, dates)

                val sleepPhases = currentTrends.map { it.sleepPhases }
                // coerceAtLeast(1) keeps the divisor at 1 or more when no night has a positive
                // phase total, so the three divisions below never divide by zero.
                val daysCount =
                    sleepPhases.map { it.light + it.awake + it.deep }.filter { it > 0 }.count().toLong().coerceAtLeast(1)
                val awakePhases = ((sleepPhases.fold(0) { sum, element -> sum + element.awake }) / daysCount)
                val litePhases = ((sleepPhases.fold(0) { sum, element -> sum + element.light }) / daysCount)
                val deepPhases = ((sleepPhases.fold(0) { sum, element -> sum + element.deep }) / daysCount)
                bindSummary(
                    holder,
                    position,
                    timeFormatter.formatClock(awakePhases, roundToHour = false),
                    timeFormatter.formatClock(litePhases, roundToHour = false),
                    timeFormatter.formatClock(deepPhases, roundToHour = false)
                )
            }
            else -> {}
        }
    }

    /**
     * Maps a view type to a graph card title. It is called only from the graph binding, and any
     * section not listed gets an empty string.
     */
    private fun getGraphTitle(itemType: Int): String {
        return when (TrendsSection.values()[itemType]) {
            TrendsSection.SLEEP_QUALITY -> context.getString(R.string.sleep_quality_graph)
            TrendsSection.ASLEEP -> context.getString(R.string.asleep_graph)
            TrendsSection.SLEEP_DEBT -> context.getString(R.string.sleep_debt_graph)
            TrendsSection.WENT_TO_BED -> context.getString(R.string.went_to_bed_graph)
            TrendsSection.WAKE_UP -> context.getString(R.string.woke_up_graph)
            TrendsSection.SLEEP_STAGES -> context.getString(R.string.sleep_stages_graph)
            TrendsSection.SLEEP_NOTES -> context.getString(R.string.sleep_notes_graph)
            else -> ""
        }
    }

    /**
     * Graph card holder shared by all six graph sections. Both "see" texts call onOpenTrends, and
     * these listeners are wired once at creation, not on each bind.
     */
    private inner class TrendsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(ViewIds.tvTitle)
        val graph: TrendsGraphView = itemView.findViewById(ViewIds.graph)
        val firstSumDesc: TextView = itemView.findViewById(ViewIds.tvFirstSumDesc)
        val secondSumDesc: TextView = itemView.findViewById(ViewIds.tvSecondSumDesc)
        val thirdSumDesc: TextView = itemView.findViewById(ViewIds.tvThirdSumDesc)
        val firstSumValue: TextView = itemView.findViewById(ViewIds.tvFirstSumValue)
        val secondSumValue: TextView = itemView.findViewById(ViewIds.tvSecondSumValue)
        val thirdSumValue: TextView = itemView.findViewById(ViewIds.tvThirdSumValue)
        val footerDescs: LinearLayout = itemView.findViewById(ViewIds.footerDescs)
        val footerSums: LinearLayout = itemView.findViewById(ViewIds.footerSums)
        val noDataTitle: TextView = itemView.findViewById(ViewIds.tvNoData)
        val noDataDesc: TextView = itemView.findViewById(ViewIds.tvNoDataDesc)
        val demoDataShadow: View = itemView.findViewById(ViewIds.vDemoDataShadow)
        /**
         * Toggling this Group shows or hides all its referenced views together. Locked bindings
         * with enough nights show it.
         */
        val blurGroup: Group = itemView.findViewById(ViewIds.blurGroup)
        val demoData: TextView = itemView.findViewById(ViewIds.tvDemoData)
        val tapToSee: TextView = itemView.findViewById(ViewIds.tvTrendsTapToSee)
        val unlockToSee: TextView = itemView.findViewById(ViewIds.tvTrendsUnlockToSee)

        init {
            tapToSee.setOnClickListener { listener.onOpenTrends() }
            unlockToSee.setOnClickListener { listener.onOpenTrends() }
        }
    }

    /**
     * Notes card holder. noteViews mirrors the note views added to graphContainer so that indexes
     * 3 and up can be hidden or shown, and expanded records which of the two the button did last.
     */
    private inner class RenleFenViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(ViewIds.tvNoteTitle)
        val newLabel: TextView = itemView.findViewById(ViewIds.tvNoteNew)
        val demoDataLabel: TextView = itemView.findViewById(ViewIds.tvNoteDemoData)
        val graphContainer: LinearLayout = itemView.findViewById(ViewIds.graphContainer)
        val dottedLine: DottedLineView = itemView.findViewById(ViewIds.dottedLineView)
        val avgLabel: TextView = itemView.findViewById(ViewIds.tvAvgLabel)
        val showMoreButton: Button = itemView.findViewById(ViewIds.bthShowMore)
        val blockView: View = itemView.findViewById(ViewIds.viewBlock)
        val blurNotesGroup: Group = itemView.findViewById(ViewIds.blurNotesGroup)
        val tapToSeeView: TextView = itemView.findViewById(ViewIds.tvTapToSee)
        val unlockToSeeView: TextView = itemView.findViewById(ViewIds.tvUnlockToSee)
        /**
         * Filled by the two bind helpers and emptied only by reset.
         */
        val noteViews = mutableListOf<SleepNoteProgressView>()

        private var expanded = false

        init {
            // Each click toggles between the two states, and each state also sets the button text.
            showMoreButton.setOnClickListener {
                if (expanded) hideExtraNotes() else showExtraNotes()
            }
            tapToSeeView.setOnClickListener { listener.onOpenTrends() }
            unlockToSeeView.setOnClickListener { listener.onOpenTrends() }
        }

        /**
         * Must run before notes are added. Clearing both the container and noteViews keeps them
         * aligned, and hideExtraNotes then only resets expanded and the button text, since the
         * list is empty.
         */
        fun reset() {
            graphContainer.removeAllViews()
            noteViews.clear()
            hideExtraNotes()
        }

        /**
         * This is a getter, so each read builds three new notes and loads their text from
         * resources. bindNotesPreview reads it once into a local so it sums and draws the same
         * list.
         */
        val sampleNotes: List<SleepNote>
            get() {
                val notes = mutableListOf<SleepNote>()
                notes.add(
                    SleepNote().apply {
                        body = context.resources.getString(R.string.sleep_note_alcohol)
                        score = 56
                    }
                )
                notes.add(
                    SleepNote().apply {
                        body = context.resources.getString(R.string.sleep_note_healthy_food)
                        score = 92
                    }
                )
                notes.add(
                    SleepNote().apply {
                        body = context.resources.getString(R.string.sleep_note_meditation)
                        score = 88
                    }
                )
                return notes
            }

        private fun hideExtraNotes() {
            // The range runs from 3 to lastIndex, so with 3 or fewer views it is empty and only
            // the flag and text change.
            for (i in 3..noteViews.lastIndex) {
                noteViews[i].setHidden()
            }
            expanded = false
            showMoreButton.setText(R.string.sleep_notes_show_more)
        }

        private fun showExtraNotes() {
            for (i in 3..noteViews.lastIndex) {
                noteViews[i].show()
            }
            // Once expanded, the next click on the button collapses the list again.
            expanded = true
            showMoreButton.setText(R.string.sleep_notes_show_less)
        }
    }

    /**
     * Shown for an unlocked user with no notes but enough nights. Its button asks the listener to
     * add a note, wired once at creation.
     */
    private inner class EmptyNotesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val newLabel: TextView = itemView.findViewById(ViewIds.tvNew)
        val addNotesButton: Button = itemView.findViewById(ViewIds.btnAddNotes)

        init {
            addNotesButton.setOnClickListener { listener.onAddNote() }
        }
    }

    /**
     * Banner holder that counts tracked nights toward the unlock count. Its buttons forward to
     * onSetAlarm and onOpenTrends.
     */
    private inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(ViewIds.tvTitleTrends)
        val descriptionView: TextView = itemView.findViewById(ViewIds.tvDescription)
        val setAlarmButton: Button = itemView.findViewById(ViewIds.btnSetAlarm)
        val counterImage: ImageView = itemView.findViewById(ViewIds.imvCounter)
        val counterText: TextView = itemView.findViewById(ViewIds.tvCounter)
        val counterConstText: TextView = itemView.findViewById(ViewIds.tvCounterConst)
        val seeResultsButton: Button = itemView.findViewById(ViewIds.btnSeeResults)
        val congratulationsText: TextView = itemView.findViewById(ViewIds.tvCongratulationsDesc)

        init {
            setAlarmButton.setOnClickListener { listener.onSetAlarm() }
            seeResultsButton.setOnClickListener { listener.onOpenTrends() }
        }

        /**
         * The counter steps use bg_counter_empty, one and two with the text 0, 1 and 2, matching
         * notesCount values 0, 1 and 2.
         */
        fun bindEmptyState() {
            titleView.setText(R.string.start_your_first_alarm)
            descriptionView.setText(R.string.track_three_nights)

            setAlarmButton.show()

            counterImage.setImageResource(R.drawable.bg_counter_empty)
            counterImage.show()
            counterText.text = "0"
            counterText.show()
            counterConstText.show()
        }

        /**
         * Reads the adapter's unlocked field: unlocked users see the congratulations text, and
         * others see the see-results button.
         */
        fun bindCompleteState() {
            titleView.setText(R.string.trends_hooray)
            descriptionView.setText(R.string.tap_to_see_all_info)

            counterImage.setImageResource(R.drawable.bg_counter_full)
            counterImage.show()
            counterText.text = "3"
            counterText.show()
            counterConstText.show()

            if (unlocked) {
                seeResultsButton.setHidden()
                congratulationsText.show()
            } else {
                congratulationsText.setHidden()
                seeResultsButton.show()
            }
        }

        fun bindTwoNightsLeft() {
            titleView.setText(R.string.two_nights_left)
            descriptionView.setText(R.string.two_nights_left_desc)

            setAlarmButton.show()

            counterImage.setImageResource(R.drawable.bg_counter_one)
            counterImage.show()
            counterText.text = "1"
            counterText.show()
            counterConstText.show()
        }

        fun bindOneNightLeft() {
            titleView.setText(R.string.one_nights_left)
            descriptionView.setText(R.string.one_night_left_desc)

            setAlarmButton.show()

            counterImage.setImageResource(R.drawable.bg_counter_two)
            counterImage.show()
            counterText.text = "2"
            counterText.show()
            counterConstText.show()
        }
    }

    /**
     * Callbacks for clicks in the cards. The adapter only forwards clicks through this interface.
     */
    interface TrendsActionListener {
        fun onOpenTrends()
        fun onAddNote()
        fun onSetAlarm()
    }

    companion object
}

// TimeFormatter.formatClock is Java, so its flag cannot be passed by name; these callers name it
// roundToHour and it is handed on as the second argument.
private fun TimeFormatter.formatClock(duration: Long, roundToHour: Boolean): String =
    formatClock(duration, roundToHour)

// max and min of a list, null when it is empty, as the graphs' summaries read them.
private fun <T : Comparable<T>> Iterable<T>.max(): T? = maxOrNull()

/**
 * Because these are declared in this file, they take precedence over the standard library's
 * default-imported Iterable max and min. Calls such as ratings.max() therefore return null on an
 * empty list, and the "?: 0" fallbacks apply to that null.
 */
private fun <T : Comparable<T>> Iterable<T>.min(): T? = minOrNull()
