/*
 * Binds a list of SleepPeriod weeks into a RecyclerView as one card per week. When the list holds
 * exactly one week, an extra empty-state card follows it. setWeeks replaces the list and
 * recomputes that flag before notifying, and getItemCount and getItemViewType read the flag to add
 * the extra row. Each WeekViewHolder wraps one DayViewHolder per child of its days container, and
 * onBindViewHolder fills as many of them as the week has days and hides the rest. Taps on the
 * share button or on a day row go to the WeekClickListener, which may be null.
 */
package app.bratador;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import e.f.a.e.extensions.ViewExtensionsKt;
import app.gm.stats.format.StatsFormatter;
import e.f.a.util.TimeFormatter;
import app.resources.ids.ViewIds;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.SleepDay;
import com.brivirel.gm.data.domain.entity.SleepPeriod;
import com.cxinc.app.sxv3.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles week stats data
 */
public final class WeekStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_WEEK = 0;
    private static final int TYPE_EMPTY = 1;
    private final TimeFormatter timeFormatter;
    /**
     * Zone offset in milliseconds, read once at construction for the instant of construction; it
     * is added to week and day timestamps before they are formatted.
     */
    private final int utcOffset;
    private final WeekClickListener listener;
    private List<? extends SleepPeriod> weeks = CollectionsKt.emptyList();
    /**
     * True only when the last list given to setWeeks had exactly one entry; it decides whether the
     * extra empty row exists.
     */
    private boolean hasSingleWeek;

    static {
        new WeekStatsAdapterCompanion();
    }

    public WeekStatsAdapter(WeekClickListener listener, TimeFormatter timeFormatter, TimeProvider timeProvider) {
        this.listener = listener;
        this.timeFormatter = timeFormatter;
        utcOffset = timeProvider.getTimeZone().getOffset(timeProvider.currentTimeMillis());
    }

    /**
     * Unchecked cast of the stored field; callers get the same list instance that setWeeks
     * received.
     */
    public List<SleepPeriod> getWeeks() {
        return (List<SleepPeriod>) weeks;
    }

    /**
     * The value must be non-null because size() is called on it; every row is redrawn through
     * notifyDataSetChanged.
     */
    public void setWeeks(List<? extends SleepPeriod> value) {
        weeks = value;
        hasSingleWeek = value.size() == 1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = weeks.size();
        // With one week the count becomes 2: position 0 is the week and position 1 is the empty
        // card. Any other size, including 0, is returned unchanged.
        return hasSingleWeek && size == 1 ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot after a single week is TYPE_EMPTY; every other position is a week.
        if (hasSingleWeek && position == 1) {
            return TYPE_EMPTY;
        } else {
            return TYPE_WEEK;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty cards have nothing to bind, so past this check position always indexes weeks.
        if (holder.getItemViewType() != TYPE_WEEK) return;

        WeekViewHolder weekHolder = (WeekViewHolder) holder;
        SleepPeriod week = weeks.get(position);

        Context context = weekHolder.itemView.getContext();
        // The sleep-debt text comes from the week's end time and the average-sleep text from its
        // duration, both through formatHourMinuteDuration; the quality text shows the week's
        // score, colored by its quality.
        weekHolder.getSleepDebtView().setText(timeFormatter.formatHourMinuteDuration(week.getEndTime()));
        weekHolder.getAvgSleepView().setText(timeFormatter.formatHourMinuteDuration(week.getDuration()));
        weekHolder.getAvgQualityView().setText(week.getScore() + "%");
        weekHolder.getAvgQualityView().setTextColor(StatsFormatter.getQualityColor(context, week.getQuality()));

        // date
        long startTime = week.getStartTime();
        // Shifts the week start by the zone offset and shows a range six days long, so a week
        // starting on day D reads as D to D+6, with abbreviated month and no year.
        long rateStart = utcOffset + startTime;
        long duration = 6 * DateUtils.DAY_IN_MILLIS;
        weekHolder.getDateView().setText(DateUtils.formatDateRange(context, rateStart, duration + rateStart,
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR
        ));

        List<SleepDay> days = week.getDays();
        // Loops over every day slot, not just the days present, because holders are recycled and
        // slots past this week's day count must have their visibility reset.
        for (int i = 0, size = weekHolder.getDayViews().size(); i < size; i++) {
            DayViewHolder dayViewHolder = weekHolder.getDayViews().get(i);

            if (i < days.size()) {
                dayViewHolder.getItemView().setVisibility(View.VISIBLE);

                final SleepDay day = days.get(i);
                // Stores the bound day so that the row's click listener reports it.
                dayViewHolder.setDay(day);
                dayViewHolder.getDayOfWeekView().setText(StatsFormatter.getDayShortName(day));
                dayViewHolder.getDurationView().setText(timeFormatter.formatHourMinuteDuration(day.getStartTime()));
                dayViewHolder.getDayOfMonthView().setText(DateUtils.formatDateTime(context, day.getTimestamp() + utcOffset,
                        DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                ));
                // The percentage text is the day's awake-minutes value, colored by the day's
                // quality.
                dayViewHolder.getQualityView().setText(day.getAwakeMinutes() + "%");
                dayViewHolder.getQualityView().setTextColor(StatsFormatter.getQualityColor(context, day.getQuality()));

                int sleepsCount = day.getSessions().size();
                // The count badge is shown only for days with two or more sessions.
                if (sleepsCount > 1) {
                    ViewExtensionsKt.show(dayViewHolder.getSleepsCountView());
                    dayViewHolder.getSleepsCountView().setText(String.valueOf(sleepsCount));
                } else {
                    ViewExtensionsKt.setHidden(dayViewHolder.getSleepsCountView(), false, 1, null);
                }

                // The last filled day's divider goes through setHidden, and every earlier day
                // shows its divider.
                if (i == days.size() - 1) {
                    ViewExtensionsKt.setHidden(dayViewHolder.getDividerView(), false, 1, null);
                } else {
                    ViewExtensionsKt.show(dayViewHolder.getDividerView());
                }
                // The sounds container appears with the day's deep-minutes total only when that
                // total is positive; the other branch uses the two-argument setHidden overload.
                if (day.getDeepMinutes() > 0) {
                    dayViewHolder.getSoundsView().setText(String.valueOf(day.getDeepMinutes()));
                    ViewExtensionsKt.show(dayViewHolder.getSoundsContainer());
                } else {
                    ViewExtensionsKt.setHidden(dayViewHolder.getSoundsContainer(), true);
                }
            } else {
                // This slot is beyond the week's days.
                ViewExtensionsKt.setHidden(dayViewHolder.getItemView(), false, 1, null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Only TYPE_WEEK gets the full card layout; any other view type gets the empty layout.
        if (viewType == TYPE_WEEK) {
            view = inflater.inflate(R.layout.item_week_stats, parent, false);
            return new WeekViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_week_stats_empty, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    /**
     * Receives taps: onDayClick from a day row, and onWeekClick from a week's share button
     * together with that week's adapter position.
     */
    public interface WeekClickListener {
        void onDayClick(SleepDay day);

        void onWeekClick(SleepPeriod week, int position);
    }

    private static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner class, so its click handler can read the adapter's listener and its current weeks
     * list.
     */
    public final class WeekViewHolder extends RecyclerView.ViewHolder {

        private final TextView dateView;
        private final TextView sleepDebtView;
        private final TextView avgSleepView;
        private final TextView avgQualityView;
        private final Button shareButton;
        private List<DayViewHolder> dayViews = new ArrayList<DayViewHolder>(7);

        public WeekViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(ViewIds.tvWeekDate);
            sleepDebtView = itemView.findViewById(ViewIds.tvSleepDebt);
            avgSleepView = itemView.findViewById(ViewIds.tvAvgSleep);
            avgQualityView = itemView.findViewById(ViewIds.tvAvgQuality);
            shareButton = itemView.findViewById(ViewIds.btnShare);

            LinearLayout viewsContainer = itemView.findViewById(ViewIds.daysContainer);
            // Creates one DayViewHolder per child of the days container, in child order; binding
            // maps child i to the week's day i, so the layout's child count caps how many days can
            // show.
            for (int i = 0, size = viewsContainer.getChildCount(); i < size; ++i) {
                View view = viewsContainer.getChildAt(i);
                dayViews.add(new DayViewHolder(view));
            }
            // Looks the week up by the holder's adapter position at click time, so it follows the
            // list from the latest setWeeks.
            shareButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onWeekClick(weeks.get(WeekViewHolder.this.getAdapterPosition()), WeekViewHolder.this.getAdapterPosition());
                }
            });
        }

        public List<DayViewHolder> getDayViews() {
            return dayViews;
        }

        public TextView getAvgQualityView() {
            return avgQualityView;
        }

        public TextView getAvgSleepView() {
            return avgSleepView;
        }

        public TextView getSleepDebtView() {
            return sleepDebtView;
        }

        public TextView getDateView() {
            return dateView;
        }
    }

    /**
     * Plain wrapper, not a RecyclerView holder, around one day row inside a week card; the week
     * holder owns it and rebinds it on every bind.
     */
    public final class DayViewHolder {

        private TextView dayOfWeekView;
        private TextView dayOfMonthView;
        private TextView durationView;
        private TextView qualityView;
        private TextView sleepsCountView;
        private TextView soundsView;
        private SleepDay day;
        private View itemView;
        private View dividerView;
        private LinearLayout soundsContainer;

        public DayViewHolder(View itemView) {
            this.itemView = itemView;
            dayOfWeekView = itemView.findViewById(ViewIds.tvDayOfWeek);
            dayOfMonthView = itemView.findViewById(ViewIds.tvDayOfMonth);
            durationView = itemView.findViewById(ViewIds.tvSleepDuration);
            qualityView = itemView.findViewById(ViewIds.tvSleepQuality);
            sleepsCountView = itemView.findViewById(ViewIds.tvSleepsCount);
            soundsView = itemView.findViewById(ViewIds.tvSounds);
            soundsContainer = itemView.findViewById(ViewIds.soundsContainer);
            dividerView = itemView.findViewById(ViewIds.vDivider);

            itemView.setOnClickListener(v -> {
                // Before the first bind day is null, and the tap does nothing.
                if (day != null && listener != null) {
                    listener.onDayClick(day);
                }
            });
        }

        public SleepDay getDay() {
            return day;
        }

        public void setDay(SleepDay day) {
            this.day = day;
        }

        public View getItemView() {
            return itemView;
        }

        public LinearLayout getSoundsContainer() {
            return soundsContainer;
        }

        public TextView getDayOfMonthView() {
            return dayOfMonthView;
        }

        public TextView getDayOfWeekView() {
            return dayOfWeekView;
        }

        public TextView getDurationView() {
            return durationView;
        }

        public TextView getQualityView() {
            return qualityView;
        }

        public TextView getSleepsCountView() {
            return sleepsCountView;
        }

        public TextView getSoundsView() {
            return soundsView;
        }

        public View getDividerView() {
            return dividerView;
        }
    }

    public static final class WeekStatsAdapterCompanion {

        private WeekStatsAdapterCompanion() {
        }
    }
}
