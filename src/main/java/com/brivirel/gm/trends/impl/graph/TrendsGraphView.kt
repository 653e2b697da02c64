/*
 * Draws a seven-slot weekly trend chart on an MPAndroidChart CombinedChart. Each public setter
 * takes one numeric field of a list of Trend records (three fields for phases) and puts the first
 * record whose rating equals a slot index 0..6 at that x position. It then passes the entries to a
 * line or bar builder, most of which also add a three-point trend line and set the y limits.
 * setNoData instead fills the chart with random placeholder values for the current type, drawn in
 * the accent color. Each setter first runs applyFormatters, which reads type, periodType and
 * timeProvider, so those must be set beforehand.
 */
package com.brivirel.gm.trends.impl.graph

import android.content.Context
import android.graphics.Canvas
import android.text.format.DateUtils
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import e.f.a.e.extensions.dpToPx
import e.f.a.e.extensions.getShortDayName
import app.sleep.trends.adapter.TrendsSection
import app.sleep.notes.DateRange
import e.f.a.util.TimeFormatter
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.data.domain.entity.Trend
import com.cxinc.app.sxv3.R
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import kotlin.random.Random

class TrendsGraphView : CombinedChart {

    private val gridColor = ContextCompat.getColor(context, R.color.white_10)
    private val activeColor = ContextCompat.getColor(context, R.color.primary)
    private val textColor = ContextCompat.getColor(context, R.color.white_60)
    private val dataColor = ContextCompat.getColor(context, R.color.text_color)
    private val trendColor = ContextCompat.getColor(context, R.color.smaltBlue)

    /**
     * The order deep, light, awake matches the stack order built in setPhaseTrends, so each bar
     * segment gets its phase color.
     */
    private val phaseColors = listOf(
        ContextCompat.getColor(context, R.color.phaseDeep),
        ContextCompat.getColor(context, R.color.phaseLite),
        ContextCompat.getColor(context, R.color.phaseAwake)
    )

    /**
     * This badge sits on the middle trend point when real data is shown; highlightIcon takes its
     * place in no-data mode.
     */
    private val normalIcon =
        TextBadgeDrawable(
            context.getString(R.string.trend).uppercase(Locale.getDefault()),
            ContextCompat.getColor(context, R.color.smaltBlue),
            context
        )
    private val highlightIcon =
        TextBadgeDrawable(
            context.getString(R.string.trend).uppercase(Locale.getDefault()),
            ContextCompat.getColor(context, R.color.primary),
            context
        )

    /**
     * Extra space in dp below the plot, giving room for the second line that LabelXAxisRenderer
     * draws under each x label.
     */
    private val extraBottomOffset = 25
    /**
     * Used as both the minimum and maximum width of the left axis, so the axis keeps the same
     * width whatever its label text.
     */
    private val axisWidth = 64

    /**
     * Supplies the Calendar and time zone for x labels. It is read when createXFormatter runs, so
     * it must be set before any setter is called.
     */
    var timeProvider: TimeProvider? = null
    /**
     * Read by the time-based y formatters at draw time; while it is null those labels contain only
     * padding.
     */
    var timeFormatter: TimeFormatter? = null

    /**
     * Written by setColors and read by every data builder to choose the accent or normal colors
     * and the badge, so setColors has to run before the builders.
     */
    private var noData = false

    /**
     * Picks the y formatter in applyFormatters and the placeholder generator in updateForType.
     */
    var type = TrendsSection.SLEEP_QUALITY
    /**
     * Only 4 and the pair 2 and 3 have their own x label styles; any other value gets a weekday
     * name over a date.
     */
    var periodType = 1

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        setDrawGridBackground(false)
        description.isEnabled = false
        legend.isEnabled = false // Hide the legend
        xAxis.isEnabled = true
        axisLeft.isEnabled = true
        axisRight.isEnabled = false

        // Disabling touch turns off highlighting, dragging and zooming, so the chart is display
        // only.
        setTouchEnabled(false)

        // Forcing five labels spaces them evenly between the limits the builders set, so they fall
        // on round values only when that range splits into four equal steps.
        axisLeft.setLabelCount(5, true)
        axisLeft.textColor = textColor
        axisLeft.textSize = 12f
        axisLeft.setDrawAxisLine(false)
        axisLeft.gridLineWidth = 1f
        axisLeft.gridColor = gridColor
        axisLeft.minWidth = axisWidth.toFloat()
        axisLeft.maxWidth = axisWidth.toFloat()

