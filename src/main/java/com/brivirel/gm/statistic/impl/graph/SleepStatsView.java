/*
 * Vertical layout that stacks a bar chart of sleep samples, an hour timeline and a snore icon
 * strip. The constructor builds and styles all three children. bindSleepData turns each sample
 * into one bar colored by its phase, scales the chart's top axis and feeds the time range to the
 * timeline and snore views. It then requests layout, because both of those views rebuild their
 * content only while being measured.
 */
package com.brivirel.gm.statistic.impl.graph;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brivirel.gm.common.view.DimenUtils;
import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepSample;
import com.brivirel.gm.data.domain.entity.SnoreRecording;
import com.cxinc.app.sxv3.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SleepStatsView extends LinearLayout {
   private BarChart chart;
   private SleepTimelineView timelineView;
   private SleepSnoresView snoresView;

   public SleepStatsView(Context context) {
      this(context, null);
   }

   public SleepStatsView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public SleepStatsView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Resources res = getResources();
      this.setOrientation(LinearLayout.VERTICAL);
      // The chart has a fixed height of 184 dp. Children are added top to bottom: chart, timeline,
      // then snores.
      int mChartHeight = DimenUtils.dpToPx(184);
      this.chart = new BarChart(context);
      this.addView(this.chart, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mChartHeight));
      // Grid, description, legend, all axes and touch are turned off. With zero viewport offsets
      // the bars fill the view edge to edge.
      this.chart.setDrawGridBackground(false);
      this.chart.getDescription().setEnabled(false);
      this.chart.getLegend().setEnabled(false);
      this.chart.getXAxis().setEnabled(false);
      this.chart.getAxisLeft().setEnabled(false);
      this.chart.getAxisRight().setEnabled(false);
      this.chart.setTouchEnabled(false);
      this.chart.setViewPortOffsets(0, 0, 0, 0);
      this.chart.setFitBars(true);
      // Bars start from zero rather than from the lowest sample value.
      this.chart.getAxisLeft().setAxisMinimum(0);

      this.timelineView = new SleepTimelineView(getContext());
      this.timelineView.setPadding(0, res.getDimensionPixelSize(R.dimen.stats_timeline_padding_top), 0, 0);
      this.addView(this.timelineView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

      this.snoresView = new SleepSnoresView(getContext());
      // Uses the same top padding resource as the timeline.
      this.snoresView.setPadding(0, res.getDimensionPixelSize(R.dimen.stats_timeline_padding_top), 0, 0);
      this.addView(this.snoresView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
   }

   /**
    * samples and snores must be non-null, since the loop and size() use them directly. sleepRecord
    * is read only when samples or snores are non-empty.
    */
   public void bindSleepData(List<SleepSample> samples, List<SnoreRecording> snores, int clockOffset, SleepRecord sleepRecord) {
      double max = 0;
      double min = 100;

      // Despite starting at zero, these end up as the highest confidence seen among LITE and DEEP
      // samples, or 0 if there are none.
      double minLite = 0;
      double minDeep = 0;
      for (SleepSample s : samples) {
         double conf = s.getConfidence();
         if (conf > max) {
            max = conf;
         }
         if (conf < min) {
            min = conf;
         }

         if (s.getPhase() == SleepPhase.LITE && conf > minLite) {
            minLite = conf;
         }
         if (s.getPhase() == SleepPhase.DEEP && conf > minDeep) {
            minDeep = conf;
         }
      }

      // The top of the axis is the highest LITE confidence, or the DEEP one when LITE gives 0,
      // raised by 20% of the overall range. Example: max 90, min 10 and a LITE peak of 60 give
      // step 0.8, delta 16 and an axis maximum of 76.
      double maxAxisValue;
      if (minLite != 0) {
         maxAxisValue = minLite;
      } else {
         maxAxisValue = minDeep;
      }
      double chartStep = (max - min) / 100;
      double deltaSample = chartStep * 20;
      maxAxisValue += deltaSample;
      this.chart.getAxisLeft().setAxisMaximum((float) maxAxisValue);

      int colorAwake = getResources().getColor(R.color.phaseAwake);
      int colorLite = getResources().getColor(R.color.phaseLite);
      int colorDeep = getResources().getColor(R.color.phaseDeep);

      // colors stays index-aligned with entries. REM reuses the awake color, and any other phase
      // gets 0, which is a fully transparent color.
      List<Integer> colors = new LinkedList<>();
      List<BarEntry> entries = new ArrayList<>();
      for (int i = 0; i < samples.size(); i++) {
         double value = samples.get(i).getConfidence();

         // The x value is the sample index, so bars are evenly spaced whatever the sample times.
         entries.add(new BarEntry(i, (float) value));

         switch (samples.get(i).getPhase()) {
            case AWAKE:
               colors.add(colorAwake);
               break;
            case LITE:
               colors.add(colorLite);
               break;
            case DEEP:
               colors.add(colorDeep);
               break;
            case REM:
               colors.add(colorAwake);
               break;
            default:
               colors.add(0);
               break;
         }
      }

      // No label, and value text over bars is hidden.
      BarDataSet dataSet = new BarDataSet(entries, null);
      dataSet.setColors(colors);
      dataSet.setDrawValues(false);
      BarData barData = new BarData(dataSet);
      chart.setData(barData);

      if (samples != null && !samples.isEmpty()) {
         // The timeline is shown only when the record lasts longer than one hour (3,600,000 ms).
         if (sleepRecord.getEndTime() - sleepRecord.getStartTime() > 60 * 60 * 1000) {
            timelineView.setVisibility(VISIBLE);
            // The range passed is the first sample's end time and the last sample's duration,
            // along with clockOffset.
            timelineView.setRange(samples.get(0).getEndTime(), samples.get(samples.size() - 1).getDuration(), clockOffset);
         } else {
            timelineView.setVisibility(GONE);
         }
      } else {
         timelineView.setVisibility(GONE);
      }

      if (snores.size() > 0) {
         snoresView.setSnores(snores, sleepRecord.getStartTime(), sleepRecord.getEndTime());
         snoresView.setVisibility(VISIBLE);
      } else {
         snoresView.setVisibility(GONE);
      }


      // Needed because the timeline and snore views build their labels and marks in onMeasure.
      // invalidate redraws the chart with its new data.
      requestLayout();
      invalidate();
   }
}
