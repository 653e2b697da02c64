/*
 * Builds a time control from an hour wheel, a ':' label, a minute wheel and an AM/PM wheel laid
 * out in a row, with the AM/PM wheel hidden when the system uses 24-hour time. Settled value
 * changes from both number wheels, and live scrolls of the hour wheel, go through checkHourChange,
 * which flips the AM/PM wheel when the hour passes between 11 and 12. Only settled changes reach
 * the TimeChangedListener. Time goes in and out either as minutes since midnight, converted to and
 * from 12-hour form by the app's time formatter, or as a PickerState whose fields carry hour,
 * minute, the 24-hour flag and the AM flag.
 */
package com.brivirel.gm.common.view.picker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.ids.Styleable;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.view.DimenUtils;
import com.cxinc.app.sxv3.R;

public class AlarmTimePicker extends ViewGroup implements NumPicker.OnValueChangedListener,
        NumPicker.OnValueScrolledListener, AmPmPicker.AmPmChangedListener
{
    private TimeChangedListener timeListener;
    private AmPmPicker.AmPmChangedListener amPmListener;

    private NumPicker hourPicker;
    private NumPicker minutePicker;
    private TextView separator;
    private AmPmPicker amPmPicker;

    /**
     * Read once when the view is created, so a system format change does not affect a picker that
     * already exists.
     */
    private boolean is24Hour = DateFormat.is24HourFormat(App.Companion.getInstance());

    /**
     * Starts at 0, which is outside the 12-hour range 1..12, so the first hour check only records
     * the hour; setHour and setTime do not write it directly.
     */
    private int lastHour;
    private int textDescent;

    public AlarmTimePicker(Context context)
    {
        this(context, null);
    }

    public AlarmTimePicker(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AlarmTimePicker(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        Resources res = getResources();

        // Attributes are read by their index in the styleable array, so these indices must match
        // the array's declared order; absent sizes and paddings default to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.AlarmTimePicker, defStyle, 0);
        float hourTextSize = a.getDimension(4, 0);
        float amPmTextSize = a.getDimension(2, 0);
        int separatorPadding = a.getDimensionPixelOffset(3, 0);
        int amPmPaddingLeft = a.getDimensionPixelOffset(0, 0);
        int amPmPaddingRight = a.getDimensionPixelOffset(1, 0);
        a.recycle();

        hourPicker = new NumPicker(getContext());
        hourPicker.setTextSize(hourTextSize);
        hourPicker.setOnValueChangedListener(this);
        hourPicker.setOnValueScrolledListener(this);

        if (is24Hour) hourPicker.setRangeWithStep(0, 23, 1);
        else hourPicker.setRangeWithStep(1, 12, 1);

        addView(hourPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        minutePicker = new NumPicker(getContext());
        minutePicker.setTextSize(hourTextSize);
        minutePicker.setOnValueChangedListener(this);
        // Step 5 makes only multiples of five selectable, from 0 to 55.
        minutePicker.setRangeWithStep(0, 55, 5);
        addView(minutePicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        separator = new TextView(getContext());
        separator.setPadding(separatorPadding, 0, separatorPadding, 0);
        separator.setTextColor(res.getColor(R.color.pickerTextColor));
        separator.setTextSize(TypedValue.COMPLEX_UNIT_PX, hourTextSize);
        separator.setText(":");
        separator.setTypeface(Typeface.create(res.getString(R.string.font_roboto_light), Typeface.NORMAL));

        // The font descent at the hour text size is kept so onLayout can drop the separator's
        // bottom below the hour wheel's selected row by the part of the text that hangs under the
        // baseline.
        Paint textPaint = new Paint();
        textPaint.setTextSize(hourTextSize);
        textDescent = (int) textPaint.getFontMetrics().descent;

        addView(separator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        amPmPicker = new AmPmPicker(getContext());
        amPmPicker.setTextSize(amPmTextSize);
        amPmPicker.setOnAmPmChangedListener(this);
        amPmPicker.setPadding(amPmPaddingLeft, 0, amPmPaddingRight, 0);

        addView(amPmPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // GONE makes onMeasure skip this wheel, so its measured width stays whatever it last was,
        // 0 if it was never measured.
        amPmPicker.setVisibility(is24Hour ? GONE : VISIBLE);
    }

    /**
     * In 12-hour mode, moving 11 to 12 or 12 to 11 in either direction flips the half, e.g. 11 AM
     * scrolled forward gives 12 PM, while the wrap between 12 and 1 keeps the half.
     */
    private void handleAmPmTransition(int oldHour, int newHour)
    {
        if (isTwentyFourHour()) return;

        // Crossing between 11 and 12 flips AM/PM
        if ((oldHour == 11 && newHour == 12) || (oldHour == 12 && newHour == 11))
        {
            amPmPicker.flip();
        }
    }

    private void checkHourChange()
    {
        // Runs for live scrolls as well as settled values, so a flip happens while the wheel
        // passes 11/12, not only when it stops there.
        int currentHour = hourPicker.getSelectedValue();

        if (lastHour != currentHour)
        {
            handleAmPmTransition(lastHour, currentHour);
            lastHour = currentHour;
        }
    }

    @Override
    public void onAmPmChanged()
    {
        // The AM/PM wheel is hidden in 24-hour mode, so its changes are not passed on then.
        if (amPmListener != null && !is24Hour)
        {
            amPmListener.onAmPmChanged();
        }
    }

    @Override
    public void onValueChanged(int newValue)
    {
        // Both number wheels share this callback, so minute changes also run the hour check, which
        // does nothing when the hour is unchanged.
        checkHourChange();

        if (timeListener != null)
        {
            timeListener.onTimeChanged();
        }
    }

    @Override
    public void onValueScrolled(int value)
    {
        // Only the hour wheel reports scrolls; the time listener is not told until the value
        // settles.
        checkHourChange();
    }

    public boolean isTwentyFourHour()
    {
        return is24Hour;
    }

    public boolean isAm()
    {
        return amPmPicker.isAm();
    }

    public int getHour()
    {
        return hourPicker.getSelectedValue();
    }

    public int getMinute()
    {
        return minutePicker.getSelectedValue();
    }

    public PickerState getTime()
    {
        // PickerState's fields are reused here: position holds the hour, offset the minute,
        // animating the 24-hour flag and scrolling the AM flag; setTime(PickerState) reads the
        // same fields back, apart from animating.
        PickerState state = new PickerState();
        state.setPosition(hourPicker.getSelectedValue());
        state.setOffset(minutePicker.getSelectedValue());
        state.setAnimating(is24Hour);
        state.setScrolling(amPmPicker.isAm());

        return state;
    }

    public int getTimeInMinutes24()
    {
        int hour = hourPicker.getSelectedValue();
        int minute = minutePicker.getSelectedValue();

        // The displayed 12-hour value and the AM flag are turned into a 0..23 hour before
        // combining, so 19:30 gives 19 * 60 + 30 = 1170.
        if (!is24Hour) hour = App.Companion.getInstance().getTimeFormatter().to24Hour(hour, isAm());

        return hour * 60 + minute;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Returning true while disabled takes every touch away from the child wheels, so none of
        // them can be scrolled.
        if (!isEnabled()) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // The separator is centered horizontally, the hour wheel ends at its left edge, the minute
        // wheel starts at its right edge and the AM/PM wheel follows the minute wheel.
        int hCenter = (getMeasuredWidth() - separator.getMeasuredWidth()) / 2;
        int vCenter = (getMeasuredHeight() - hourPicker.getMeasuredHeight()) / 2;

        // Putting the separator's bottom one text descent below the hour wheel's selector bottom
        // places the ':' baseline about level with the selected hour's baseline.
        int separatorBase = vCenter + hourPicker.getSelectorBottom() + textDescent;
        separator.layout(hCenter, separatorBase - separator.getMeasuredHeight(),
                hCenter + separator.getMeasuredWidth(), separatorBase);

        int leftPadding = separator.getLeft() - hourPicker.getMeasuredWidth();
        hourPicker.layout(leftPadding, vCenter, leftPadding + hourPicker.getMeasuredWidth(),
                vCenter + hourPicker.getMeasuredHeight());

        minutePicker.layout(separator.getRight(), vCenter, separator.getRight() +
                minutePicker.getMeasuredWidth(), vCenter + minutePicker.getMeasuredHeight());

        // Shifts the AM/PM wheel vertically so that its selector bottom lines up with the hour
        // wheel's selector bottom.
        int offset = vCenter + hourPicker.getSelectorBottom() - amPmPicker.getSelectorBottom();
        amPmPicker.layout(minutePicker.getRight(), offset, minutePicker.getRight() +
                amPmPicker.getMeasuredWidth(), offset + amPmPicker.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int count = getChildCount();

        for (int i = 0; i < count; i++)
        {
            View child = getChildAt(i);

            if (child.getVisibility() != GONE)
            {
                // The hour wheel is the first child added, so it is measured before the AM/PM
                // wheel, whose exact height is taken from the hour wheel's measured height.
                if (child != amPmPicker)
                {
                    this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }
                else
                {
                    int h = MeasureSpec.makeMeasureSpec(hourPicker.getMeasuredHeight(),
                            MeasureSpec.EXACTLY);
                    child.measure(widthMeasureSpec, h);
                }
            }
        }

        // The AM/PM width is counted twice, e.g. hour 100, minute 100, separator 20 and AM/PM 60
        // give a desired width of 340.
        int width = hourPicker.getMeasuredWidth() + minutePicker.getMeasuredWidth() +
                separator.getMeasuredWidth() + amPmPicker.getMeasuredWidth() * 2;
        int height = hourPicker.getMeasuredHeight();

        width = DimenUtils.resolveMeasureSize(widthMeasureSpec, width);
        height = DimenUtils.resolveMeasureSize(heightMeasureSpec, height);

        setMeasuredDimension(width, height);
    }

    public void setAm(boolean am)
    {
        amPmPicker.setAmPm(am);
    }

    @Override
    public void setClickable(boolean clickable)
    {
        super.setClickable(clickable);
        // Calls the superclass setEnabled directly, so this class's override is skipped and the
        // alpha is not changed by setClickable.
        super.setEnabled(clickable);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // A disabled picker is drawn at 40% opacity.
        setAlpha(enabled ? 1.0f : 0.4f);
    }

    public void setHour(int value)
    {
        hourPicker.setValue(value);
    }

    public void setMinute(int value)
    {
        minutePicker.setValue(value);
    }

    public void setOnAmPmChangedListener(AmPmPicker.AmPmChangedListener listener)
    {
        this.amPmListener = listener;
    }

    public void setOnTimeChangedListener(TimeChangedListener listener)
    {
        this.timeListener = listener;
    }

    /**
     * Takes minutes since midnight, e.g. 810 gives hour24 13 and minute 30; in 12-hour mode hours
     * 0..11 select AM and 12..23 select PM before the formatter converts the hour for display.
     */
    public void setTime(int time)
    {
        int hour24 = time / 60;
        int minute = time % 60;
        int hour = hour24;

        if (!isTwentyFourHour())
        {
            if (hour24 > 11) amPmPicker.setAmPm(false);
            else amPmPicker.setAmPm(true);

            hour = App.Companion.getInstance().getTimeFormatter().to12Hour(hour24);
        }

        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
    }

    public void setTime(PickerState state)
    {
        // Expects the field layout written by getTime; the animating field is not read.
        hourPicker.setValue(state.getPosition());
        minutePicker.setValue(state.getOffset());
        amPmPicker.setAmPm(state.getScrolling());
    }

    public interface TimeChangedListener
    {
        void onTimeChanged();
    }
}
