/*
 * Draws a strip of snore icons under the sleep chart, one possible icon per clock-hour slice of
 * the sleep range. setSnores only stores the recordings and the range. onMeasure fixes the height
 * to the icon plus padding and then calls updateMarks, which splits the range into hour-aligned
 * segments, counts the snores starting in each one and gives each segment an x position. onDraw
 * draws the icon for every mark with a nonzero count. Because marks are rebuilt only during
 * measurement, a call to setSnores must be followed by a layout pass.
 */
package com.brivirel.gm.statistic.impl.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brivirel.gm.common.view.DimenUtils;
import com.brivirel.gm.data.domain.entity.SnoreRecording;
import com.cxinc.app.sxv3.R;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class SleepSnoresView extends View {
   private final Paint paint = new Paint();
   /**
    * Full-size decoded icon. The constructor recycles it once a differently sized scaled copy
    * exists, so only scaledSnoreIcon may be drawn.
    */
   private final Bitmap snoreIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_sounds);
   private final int snoreIconWidth = this.getResources().getDimensionPixelSize(R.dimen.snore_icon_width);
   /**
    * Used to center an icon on a computed x position.
    */
   private final float snoreIconHalfWidth;
   private List<SnoreRecording> snores;
   private long startTime;
   private long endTime;
   /**
    * Rebuilt by updateMarks on each measure pass and read by onDraw.
    */
   private List<SleepSnoresView.SnoreMark> marks;
   private final Bitmap scaledSnoreIcon;

   public SleepSnoresView(Context context) {
      this(context, null);
   }

   public SleepSnoresView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public SleepSnoresView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.snoreIconHalfWidth = this.snoreIconWidth / 2.0F;
      this.marks = new LinkedList<>();
      this.paint.setAntiAlias(true);
      this.paint.setTextAlign(Paint.Align.LEFT);
      if (context != null) {
         this.paint.setColor(ContextCompat.getColor(context, R.color.white_70));
      }

      Bitmap bitmap = Bitmap.createScaledBitmap(this.snoreIcon, this.snoreIconWidth,
            this.getResources().getDimensionPixelSize(R.dimen.snore_icon_height), true);
      this.scaledSnoreIcon = bitmap;
      // createScaledBitmap can return the source bitmap itself when no scaling is needed.
      // Recycling in that case would destroy the bitmap that onDraw draws, so recycling happens
      // only when a separate copy was made.
      if (bitmap != this.snoreIcon) {
         this.snoreIcon.recycle();
      }
      // Makes sure onDraw is called for this view.
      this.setWillNotDraw(false);
   }

   /**
    * Returns without touching marks when there are no snores or either time is zero, so marks from
    * an earlier pass remain. Otherwise it clears marks and builds either one centered mark or one
    * mark per segment: first partial hour, full hours, last partial hour.
    */
   private final void updateMarks() {
      List<SnoreRecording> currentSnores = this.snores;
      boolean noSnores;
      if (currentSnores != null && !currentSnores.isEmpty()) {
         noSnores = false;
      } else {
         noSnores = true;
      }

      if (!noSnores) {
         if (this.startTime != 0L) {
            if (this.endTime != 0L) {
               this.marks.clear();
               List<SleepSnoresView.SnoreSegment> segments = new LinkedList<>();
               Calendar startCalendar = Calendar.getInstance();
               startCalendar.setTimeInMillis(this.startTime);
               Calendar endCalendar = Calendar.getInstance();
               endCalendar.setTimeInMillis(this.endTime);
               // The Calendar field numbers 14, 13, 12 and 11 are MILLISECOND, SECOND, MINUTE and
               // HOUR_OF_DAY, read in the default time zone.
               int startMillis = startCalendar.get(14);
               int endMillis = endCalendar.get(14);
               int startSecond = startCalendar.get(13);
               int endSecond = endCalendar.get(13);
               int startMinute = startCalendar.get(12);
               int endMinute = endCalendar.get(12);
               int startHour = startCalendar.get(11);
               int endHour = endCalendar.get(11);
               long duration = this.endTime - this.startTime;
               // Only the hour-of-day fields are compared to choose the single-mark branch.
               if (startHour == endHour) {
                  // everything fits into one hour: a single centered mark
                  SleepSnoresView.SnoreMark mark = new SleepSnoresView.SnoreMark();
                  List<SnoreRecording> allSnores = this.snores;
                  // This branch counts the whole list, with no filtering by time.
                  mark.setCount(allSnores != null ? allSnores.size() : 0);
                  // Puts the icon's center at the middle of the measured width.
                  mark.setX((float) this.getMeasuredWidth() / 2.0F - this.snoreIconHalfWidth);
                  this.marks.add(mark);
               } else {
                  // Milliseconds from the start to the next full hour. Example: a start at
                  // 23:40:30.250 gives 20·60000 − 30·1000 − 250 = 1,169,750 ms.
                  long firstSegmentDuration = (long) (60 - startMinute) * 60L * 1000L
                     - (long) startSecond * 1000L
                     - (long) startMillis;
                  SleepSnoresView.SnoreSegment startSegment = new SleepSnoresView.SnoreSegment();
                  startSegment.setDuration(firstSegmentDuration);
                  startSegment.setStart(this.startTime);
                  startSegment.setEnd(startSegment.getStart() + startSegment.getDuration());
                  segments.add(startSegment);
                  // Fraction of the total width at the middle of the first segment. Example: a
                  // 30-minute first segment in a 3-hour range gives 1,800,000 / 10,800,000 / 2 ≈
                  // 0.083.
                  float startPosition = startSegment.getDuration() / (float) duration / (float) 2;
                  long remaining = duration - firstSegmentDuration;

                  int segmentIndex;
                  // Adds full-hour segments while more than one hour remains. segmentIndex ends as
                  // the number of full hours and also places the end segment. Example: 23:40 to
                  // 02:15 is 155 minutes, 20 of them in the first segment. The remaining 135
                  // minutes yield two full hours and leave 15 minutes, so segmentIndex is 2.
                  for (segmentIndex = 0; remaining > (long) 3600000; ++segmentIndex) {
                     SleepSnoresView.SnoreSegment segment = new SleepSnoresView.SnoreSegment();
                     segment.setDuration((long) 3600000);
                     // The nth full hour starts n hours after the first segment's end, which falls
                     // on an hour boundary.
                     segment.setStart(startSegment.getStart() + startSegment.getDuration() + (long) segmentIndex * (long) 3600000);
                     segment.setEnd(segment.getStart() + segment.getDuration());
                     segments.add(segment);
                     remaining -= (long) 3600000;
                  }

                  SleepSnoresView.SnoreSegment endSegment = new SleepSnoresView.SnoreSegment();
                  // Length of the last segment is the time elapsed within the end's clock hour,
                  // for example 15 minutes for an end at 02:15.
                  endSegment.setDuration((long) endMinute * 60L * 1000L + (long) endSecond * 1000L + (long) endMillis);
                  endSegment.setStart(startSegment.getStart() + startSegment.getDuration() + (long) segmentIndex * (long) 3600000);
                  endSegment.setEnd(endSegment.getStart() + endSegment.getDuration());
                  segments.add(endSegment);
                  // Reduces to 1 − endDuration / (2·duration), the middle of the last segment.
                  // Example: 15 minutes of 155 gives 1 − 15/310 ≈ 0.952.
                  float endPosition = ((float) duration - endSegment.getDuration() / (float) duration / (float) 2 * (float) duration) / (float) duration;
                  Iterator<SleepSnoresView.SnoreSegment> segmentIterator = segments.iterator();
                  // segmentIndex is reused here as the position in segments, so 0 is the first
                  // segment and size−1 the last.
                  segmentIndex = 0;

                  while (segmentIterator.hasNext()) {
                     SleepSnoresView.SnoreSegment currentSegment = segmentIterator.next();
                     SleepSnoresView.SnoreMark mark = new SleepSnoresView.SnoreMark();
                     float markX;
                     if (segmentIndex == 0) {
                        markX = (float) this.getMeasuredWidth() * startPosition;
                        // Centers the icon only when doing so keeps its left edge past zero.
                        // Otherwise the icon starts at the computed point.
                        if (markX - this.snoreIconHalfWidth > 0) {
                           markX -= this.snoreIconHalfWidth;
                        }

                        mark.setX(markX);
                     } else if (segmentIndex == segments.size() - 1) {
                        markX = (float) this.getMeasuredWidth() * endPosition;
                        // When this test passes, a full icon width is subtracted, so the icon ends
                        // at the computed point.
                        if (markX - this.snoreIconHalfWidth < (float) this.getMeasuredWidth()) {
                           markX -= (float) this.snoreIconWidth;
                        }

                        mark.setX(markX);
                     } else {
                        // full hours are marked at their middle
                        markX = (startSegment.getDuration() + (long) (segmentIndex - 1) * 3600000L + (long) 1800000) / (float) duration;
                        mark.setX((float) this.getMeasuredWidth() * markX);
                     }

                     // Every segment scans the whole snore list, so the work grows with segments ×
                     // snores.
                     Iterable<SnoreRecording> snoreItems = this.snores;
                     if (snoreItems != null) {
                        Iterator<SnoreRecording> snoreIterator = snoreItems.iterator();

                        while (snoreIterator.hasNext()) {
                           SnoreRecording snore = snoreIterator.next();
                           // A snore counts toward the segment whose half-open [start, end) holds
                           // its getStartTime() value. A value on a boundary goes to the later
                           // segment.
                           if (snore.getStartTime() >= currentSegment.getStart() && snore.getStartTime() < currentSegment.getEnd()) {
                              mark.setCount(mark.getCount() + 1);
                           }
                        }
                     }

                     this.marks.add(mark);
                     ++segmentIndex;
                  }
               }
            }
         }
      }

   }

   /**
    * Only stores the data. Marks are recomputed in the next onMeasure, so the caller has to
    * request layout, as SleepStatsView does.
    */
   public final void setSnores(List<SnoreRecording> snores, long startTime, long endTime) {
      this.snores = snores;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      Iterator<SleepSnoresView.SnoreMark> markIterator = this.marks.iterator();

      while (markIterator.hasNext()) {
         SleepSnoresView.SnoreMark mark = markIterator.next();
         // Marks whose segment holds no snores are skipped. Icons sit at the top padding.
         if (mark.getCount() > 0 && canvas != null) {
            canvas.drawBitmap(this.scaledSnoreIcon, mark.getX(), (float) this.getPaddingTop(), this.paint);
         }
      }

   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Height is the scaled icon plus vertical padding. Width is always taken as the spec size.
      int height = this.scaledSnoreIcon.getHeight() + this.getPaddingTop() + this.getPaddingBottom();
      this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), DimenUtils.resolveSize(heightMeasureSpec, height));
      // Runs after setMeasuredDimension because mark positions are fractions of the measured
      // width.
      this.updateMarks();
   }

   /**
    * One icon slot: its left x in pixels and the number of snores in its segment.
    */
   public static final class SnoreMark {
      private int count;
      private float x;

      public final float getX() {
         return this.x;
      }

      public final void setX(float x) {
         this.x = x;
      }

      public final void setCount(int count) {
         this.count = count;
      }

      public final int getCount() {
         return this.count;
      }
   }

   /**
    * Time slice in milliseconds. The caller keeps end equal to start + duration, and the slice is
    * treated as half-open when counting.
    */
   public static final class SnoreSegment {
      private long duration;
      private long start;
      private long end;

      public final long getEnd() {
         return this.end;
      }

      public final void setEnd(long end) {
         this.end = end;
      }

      public final long getDuration() {
         return this.duration;
      }

      public final void setDuration(long duration) {
         this.duration = duration;
      }

      public final long getStart() {
         return this.start;
      }

      public final void setStart(long start) {
         this.start = start;
      }
   }
}
