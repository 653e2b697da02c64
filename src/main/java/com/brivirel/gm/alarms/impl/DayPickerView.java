/*
 * Shows a row of seven tappable one-letter weekday labels and keeps a caller-supplied WeekDays
 * object in step with taps. The constructors fill the letters, style and add the seven TextViews,
 * then pin them into one packed horizontal chain, in that order. Display slots start at the
 * locale's first day of the week. Every method maps a slot to a Calendar-style day number 1..7
 * with the same offset-and-wrap rule. setWeekDays paints the initial selection, and each tap flips
 * one day in that shared object, recolors its label and passes the object to the optional
 * listener.
 */
package com.brivirel.gm.alarms.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import androidx.core.view.ViewCompat;

import com.brivirel.gm.data.domain.entity.WeekDays;
import com.cxinc.app.sxv3.R;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

public final class DayPickerView extends ConstraintLayout {

	private final TextView firstDayView;
	private final TextView secondDayView;
	private final TextView thirdDayView;
	private final TextView fourthDayView;
	private final TextView fifthDayView;
	private final TextView sixthDayView;
	private final TextView seventhDayView;
	/**
	 * Holds one uppercase letter per display slot, filled by fillShortDayNames before
	 * styleDayViews reads it as label text.
	 */
	private final String[] shortDayNames;
	private final int selectedTextColor;
	private final int unselectedTextColor;
	private final float dayTextSize;
	/**
	 * Label width and height in pixels: 24dp scaled by screen density, so 48 px at density 2.
	 */
	private final int dayViewSize;
	private final int dayViewMargin;
	private final TypedValue selectableBackground;
	/**
	 * Shared with the caller from setWeekDays and changed in place on each tap. It stays null
	 * until setWeekDays runs, and the click handler reads it without a check, so setWeekDays must
	 * come before any tap.
	 */
	private WeekDays weekDays;
	/**
	 * Optional: when it is null, taps still update state and colors but nobody is notified.
	 */
	private Function1<? super WeekDays, Unit> dayChangeListener;
	/**
	 * The same seven views as the fields above, in display order. The index in this array is the
	 * 0-based display slot used by the click handler and setWeekDays.
	 */
	private final TextView[] dayViews;

