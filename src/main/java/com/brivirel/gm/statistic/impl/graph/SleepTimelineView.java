/*
 * Draws hour labels spaced along the sleep range. setRange only stores the range. onMeasure sets
 * the height to one text line plus padding and then calls buildLabels, which finds the whole hours
 * covered and tries intervals of 1, 2, 3… hours. Each try goes through layoutLabels, which
 * computes labelStep and firstLabelX and fills labels, and fails if any label is too wide. onDraw
 * centers each label on its step, clamped inside the view. Labels depend on the measured width, so
 * a new range shows only after a layout pass.
 */
package com.brivirel.gm.statistic.impl.graph;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.brivirel.gm.common.view.DimenUtils;
import com.cxinc.app.sxv3.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SleepTimelineView extends View {
    private final Paint textPaint;
    /**
     * Minimum gap of 5 dp required after every label except the last.
     */
    private final int labelGap;
    private final boolean is24Hour;
    private List<String> labels = new ArrayList<>();
    private long startTime;
    private long endTime;
    private int clockOffset;
    /**
     * Pixel x of the first full-hour tick, set by layoutLabels and read by onDraw.
     */
    private int firstLabelX;
    /**
     * Pixel width of one label interval.
     */
    private int labelStep;
    /**
     * Recomputed whenever padding changes.
     */
    private float baselineY;

    public SleepTimelineView(Context context) {
        this(context, null);
    }

    public SleepTimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepTimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        labelGap = DimenUtils.dpToPixelSize(5);

        Resources res = getResources();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.create(res.getString(R.string.font_roboto_regular), Typeface.NORMAL));
        textPaint.setColor(getResources().getColor(R.color.white_70));
        textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.stats_timeline_text_size));

        // Read once at construction, so a later change of the system clock format is not picked up
        // by an existing view.
        is24Hour = DateFormat.is24HourFormat(context);

        updateBaseline();
        setWillNotDraw(false);
    }

    /**
     * @param interval little label in hours
     * @return if can fit in space
     */
    private boolean layoutLabels(int startTimeHoursDefined, boolean isAm, int expectedHours, int interval, int startMinute, int endMinute) {
				// Space available between the horizontal paddings.
				double spaceWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
				double intervalInMinute = interval * 60.0;
				// the partial first and last hours take their share of the width
				double left1 = (60 - startMinute) / intervalInMinute;
				// The width is split into expectedHours intervals plus fractional first and last
				// hours. Example: 1000 px, interval 1, expectedHours 6, startMinute 30 and
				// endMinute 15 give 1000 / 6.75 = 148 px, and the first tick lands at padding +
				// 74.
				labelStep = (int) (spaceWidth / (expectedHours + left1 + endMinute / intervalInMinute));
				firstLabelX = (int) (getPaddingLeft() + labelStep * left1);

				labels.clear();
				int maxHoursInDay = is24Hour ? 24 : 12;
				for (int i = 0; i < expectedHours; i++) {
						int nextHoursDef = i * interval + startTimeHoursDefined;
						// In 12-hour mode, am and pm flip at the first label whose hour has
						// wrapped past a multiple of 12. The flip persists for the later labels of
						// this call.
						if (!is24Hour && nextHoursDef >= maxHoursInDay) {
								if (nextHoursDef % maxHoursInDay < interval) {
										isAm = !isAm;
								}
						}
						String label = formatHour(nextHoursDef, isAm, maxHoursInDay);
						boolean isLastLabel = i == expectedHours - 1;
						int widthToTest = isLastLabel ? 0 : labelGap;
						// One label that does not fit fails the whole layout and clears the list,
						// so buildLabels retries with a wider interval.
						if (textPaint.measureText(label) + widthToTest > labelStep) {
								labels.clear();
								return false;
						}
						labels.add(label);
				}
				// A label for the partial last hour is added only if it fits within that hour's
				// fraction of a step.
				if (endMinute > 0) {
						int nextHoursDef = expectedHours * interval + startTimeHoursDefined;
						String label = formatHour(nextHoursDef, isAm, maxHoursInDay);
						if (textPaint.measureText(label) <= (labelStep * endMinute / intervalInMinute)) {
								labels.add(label);
						}
				}

				return true;
		}

		/**
		 * Wraps hour into 0..maxDiff−1. In 12-hour mode 0 becomes 12 and am or pm is appended, so
		 * 13 with isAm false becomes "1pm".
		 */
		private String formatHour(int hour, boolean isAm, int maxDiff) {
				String text;
				if (hour >= maxDiff) {
						hour = hour % maxDiff;
				}

				if (is24Hour) {
						text = String.valueOf(hour);
				} else {
						if (hour == 0) {
								hour = 12;
						}
						text = isAm ? hour + "am" : hour + "pm";
				}
				return text;
		}

    private void buildLabels() {
        // Nothing is rebuilt until both times are set, so earlier labels stay.
        if (startTime == 0 || endTime == 0) {
            return;
        }

        long current = System.currentTimeMillis();
        int diff = TimeZone.getDefault().getOffset(current);

        Calendar startCalendar = Calendar.getInstance();
        // Shifts by clockOffset minus the zone's current offset before reading fields in that
        // zone. When the zone offset at that time matches the current one, the displayed hour is
        // the UTC hour plus clockOffset.
        startCalendar.setTimeInMillis(startTime + clockOffset - diff);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime + clockOffset - diff);

        int startMinute = startCalendar.get(Calendar.MINUTE);
        int endMinute = endCalendar.get(Calendar.MINUTE);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);

        // Whole hours between the truncated start and end, minus one. Example: 22:30 to 05:15
        // truncates to 22:00 to 05:00, which is 7 hours, giving 6. labelsCount adds one for each
        // end that falls exactly on the hour.
        int expectedHours = (int) ((endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / (1000 * 60 * 60) - 1);
        int labelsCount = expectedHours;
        if (startMinute == 0) {
            labelsCount++;
        }
        if (endMinute == 0) {
            labelsCount++;
        }

        // When the start is not on the hour, the first label is the next full hour, for example 23
        // for 22:30.
        if (startMinute > 0) {
            startCalendar.add(Calendar.HOUR_OF_DAY, 1);
        }

        // Calendar.HOUR yields 0–11, which formatHour turns into 12 for 0.
        int startTimeHoursDefined = is24Hour ? startCalendar.get(Calendar.HOUR_OF_DAY) : startCalendar.get(Calendar.HOUR);
        boolean isAm = is24Hour ? false : startCalendar.get(Calendar.AM_PM) == Calendar.AM;

        if (labels == null) {
            labels = new ArrayList<>();
        }

        // q is the interval in hours and u is the label count for it, equal to labelsCount / q
        // rounded up. Example: 6 labels give u = 3 at q = 2 and u = 2 at q = 4. If even q =
        // labelsCount fails, the loop stops and labels are left empty.
        int q = 1;
        int u = labelsCount;

        // widen the interval between labels until they fit
        while (!layoutLabels(startTimeHoursDefined, isAm, u, q, startMinute, endMinute)) {
            q++;
            if (q <= labelsCount) {
                u = labelsCount / q;
                if (labelsCount % q != 0) {
                    u += 1;
                }
            } else {
                break;
            }
        }
    }


    private void updateBaseline() {
        // Returns early while textPaint is still unassigned, which is the case for any call made
        // during the superclass constructor.
        if (textPaint == null) {
            return;
        }
        // ascent is negative, so subtracting it puts the top of the text at the top padding.
        baselineY = getPaddingTop() - textPaint.ascent();
    }

    /**
     * Only stores the values. Labels are rebuilt in the next onMeasure.
     */
    public void setRange(long startTime, long endTime, int clockOffset) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.clockOffset = clockOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels == null || labels.isEmpty()) {
            return;
        }

				for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            float labelSize = textPaint.measureText(label);
            float diff = labelSize / 2;
            // Centers label i on its tick at firstLabelX + i·labelStep. The first and last labels
            // are then clamped so they stay fully inside the view.
            float labelX = firstLabelX - diff + labelStep * i;

            // align first and last labels
            if (labelX < 0) {
                labelX = 0;
            } else if (labelX > (getMeasuredWidth() - labelSize)) {
                labelX = getMeasuredWidth() - labelSize;
            }

            canvas.drawText(label, labelX, baselineY, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // One text line (descent − ascent) plus vertical padding.
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = DimenUtils.resolveSize(heightMeasureSpec, height);
        setMeasuredDimension(w, h);

        // Runs after setMeasuredDimension because layoutLabels divides the measured width.
        buildLabels();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateBaseline();
    }
}