        // Seven forced labels run evenly from the axis minimum to the maximum. For bars widened to
        // -0.15..6.15 they fall at -0.15, 0.9, 1.95, 3.0, 4.05, 5.1 and 6.15, which Math.round in
        // the x formatters turns into date indexes 0 to 6.
        xAxis.setLabelCount(7, true)
        xAxis.textColor = textColor
        xAxis.textSize = 12f
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        setXAxisRenderer(
            LabelXAxisRenderer(
                viewPortHandler, xAxis,
                getTransformer(YAxis.AxisDependency.LEFT)
            )
        )

        setExtraBottomOffset(extraBottomOffset.toFloat())
        // Bars are drawn first and lines second, so the trend line that setBarData adds is drawn
        // over the bars.
        setDrawOrder(
            arrayOf<CombinedChart.DrawOrder>(
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
            )
        )
    }

    // Straight line through the first entry and the average value at the middle entry's x,
    // sampled at x = 0, 3 and 6.
    private fun trendLine(entries: List<Entry>): List<Entry> {
        // entries must hold at least one element, otherwise entries[0] throws. Worked example: x =
        // 0..6 with y = 10, 20, ..., 70 gives avgY 40 and index (7 + 1) / 2 = 4, so a = (40 - 10)
        // / 4 = 7.5, b = 10 and endY = 55. The result is (0, 10), (3, 32.5), (6, 55).
        val startY = entries[0].y
        val avgY = entries.map { it.y }.sum() / entries.size
        // midY holds the x of the entry at (size + 1) / 2, for example index 1 for two entries or
        // 3 for six; a single entry uses index 0.
        val midY = entries[if (entries.size > 1) (entries.size + 1) / 2 else 0].x
        // With a single entry, avgY equals startY and the divisor is zero, so a is 0/0 = NaN. endY
        // and the midpoint then become NaN, and the badge check in the builders leaves the icon
        // off.
        val a = (avgY - startY) / (midY - entries[0].x)
        val b = entries[0].y - entries[0].x * a

        val endY = a * entries.last().x + b
        // The output x values are always 0, 3 and 6, whatever the input x range; only endY is
        // evaluated at the last input x.
        return arrayListOf(
            Entry(0f, startY),
            Entry(3f, (startY + endY) / 2.0f),
            Entry(6f, endY)
        )
    }

    /**
     * Adds an hour plus 10% of the value, then truncates to a whole hour, so the result always
     * exceeds a non-negative value. Example: 9.5 h = 34,200,000 ms plus 3,600,000 plus 3,420,000
     * gives 41,220,000, which divides to 11, so 11 h.
     */
    private fun roundedMaxMillis(value: Long): Long {
        return ((value + HOUR + (value * 0.1).toInt()) / HOUR) * HOUR
    }

    /**
     * Uses the same rounding as roundedMaxMillis, but the 10% margin comes from max - min.
     * Example: min 20 h and max 25 h give 90,000,000 + 3,600,000 + 1,800,000 = 95,400,000 ms,
     * truncated to 26 h.
     */
    private fun roundedMaxRange(min: Long, max: Long): Long {
        return ((max + HOUR + ((max - min) * 0.1).toInt()) / HOUR) * HOUR
    }

    /**
     * Lower limit for the percent scale: 10% of the spread below min (truncated), or 10 below when
     * min equals max, clamped at 0. Example: 20 and 80 give 14; 5 and 5 give -5, clamped to 0.
     */
    private fun computeAxisMin(min: Int, max: Int): Int {
        var result = if (min == max) min - 10 else min - ((max - min) * 0.1).toInt()
        result = if (result <= 0) 0 else result
        return result
    }

    /**
     * Upper limit for the percent scale, capped at 100. Example: 20 and 80 give 86; 95 and 95 give
     * 105, capped to 100.
     */
    private fun computeAxisMax(min: Int, max: Int): Int {
        val result = if (min == max) max + 10 else max + ((max - min) * 0.1).toInt()
        return if (result < 100) result else 100
    }

    /**
     * Subtracts an hour plus 10% of the spread from min, then truncates to a whole hour. Example:
     * 20 h and 25 h give 72,000,000 - 3,600,000 - 1,800,000 = 66,600,000, so 18 h. Long division
     * truncates toward zero, so a negative intermediate rounds up rather than down.
     */
    private fun roundedMinRange(min: Long, max: Long): Long {
        return ((min - HOUR - ((max - min) * 0.1).toInt()) / HOUR) * HOUR
    }

    /**
     * Splits each x label at its newline and draws the parts as stacked lines, starting 8 dp below
     * the position the library supplies.
     */
    private inner class LabelXAxisRenderer(
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        trans: Transformer
    ) : XAxisRenderer(viewPortHandler, xAxis, trans) {

        override fun drawLabel(
            c: Canvas?,
            formattedLabel: String?,
            x: Float,
            y: Float,
            anchor: MPPointF?,
            angleDegrees: Float
        ) {
            val offsetY = y + context.dpToPx(8)
            val labels = formattedLabel?.split("\n")
            // A null label goes back to the library's own drawing.
            if (labels == null || labels.isEmpty()) {
                super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees)
            } else if (labels.size == 1) {
                Utils.drawXAxisValue(
                    c,
                    labels[0],
                    x,
                    offsetY + mAxisLabelPaint.textSize / 2,
                    mAxisLabelPaint,
                    anchor,
                    angleDegrees
                )
            } else {
                // The first two parts are drawn one text height apart; any further
                // newline-separated parts are not drawn.
                Utils.drawXAxisValue(c, labels[0], x, offsetY, mAxisLabelPaint, anchor, angleDegrees)
                Utils.drawXAxisValue(
                    c,
                    labels[1],
                    x,
                    offsetY + mAxisLabelPaint.textSize,
                    mAxisLabelPaint,
                    anchor,
                    angleDegrees
                )
            }
        }
    }

    /**
     * Used when periodType is 4. It gives the short weekday of dates[round(value)].startDate, or
     * null when no Calendar was captured, and it overwrites the shared Calendar's time on each
     * call.
     */
    private class DayLabelFormatter(
        private val calendar: Calendar?,
        private val dates: List<DateRange>
    ) : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, base: AxisBase?): String? {
            return if (calendar != null) {
                val dayRange = dates[Math.round(value)]
                calendar.timeInMillis = dayRange.startDate
                val day =
                    calendar.getShortDayName(calendar[Calendar.DAY_OF_WEEK])
                day
            } else null
        }

    }

    /**
     * Prints the value as a whole number with grouping separators, then a percent sign and two
     * spaces of padding; for example, 85.4 shows as 85%.
     */
    private inner class PercentValueFormatter : IAxisValueFormatter {

        private val decimalFormat = DecimalFormat("###,###,##0")

        override fun getFormattedValue(value: Float, axis: AxisBase): String = "${
            decimalFormat.format(value.toDouble())
        }%  "
    }

    /**
     * Shows millisecond durations through formatClock; while timeFormatter is null it returns only
     * the padding.
     */
    private inner class ElapsedTimeFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase): String =
            "${(timeFormatter?.formatClock(value.toLong(), false) ?: "")}  "
    }

    /**
     * Shows millisecond clock-time values through formatUtcTime, and only padding when
     * timeFormatter is null.
     */
    private inner class ClockTimeFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase): String =
            "${(timeFormatter?.formatUtcTime(value.toLong()) ?: "")}  "
    }

    /**
     * Produces the same text as ElapsedTimeFormatter; applyFormatters picks it for SLEEP_STAGES.
     */
    private inner class DurationFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase): String =
            "${(timeFormatter?.formatClock(value.toLong(), false) ?: "")}  "
    }

    /**
     * Builds the percent-scale line chart. set1 is the smoothed data line and set2 the trendLine,
     * and both go into one LineData. The y limits come from computeAxisMin and computeAxisMax on
     * the given min and max, not on the plotted entries.
     */
    private fun setLineData(data: List<Entry>, min: Int, max: Int) {
        val set1 = LineDataSet(data, null)

        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.circleRadius = 4f
        set1.color = activeColor
        set1.setCircleColor(activeColor)

        set1.setDrawFilled(false)
        set1.setDrawCircleHole(false)
        set1.setDrawValues(false)

        val trend = trendLine(data)
        val set2 = LineDataSet(trend, null)
        // The badge is shown only when every trend point is defined
        if (trend.filter { !it.y.isNaN() }.size > 2) {
            set2.getEntryForIndex(1).icon = if (noData) highlightIcon else normalIcon
        }
        set2.color = activeColor
        set2.setDrawValues(false)
        set2.setDrawCircles(false)
        set2.setDrawCircleHole(false)
        set2.lineWidth = 1.5f
        set2.setDrawIcons(true)

        // Colors follow noData and replace the ones assigned above: the accent color for
        // placeholders, or the data and trend colors for real values.
        if (noData) {
            set1.color = activeColor
            set1.setCircleColor(activeColor)

            set2.color = activeColor
        } else {
            set1.color = dataColor
            set1.setCircleColor(dataColor)

            set2.color = trendColor
        }

        val lineData = LineData(set1, set2)

        // A new CombinedData holding only line data replaces any bars the chart showed before.
        val combinedData = CombinedData()
        combinedData.setData(lineData)

        this.data = combinedData
        invalidate()

        axisLeft.axisMinimum = computeAxisMin(min, max).toFloat()
        axisLeft.axisMaximum = computeAxisMax(min, max).toFloat()
    }

    /**
     * Clock-time version of setLineData with the same two sets. Its y limits are whole hours from
     * roundedMinRange and roundedMaxRange; for example, 20 h and 25 h give an axis from 18 h to 26
     * h.
     */
    private fun setLineDataRange(data: List<Entry>, min: Long, max: Long) {
        val set1 = LineDataSet(data, null)

        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.circleRadius = 4f

        set1.setDrawFilled(false)
        set1.setDrawCircleHole(false)
        set1.setDrawValues(false)

        val trend = trendLine(data)
        val set2 = LineDataSet(trend, null)
        // The badge is shown only when every trend point is defined
        if (trend.filter { !it.y.isNaN() }.size > 2) {
            set2.getEntryForIndex(1).icon = if (noData) highlightIcon else normalIcon
        }
        set2.setDrawValues(false)
        set2.setDrawCircles(false)
        set2.setDrawCircleHole(false)
        set2.lineWidth = 1.5f
        set2.setDrawIcons(true)

        if (noData) {
            set1.color = activeColor
            set1.setCircleColor(activeColor)

            set2.color = activeColor
        } else {
            set1.color = dataColor
            set1.setCircleColor(dataColor)

            set2.color = trendColor
        }

        val lineData = LineData(set1, set2)

        val combinedData = CombinedData()
        combinedData.setData(lineData)

        this.data = combinedData

        axisLeft.axisMinimum = roundedMinRange(min, max).toFloat()
        axisLeft.axisMaximum = roundedMaxRange(min, max).toFloat()
    }

    /**
     * Placeholder for ASLEEP and SLEEP_DEBT: seven random durations from 8 h up to, but not
     * including, 10 h. They go through setBarData, so the trend line and badge appear as they do
     * with real data.
     */
    private fun setRandomBarData() {
        this.data?.clearValues()
        val data = mutableListOf<BarEntry>()

        val times = mutableListOf<Long>()
        (0..6).forEach {
            val value = Random.nextLong(8 * HOUR, 10 * HOUR)
            times.add(value)
            data.add(BarEntry(it.toFloat(), value.toFloat()))
        }

        setBarData(data, times.maxOrNull() ?: 0L)
    }

    /**
     * Stacked-bar builder with no trend line, used for phases and their placeholder. With real
     * data the three phaseColors are applied per stack segment; with noData every bar is the
     * accent color.
     */
    private fun setSingleBarData(data: List<BarEntry>, max: Long) {
        val dataSet = BarDataSet(data, null)
        dataSet.setDrawValues(false)
        if (noData) {
            dataSet.color = activeColor
        } else {
            dataSet.colors = phaseColors
        }

        val lineData = BarData(dataSet)
        // Each bar takes 0.3 of the 1.0 spacing between slots.
        lineData.barWidth = 0.3f

        val combinedData = CombinedData()
        combinedData.setData(lineData)
        this.data = combinedData

        axisLeft.axisMinimum = 0f
        axisLeft.axisMaximum = roundedMaxBarMillis(max).toFloat()

        // The x range is widened by half a bar on each side so the outer bars aren't clipped; for
        // x = 0..6 it becomes -0.15..6.15.
        xAxis.axisMaximum = combinedData.xMax + lineData.barWidth / 2f
        xAxis.axisMinimum = combinedData.xMin - lineData.barWidth / 2f
    }

    /**
     * Single-value bars with the trend line added as a LineData to the same CombinedData.
     */
    private fun setBarData(data: List<BarEntry>, max: Long) {
        val dataSet = BarDataSet(data, null)
        dataSet.setDrawValues(false)

        val trend = trendLine(data)
        val set2 = LineDataSet(trend, null)
        // The badge is shown only when every trend point is defined
        if (trend.filter { !it.y.isNaN() }.size > 2) {
            set2.getEntryForIndex(1).icon = if (noData) highlightIcon else normalIcon
        }
        set2.setDrawValues(false)
        set2.setDrawCircles(false)
        set2.setDrawCircleHole(false)
        set2.lineWidth = 1.5f
        set2.setDrawIcons(true)

        if (noData) {
            dataSet.color = activeColor

            set2.color = activeColor
        } else {
            dataSet.color = dataColor

            set2.color = trendColor
        }

        val lineData = BarData(dataSet)
        lineData.barWidth = 0.3f

        val combinedData = CombinedData()
        combinedData.setData(lineData)

        val trendData = LineData(set2)
        combinedData.setData(trendData)
        this.data = combinedData

        axisLeft.axisMinimum = 0f
        // roundedMaxMillis rounds the largest raw value up to a whole hour with margin, so the
        // tallest bar stays below the top.
        axisLeft.axisMaximum = roundedMaxMillis(max).toFloat()

        xAxis.axisMaximum = combinedData.xMax + lineData.barWidth / 2f
        xAxis.axisMinimum = combinedData.xMin - lineData.barWidth / 2f
    }

    private fun setSleepQualityData() {
        val data = mutableListOf<Entry>()
        val times = mutableListOf<Int>()
        (0..6).forEach {
            // nextInt excludes its upper bound, so placeholder percentages run from 5 to 94.
            val hour = Random.nextInt(5, 95)
            times.add(hour)
            data.add(
                Entry(it.toFloat(), hour.toFloat())
            )
        }

        setLineData(data, times.minOrNull() ?: 0, times.maxOrNull() ?: 0)
    }

    /**
     * Placeholder for SLEEP_STAGES. It runs only through setNoData, so setSingleBarData draws
     * these bars in the accent color.
     */
    private fun setSleepStagesData() {
        val deepData = mutableListOf<BarEntry>()
        val times = mutableListOf<Long>()
        (0..6).forEach {
            val time = Random.nextLong(8 * HOUR, 10 * HOUR)
            times.add(time)
            deepData.add(
                BarEntry(it.toFloat(), time.toFloat())
            )
        }

        setSingleBarData(deepData, times.maxOrNull() ?: 0L)
    }

    private fun setSleepTimeData() {
        val data = mutableListOf<Entry>()
        val times = mutableListOf<Long>()

        // Bedtimes count hours from the start of a day, so 19 h to 26 h spans from 7 pm to 2 am
        // the next day. Other types use 6 h to 11 h.
        val min = if (this.type == TrendsSection.WENT_TO_BED) 19 * HOUR else 6 * HOUR
        val max = if (this.type == TrendsSection.WENT_TO_BED) 26 * HOUR else 11 * HOUR

        (0..6).forEach {
            val time = Random.nextLong(min, max)
            times.add(time)

            data.add(Entry(it.toFloat(), time.toFloat()))
        }
        setLineDataRange(data, times.minOrNull() ?: 0L, times.maxOrNull() ?: 0L)
    }

    /**
     * Groups the types the same way applyFormatters does, so each set of placeholder values
     * matches its y label scale.
     */
    private fun updateForType() {
        when (type) {
            TrendsSection.SLEEP_QUALITY -> setSleepQualityData()

            TrendsSection.ASLEEP, TrendsSection.SLEEP_DEBT -> setRandomBarData()

            TrendsSection.WAKE_UP, TrendsSection.WENT_TO_BED -> setSleepTimeData()

            TrendsSection.SLEEP_STAGES -> setSleepStagesData()

            else -> setSleepQualityData()
        }
    }

    /**
     * Without data, the axis text, grid lines and x labels all take the accent color.
     */
    private fun setColors(hasData: Boolean) {
        noData = !hasData
        if (hasData) {
            axisLeft.textColor = textColor
            axisLeft.gridColor = gridColor
            xAxis.textColor = textColor
        } else {
            axisLeft.textColor = activeColor
            axisLeft.gridColor = activeColor
            xAxis.textColor = activeColor
        }
    }

    private fun applyFormatters(dates: List<DateRange>) {
        this.axisLeft.valueFormatter = when (type) {
            TrendsSection.SLEEP_QUALITY -> PercentValueFormatter()

            TrendsSection.ASLEEP, TrendsSection.SLEEP_DEBT -> ElapsedTimeFormatter()

            TrendsSection.WAKE_UP, TrendsSection.WENT_TO_BED -> ClockTimeFormatter()

            TrendsSection.SLEEP_STAGES -> DurationFormatter()

            else -> PercentValueFormatter()
        }

        // The x formatter is built now, so periodType and timeProvider are read at this call, not
        // at draw time.
        this.xAxis.valueFormatter = createXFormatter(dates)
    }

    /**
     * setColors(false) sets noData again; updateForType then draws random values for the current
     * type in the accent color.
     */
    fun setNoData(dates: List<DateRange>) {
        noData = true
        setColors(false)
        applyFormatters(dates)
        updateForType()
    }

    /**
     * Line chart of interruptions on the percent scale. Its y limits come from the min and max
     * over all trends, including any whose rating lies outside 0..6.
     */
    fun setScoreTrends(trends: List<Trend>, dates: List<DateRange>) {
        applyFormatters(dates)
        setColors(true)

        val min = trends.minByOrNull { it.interruptions }?.interruptions ?: 0
        val max = trends.maxByOrNull { it.interruptions }?.interruptions ?: 0

        val trendData = mutableListOf<Entry>()
        (0..6).forEach {
            trends.firstOrNull { point -> point.rating == it }?.let {
                trendData.add(Entry(it.rating.toFloat(), it.interruptions.toFloat()))
            }
        }

        setLineData(trendData, min, max)
    }

    /**
     * Bars of deepSleepDuration with a trend line; the y top comes from roundedMaxMillis of the
     * largest value.
     */
    fun setTimeTrends(trends: List<Trend>, dates: List<DateRange>) {
        applyFormatters(dates)
        setColors(true)
        val max = trends.maxByOrNull { it.deepSleepDuration }?.deepSleepDuration ?: 0L

        val trendData = mutableListOf<BarEntry>()
        (0..6).forEach {
            trends.firstOrNull { point -> point.rating == it }?.let {
                trendData.add(BarEntry(it.rating.toFloat(), it.deepSleepDuration.toFloat()))
            }
        }

        setBarData(trendData, max)
    }

    /**
     * Works like setTimeTrends but plots awakeTime.
     */
    fun setDurationTrends(trends: List<Trend>, dates: List<DateRange>) {
        applyFormatters(dates)
        setColors(true)
        val max = trends.maxByOrNull { it.awakeTime }?.awakeTime ?: 0L

        val trendData = mutableListOf<BarEntry>()
        (0..6).forEach {
            trends.firstOrNull { point -> point.rating == it }?.let {
                trendData.add(BarEntry(it.rating.toFloat(), it.awakeTime.toFloat()))
            }
        }

        setBarData(trendData, max)
    }

    /**
     * Stacked bars of deep, light and awake per slot, with no trend line.
     */
    fun setPhaseTrends(trends: List<Trend>, dates: List<DateRange>) {
        applyFormatters(dates)
        setColors(true)
        // The y top is based on the largest stack total, so the tallest full stack fits.
        val max = trends.map { it.sleepPhases.deep + it.sleepPhases.awake + it.sleepPhases.light }
            .maxOrNull() ?: 0
        val trendData = mutableListOf<BarEntry>()
        (0..6).forEach {
            // Unlike the other setters, a slot without a matching trend gets an all-zero stack, so
            // there are always seven bars.
            val phases = trends.firstOrNull { point -> point.rating == it }?.let {
                listOf(
                    it.sleepPhases.deep.toFloat(),
                    it.sleepPhases.light.toFloat(),
                    it.sleepPhases.awake.toFloat()
                )
            } ?: listOf(0f, 0f, 0f)

            trendData.add(BarEntry(it.toFloat(), phases.toFloatArray()))
        }

        setSingleBarData(trendData, max.toLong())
    }

    /**
     * Line chart of lightTime on the whole-hour range scale.
     */
    fun setTimeRangeTrends(trends: List<Trend>, dates: List<DateRange>) {
        applyFormatters(dates)
        setColors(true)
        val min = trends.minByOrNull { it.lightTime }?.lightTime ?: 0L
        val max = trends.maxByOrNull { it.lightTime }?.lightTime ?: 0L

        val trendData = mutableListOf<Entry>()
        (0..6).forEach {
            trends.firstOrNull { point -> point.rating == it }?.let {
                trendData.add(Entry(it.rating.toFloat(), it.lightTime.toFloat()))
            }
        }

        setLineDataRange(trendData, min, max)
    }

    /**
     * Works like setTimeRangeTrends but plots remTime.
     */
    fun setUsageTrends(trends: List<Trend>, dates: List<DateRange>) {
        applyFormatters(dates)
        setColors(true)

        val min = trends.minByOrNull { it.remTime }?.remTime ?: 0L
        val max = trends.maxByOrNull { it.remTime }?.remTime ?: 0L

        val trendData = mutableListOf<Entry>()
        (0..6).forEach {
            trends.firstOrNull { point -> point.rating == it }?.let {
                trendData.add(Entry(it.rating.toFloat(), it.remTime.toFloat()))
            }
        }

        setLineDataRange(trendData, min, max)
    }

    /**
     * periodType 4 gives weekday names; 2 and 3 give each range's start and end dates on two
     * lines; any other value gives a weekday over a date.
     */
    private fun createXFormatter(
        dates: List<DateRange>
    ): IAxisValueFormatter {
        // One Calendar is captured and shared by every label call, and each call overwrites its
        // time. Without a timeProvider it is null, and the weekday formatters return null.
        val calendar = timeProvider?.calendar
        // The zone's UTC offset at the current time, or 0 without a timeProvider. Only the range
        // labels subtract it from both dates before formatting.
        val offset = timeProvider?.timeZone?.getOffset(timeProvider?.currentTimeMillis() ?: 0) ?: 0
        return when (periodType) {
            4 -> DayLabelFormatter(calendar, dates)
            2, 3 -> object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    val dayRange = dates[Math.round(value)]

                    val start = DateUtils.formatDateTime(
                        context,
                        dayRange.startDate - offset,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_NUMERIC_DATE
                    )
                    val end = DateUtils.formatDateTime(
                        context,
                        dayRange.endDate - offset,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or
                            DateUtils.FORMAT_NUMERIC_DATE
                    )
                    return "$start\n$end"
                }
            }

            else -> object : IAxisValueFormatter {
                // Builds the short weekday, a newline, then the numeric month and day without the
                // year; LabelXAxisRenderer splits this at the newline.
                override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                    return if (calendar != null) {
                        val dayRange = dates[Math.round(value)]
                        calendar.timeInMillis = dayRange.startDate
                        val day =
                            calendar.getShortDayName(calendar[Calendar.DAY_OF_WEEK])
                        "${day}\n${
                            DateUtils.formatDateTime(
                                context,
                                dayRange.startDate,
                                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_NUMERIC_DATE
                            )
                        }"
                    } else null
                }
            }
        }
    }

    /**
     * Same rounding as roundedMaxMillis, applied to the stacked-bar maximum. Example: 9 h gives 9
     * + 1 + 0.9 = 10.9 h, truncated to 10 h.
     */
    private fun roundedMaxBarMillis(value: Long): Long {
        return ((value + HOUR + (value * 0.1).toInt()) / HOUR) * HOUR
    }
}

// One hour in milliseconds
private const val HOUR = 3_600_000L