	public DayPickerView(Context context) {
		super(context);

		this.firstDayView = new TextView(getContext());
		// ConstraintSet connects children by id, so each label gets a unique generated one.
		firstDayView.setId(ViewCompat.generateViewId());
		this.secondDayView = new TextView(getContext());
		secondDayView.setId(ViewCompat.generateViewId());
		this.thirdDayView = new TextView(getContext());
		thirdDayView.setId(ViewCompat.generateViewId());
		this.fourthDayView = new TextView(getContext());
		fourthDayView.setId(ViewCompat.generateViewId());
		this.fifthDayView = new TextView(getContext());
		fifthDayView.setId(ViewCompat.generateViewId());
		this.sixthDayView = new TextView(getContext());
		sixthDayView.setId(ViewCompat.generateViewId());
		this.seventhDayView = new TextView(getContext());
		seventhDayView.setId(ViewCompat.generateViewId());
		this.shortDayNames = new String[7];
		this.selectedTextColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.main_accent);
		this.unselectedTextColor = androidx.core.content.ContextCompat.getColor(getContext(), com.cxinc.app.sxv3.R.color.white_40);
		this.dayTextSize = 14f;
		this.dayViewSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, getResources().getDisplayMetrics());
		this.dayViewMargin = (int) getResources().getDimension(com.cxinc.app.sxv3.R.dimen.margin_x0_5);
		this.selectableBackground = new TypedValue();
		this.dayViews = new TextView[]{
				firstDayView, secondDayView, thirdDayView, fourthDayView, fifthDayView,
				sixthDayView, seventhDayView};

		getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, selectableBackground, true);

		// Order matters here. The letters must exist before styleDayViews sets them as text, and
		// styleDayViews must add the views before layoutDayViews clones this layout's children
		// into a ConstraintSet.
		fillShortDayNames();
		styleDayViews();
		layoutDayViews();
	}

	/**
	 * Same setup as the one-argument constructor; attrs are only passed on to ConstraintLayout.
	 */
	public DayPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.firstDayView = new TextView(getContext());
		firstDayView.setId(ViewCompat.generateViewId());
		this.secondDayView = new TextView(getContext());
		secondDayView.setId(ViewCompat.generateViewId());
		this.thirdDayView = new TextView(getContext());
		thirdDayView.setId(ViewCompat.generateViewId());
		this.fourthDayView = new TextView(getContext());
		fourthDayView.setId(ViewCompat.generateViewId());
		this.fifthDayView = new TextView(getContext());
		fifthDayView.setId(ViewCompat.generateViewId());
		this.sixthDayView = new TextView(getContext());
		sixthDayView.setId(ViewCompat.generateViewId());
		this.seventhDayView = new TextView(getContext());
		seventhDayView.setId(ViewCompat.generateViewId());
		this.shortDayNames = new String[7];
		this.selectedTextColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.main_accent);
		this.unselectedTextColor = androidx.core.content.ContextCompat.getColor(getContext(), com.cxinc.app.sxv3.R.color.white_40);
		this.dayTextSize = 14f;
		this.dayViewSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, getResources().getDisplayMetrics());
		this.dayViewMargin = (int) getResources().getDimension(com.cxinc.app.sxv3.R.dimen.margin_x0_5);
		this.selectableBackground = new TypedValue();
		this.dayViews = new TextView[]{
				firstDayView, secondDayView, thirdDayView, fourthDayView, fifthDayView,
				sixthDayView, seventhDayView};

		getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, selectableBackground, true);

		fillShortDayNames();
		styleDayViews();
		layoutDayViews();
	}

	/**
	 * Same setup again, with attrs and defStyleAttr only passed on to ConstraintLayout.
	 */
	public DayPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.firstDayView = new TextView(getContext());
		firstDayView.setId(ViewCompat.generateViewId());
		this.secondDayView = new TextView(getContext());
		secondDayView.setId(ViewCompat.generateViewId());
		this.thirdDayView = new TextView(getContext());
		thirdDayView.setId(ViewCompat.generateViewId());
		this.fourthDayView = new TextView(getContext());
		fourthDayView.setId(ViewCompat.generateViewId());
		this.fifthDayView = new TextView(getContext());
		fifthDayView.setId(ViewCompat.generateViewId());
		this.sixthDayView = new TextView(getContext());
		sixthDayView.setId(ViewCompat.generateViewId());
		this.seventhDayView = new TextView(getContext());
		seventhDayView.setId(ViewCompat.generateViewId());
		this.shortDayNames = new String[7];
		this.selectedTextColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.main_accent);
		this.unselectedTextColor = androidx.core.content.ContextCompat.getColor(getContext(), com.cxinc.app.sxv3.R.color.white_40);
		this.dayTextSize = 14f;
		this.dayViewSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, getResources().getDisplayMetrics());
		this.dayViewMargin = (int) getResources().getDimension(com.cxinc.app.sxv3.R.dimen.margin_x0_5);
		this.selectableBackground = new TypedValue();
		this.dayViews = new TextView[]{
				firstDayView, secondDayView, thirdDayView, fourthDayView, fifthDayView,
				sixthDayView, seventhDayView};

		getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, selectableBackground, true);

		fillShortDayNames();
		styleDayViews();
		layoutDayViews();
	}

	//region View initialization
	private void fillShortDayNames() {
		// Maps each display slot to a Calendar day number: slot i (1..7) becomes i plus (first day
		// of week minus 1), minus 7 if that passes 7. With Monday first (Calendar.MONDAY = 2) the
		// offset is 1, so slot 1 reads index 2 (Monday), and slot 7 gives 8, wrapped to 1
		// (Sunday).
		Calendar cal = Calendar.getInstance();
		int weekDayOffset = cal.getFirstDayOfWeek() - 1;
		// getShortWeekdays is indexed by the Calendar constants SUNDAY = 1 through SATURDAY = 7.
		// That is why the loop starts at 1 and the wrapped index stays within 1..7.
		String[] days = new DateFormatSymbols().getShortWeekdays();
		final int daysLength = days.length;
		for (int i = 1; i < daysLength; i++) {
			int weekDaysIndex = i + weekDayOffset;
			if (weekDaysIndex > 7) {
				weekDaysIndex -= 7;
			}
			// Keeps only the first character of the localized short name, uppercased, so each
			// label is a single letter. shortDayNames is 0-based, hence i - 1.
			shortDayNames[i - 1] = String.valueOf(Character.toUpperCase(StringsKt.first(days[weekDaysIndex])));
		}
	}

	/*
	 * Styles each day view.
	 * Attaches a click listener that toggles the day.
	 */
	private void styleDayViews() {
		for (int i = 0, dayViewsLength = dayViews.length; i < dayViewsLength; i++) {
			TextView dayView = dayViews[i];

			dayView.setTextColor(unselectedTextColor);
			dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dayTextSize);
			dayView.setWidth(dayViewSize);
			dayView.setHeight(dayViewSize);
			// shortDayNames[i] is the letter for the same display slot i.
			dayView.setText(shortDayNames[i]);
			dayView.setGravity(Gravity.CENTER);
			dayView.setBackgroundResource(com.cxinc.app.sxv3.R.drawable.bg_day_picker_button);
			dayView.setClickable(true);
			dayView.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View dayView) {
					// Recovers the 0-based display slot from the tapped view, so one listener
					// shape serves all seven labels.
					int dayIndex = ArraysKt.indexOf(dayViews, dayView);

					Calendar cal = Calendar.getInstance();
					int weekDayOffset = cal.getFirstDayOfWeek() - 1;
					// Same slot-to-day mapping as fillShortDayNames, plus 1 because dayIndex is
					// 0-based. With Sunday first (offset 0), slot 0 maps to day 1; with Monday
					// first, slot 6 maps to 8, wrapped to 1.
					int weekDaysIndex = dayIndex + weekDayOffset + 1;
					if (weekDaysIndex > 7) {
						weekDaysIndex -= 7;
					}
					// Reads the current state before flipping it, and the color is chosen from
					// that old value: a checked day turns to the unselected color and vice versa.
					boolean checked = weekDays.get(weekDaysIndex);
					if (checked) {
						dayViews[dayIndex].setTextColor(unselectedTextColor);
					} else {
						dayViews[dayIndex].setTextColor(selectedTextColor);
					}
					// Writes the flipped value into the shared WeekDays, then hands that same
					// object to the listener, so the listener sees the change already applied.
					weekDays.setDay(weekDaysIndex, !checked);
					Function1<? super WeekDays, Unit> listener = dayChangeListener;
					if (listener != null) {
						listener.invoke(weekDays);
					}
				}
			});
			// Adding each label here is what lets layoutDayViews find it when cloning this layout.
			addView(dayView);
		}
	}

	private void layoutDayViews() {
		final ConstraintSet cs = new ConstraintSet();
		// clone copies the constraints of the children already added; the connections below then
		// link each label to its neighbours.
		cs.clone(this);

		// Only the first label is anchored to the parent's top and bottom. Every other label
		// copies its top and bottom from the first, so all seven share one vertical position.
		cs.connect(firstDayView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
		cs.connect(firstDayView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
		cs.connect(firstDayView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dayViewMargin);
		// Each end-to-next-start link carries dayViewMargin as the gap between neighbours. The
		// last label's end goes to the parent with no margin.
		cs.connect(firstDayView.getId(), ConstraintSet.END, secondDayView.getId(), ConstraintSet.START, dayViewMargin);

		cs.connect(secondDayView.getId(), ConstraintSet.TOP, firstDayView.getId(), ConstraintSet.TOP);
		cs.connect(secondDayView.getId(), ConstraintSet.BOTTOM, firstDayView.getId(), ConstraintSet.BOTTOM);
		cs.connect(secondDayView.getId(), ConstraintSet.START, firstDayView.getId(), ConstraintSet.END);
		cs.connect(secondDayView.getId(), ConstraintSet.END, thirdDayView.getId(), ConstraintSet.START, dayViewMargin);

		cs.connect(thirdDayView.getId(), ConstraintSet.TOP, firstDayView.getId(), ConstraintSet.TOP);
		cs.connect(thirdDayView.getId(), ConstraintSet.BOTTOM, firstDayView.getId(), ConstraintSet.BOTTOM);
		cs.connect(thirdDayView.getId(), ConstraintSet.START, secondDayView.getId(), ConstraintSet.END);
		cs.connect(thirdDayView.getId(), ConstraintSet.END, fourthDayView.getId(), ConstraintSet.START, dayViewMargin);

		cs.connect(fourthDayView.getId(), ConstraintSet.TOP, firstDayView.getId(), ConstraintSet.TOP);
		cs.connect(fourthDayView.getId(), ConstraintSet.BOTTOM, firstDayView.getId(), ConstraintSet.BOTTOM);
		cs.connect(fourthDayView.getId(), ConstraintSet.START, thirdDayView.getId(), ConstraintSet.END);
		cs.connect(fourthDayView.getId(), ConstraintSet.END, fifthDayView.getId(), ConstraintSet.START, dayViewMargin);

		cs.connect(fifthDayView.getId(), ConstraintSet.TOP, firstDayView.getId(), ConstraintSet.TOP);
		cs.connect(fifthDayView.getId(), ConstraintSet.BOTTOM, firstDayView.getId(), ConstraintSet.BOTTOM);
		cs.connect(fifthDayView.getId(), ConstraintSet.START, fourthDayView.getId(), ConstraintSet.END);
		cs.connect(fifthDayView.getId(), ConstraintSet.END, sixthDayView.getId(), ConstraintSet.START, dayViewMargin);

		cs.connect(sixthDayView.getId(), ConstraintSet.TOP, firstDayView.getId(), ConstraintSet.TOP);
		cs.connect(sixthDayView.getId(), ConstraintSet.BOTTOM, firstDayView.getId(), ConstraintSet.BOTTOM);
		cs.connect(sixthDayView.getId(), ConstraintSet.START, fifthDayView.getId(), ConstraintSet.END);
		cs.connect(sixthDayView.getId(), ConstraintSet.END, seventhDayView.getId(), ConstraintSet.START, dayViewMargin);

		cs.connect(seventhDayView.getId(), ConstraintSet.TOP, firstDayView.getId(), ConstraintSet.TOP);
		cs.connect(seventhDayView.getId(), ConstraintSet.BOTTOM, firstDayView.getId(), ConstraintSet.BOTTOM);
		cs.connect(seventhDayView.getId(), ConstraintSet.START, sixthDayView.getId(), ConstraintSet.END);
		cs.connect(seventhDayView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

		Collection<Integer> dayViewIds = new ArrayList<>(dayViews.length);
		for (TextView dayView : dayViews) {
			dayViewIds.add(dayView.getId());
		}
		// Joins the seven ids into one packed horizontal chain between the parent's left and right
		// edges, with no weights. The labels therefore sit together as a group instead of
		// spreading across the width.
		cs.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
				CollectionsKt.toIntArray(dayViewIds), null, ConstraintSet.CHAIN_PACKED);

		// None of the connections above take effect until the set is applied to this layout.
		cs.applyTo(this);
	}
	//endregion

	//region Public methods
	public void setWeekDays(WeekDays weekDays) {
		// Keeps the reference rather than a copy, so later taps modify the caller's object.
		this.weekDays = weekDays;
		Calendar cal = Calendar.getInstance();
		int weekDayOffset = cal.getFirstDayOfWeek() - 1;
		// Repaints all seven labels with the same offset-and-wrap mapping. With Monday first, slot
		// 0 reads day 2 and slot 6 reads day 1.
		for (int i = 1; i <= 7; i++) {
			int weekDaysIndex = i + weekDayOffset;
			if (weekDaysIndex > 7) {
				weekDaysIndex -= 7;
			}
			if (weekDays.get(weekDaysIndex)) {
				dayViews[i - 1].setTextColor(selectedTextColor);
			} else {
				dayViews[i - 1].setTextColor(unselectedTextColor);
			}
		}
	}

	public void setOnDayChangeListener(Function1<? super WeekDays, Unit> block) {
		dayChangeListener = block;
	}
	//endregion

	//region View methods
	@Override public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While disabled, returns true so this layout takes every touch and the labels' click
		// listeners never fire.
		return !isEnabled() || super.onInterceptTouchEvent(ev);
	}

	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);

		// Calls the superclass setEnabled directly, so this class's setEnabled override does not
		// run. setClickable(false) therefore blocks touches through onInterceptTouchEvent but
		// leaves alpha unchanged.
		super.setEnabled(clickable);
	}

	@Override public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// A disabled picker is drawn at 40% opacity and an enabled one fully opaque.
		float alpha = 0.4f;
		if (enabled) {
			alpha = 1f;
		}
		setAlpha(alpha);
	}
	//endregion
}
