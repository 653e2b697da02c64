/*
 * Turns durations in milliseconds and clock times into display text, using short unit suffixes
 * from app resources and the device's 12- or 24-hour setting. Durations are first rounded to whole
 * seconds or minutes, then split into days, hours, minutes and seconds. The day and second
 * variants build on formatHoursMinutes. Clock output follows the is24Hour flag read at
 * construction; resetFormats rereads it and drops the stored SimpleDateFormat objects. AM/PM
 * markers are loaded once and then kept.
 */
package e.f.a.util;

import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.SleepMetrics;
import com.cxinc.app.sxv3.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TimeFormatter {
	@Inject public TimeFormatter() {
	}

	/**
	 * Read once when the singleton is built, so a later change to the system setting is only
	 * picked up by resetFormats; formatWakeTime reads the setting directly instead.
	 */
	private boolean is24Hour = DateFormat.is24HourFormat(App.Companion.getInstance());
	private String amString;
	private String pmString;

	private SimpleDateFormat format24;
	private SimpleDateFormat format12;

	public String formatDetailedDuration(long durationMillis) {
		// Rounds to the nearest second, e.g. 90,499 ms gives 90 s and 90,500 ms gives 91 s; the
		// int cast limits input to about 68 years.
		final int totalSecs = (int) Math.round(1.0 * durationMillis / 1000.0);
		// Example: 93,784,000 ms is 93,784 s, which splits into 1 day, 2 h, 3 min and 4 s.
		final int days = totalSecs / 86400;
		final int hours = (totalSecs - days * 86400) / 3600;
		final int minutes = (totalSecs - days * 86400 - hours * 3600) / 60;
		final int seconds = totalSecs % 60;

		return formatDaysSeconds(days, hours, minutes, seconds);
	}

	public String formatDurationMillis(long durationMillis) {
		// Rounds to whole minutes, so 90 s becomes 2 min and 29 s becomes 0 min. Example: 1,530
		// min splits into 1 day, 1 h and 30 min.
		final int totalMins = (int) Math.round(1.0 * durationMillis / 60000.0);
		final int days = totalMins / 1440;
		final int hours = (totalMins - days * 1440) / 60;
		final int minutes = totalMins % 60;

		return formatDays(days, hours, minutes);
	}

  /**
   * Based on time duration returns clock HH:mm
   *
   * @return Clock
   */
  public String formatClock(long duration, boolean hasDays) {
    // With hasDays true the hours are not wrapped, so 1,530 min prints 25:30; otherwise they wrap
    // to 1:30. The hour is never zero-padded.
    final int totalMins = (int) Math.round(1.0 * duration / 60000.0);
    final int hours = totalMins / 60;
    final int minutes = totalMins % 60;
    int daysTrim = hours;
    if (!hasDays) {
      daysTrim = daysTrim % 24;
    }
    StringBuilder answer = new StringBuilder();
    answer.append(daysTrim).append(":");
    if (minutes < 10) {
      answer.append("0");
    }
    answer.append(minutes);
    return answer.toString();
  }

	private String formatDays(int days, int hours, int minutes) {
		final StringBuilder sb = new StringBuilder();
		// Durations under a day get no days part, and the space is only added after a days part
		// was written.
		if (days > 0) {
			sb.append(days);
			sb.append(App.Companion.getInstance().getString(R.string.day_short));
		}
		if (sb.length() != 0) {
			sb.append(" ");
		}
		sb.append(formatHoursMinutes(hours, minutes));
		return sb.toString();
	}

	private String formatDaysSeconds(int days, int hours, int minutes, int seconds) {
		final StringBuilder sb = new StringBuilder();
		if (days > 0) {
			sb.append(days);
			sb.append(App.Companion.getInstance().getString(R.string.day_short));
		}
		if (sb.length() != 0) {
			sb.append(" ");
		}
		sb.append(formatHoursMinutes(hours, minutes));
		// formatHoursMinutes never returns empty text, so this space is always added before the
		// seconds, even for 0 h 0 min.
		if (sb.length() != 0) {
			sb.append(" ");
		}
		sb.append(seconds);
		sb.append(App.Companion.getInstance().getString(R.string.seconds_short));
		return sb.toString();
	}

	public String formatHoursMinutes(int hours, int mins) {
		final StringBuilder sb = new StringBuilder();
		if (hours > 0) {
			sb.append(hours);
			sb.append(App.Companion.getInstance().getString(R.string.hour_short));
		}
		// Minutes are written when nonzero or when the hours wrote nothing, so a zero duration
		// still gives a zero-minute string, while 2 h 0 min prints only the hour part.
		if (mins > 0 || sb.length() == 0) {
			if (sb.length() != 0) {
				sb.append(" ");
			}
			sb.append(mins);
			sb.append(App.Companion.getInstance().getString(R.string.minute_short));
		}
		return sb.toString();
	}

	public String formatMinutesSeconds(long durationMillis) {
		// Minutes are not capped at 60, so 3,725,000 ms prints 62:05.
		final int totalSecs = (int) Math.round(1.0 * durationMillis / 1000.0);
		final int minutes = totalSecs / 60;
		final int seconds = totalSecs % 60;
		final StringBuilder sb = new StringBuilder();
		sb.append(minutes);
		sb.append(":");
		if (seconds < 10) {
			sb.append("0");
		}
		sb.append(seconds);
		return sb.toString();
	}

	public String formatHourMinuteDuration(long durationMillis) {
		final int totalMins = (int) Math.round(1.0 * durationMillis / 60000.0);
		final int hours = totalMins / 60;
		final int minutes = totalMins % 60;

		// Zero hours prints a single 0 while other hours are padded, so 65 min gives 01:05 and 5
		// min gives 0:05.
		return formatHourOrZero(hours) + ":" + padTwoDigits(minutes);
	}

	public String formatMinutes(int mins) {
		// Example: 135 splits into 2 h and 15 min.
		return formatHoursMinutes(mins / 60, mins % 60);
	}

	public boolean is24Hour() { return is24Hour; }

	public String formatTimeWithAmPm(int hours, int minutes) {
		// amString and pmString start null, so they must be loaded before they are appended.
		loadAmPmStrings();

		boolean isAm = false;
		int hourFormatted = hours;
		// In 12-hour mode, hour 0 becomes 12 with AM and 13 becomes 01 with PM; in 24-hour mode
		// the hour is used as given.
		if (!is24Hour) {
			// Convert to a 12 hour format
			hourFormatted = to12Hour(hours);
			isAm = isAm(hours);
		}

		StringBuilder sb = new StringBuilder();
		if (hourFormatted < 10) {
			sb.append(0);
		}
		sb.append(hourFormatted);
		sb.append(":");
		if (minutes < 10) {
			sb.append(0);
		}
		sb.append(minutes);

		if (!is24Hour) {
			sb.append(" ");
			if (isAm) {
				sb.append(amString);
			} else {
				sb.append(pmString);
			}
		}
		return sb.toString();
	}

	public String formatWakeTime(SleepMetrics sleepMetrics) {
		final Calendar calendar = Calendar.getInstance();
		// Only the hour of the last sync is used; in 24-hour mode the minutes are always written
		// as 00, e.g. 07:00.
		calendar.setTimeInMillis(sleepMetrics.getLastSync());

		String wakeTime;
		if (DateFormat.is24HourFormat(App.Companion.getInstance())) {
			wakeTime = padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":00";
		} else {
			int hours = calendar.get(Calendar.HOUR);
			// Calendar.HOUR runs from 0 to 11, so 0 stands for twelve o'clock.
			if (hours == 0) {
				hours = 12;
			}
			final boolean isAm = calendar.get(Calendar.AM_PM) == Calendar.AM;
			loadAmPmStrings();
			// Here the marker follows the hour with no space, unlike formatTimeWithAmPm.
			wakeTime = hours + (isAm ? amString : pmString);
		}

		return wakeTime;
	}

	public int to24Hour(int hour, boolean isAm) {
		// 12 AM is midnight, hour 0; 12 PM stays 12; other PM hours gain 12, so 3 PM becomes 15.
		if (hour == 12) {
			hour = (isAm) ? 0 : 12;
		} else if (!isAm) {
			hour = hour + 12;
		}
		return hour;
	}

	public int to12Hour(int hour) {
		// Both 0 and 12 map to 12, and hours 13 to 23 lose 12.
		return (hour == 0 || hour == 12) ? 12 : (hour > 12 ? hour - 12 : hour);
	}

	private String formatHourOrZero(int hourOfDay) {
		return hourOfDay == 0 ? "0" : padTwoDigits(hourOfDay);
	}

	public String padTwoDigits(int i) {
		// Only single-digit values gain a leading zero; values with two or more digits are
		// returned unchanged.
		if (i < 10) {
			return "0" + i;
		}
		return String.valueOf(i);
	}

	public String formatLocalTime(long time) {
		final SimpleDateFormat fmt = createFormat();
		return fmt.format(new Date(time));
	}

	@NonNull public String formatUtcTime(long time) {
		final SimpleDateFormat fmt = createFormat();
		// Same pattern as formatLocalTime but read in UTC rather than the device zone.
		fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
		return fmt.format(new Date(time));
	}

	public boolean isAm(int hour) {
		return hour < 12;
	}

	/**
	 * A new SimpleDateFormat is built on every call and stored in format24 or format12; of the
	 * two, only format12 is read again, by loadAmPmStrings.
	 */
	private SimpleDateFormat createFormat() {
		final SimpleDateFormat format;
		if (is24Hour) {
			format24 = new SimpleDateFormat("HH:mm", Locale.getDefault());
			format = format24;
		} else {
			format12 = (new SimpleDateFormat("hh:mm a", Locale.getDefault()));
			format = format12;
		}
		return format;
	}

	private void loadAmPmStrings() {
		// Loaded only once; resetFormats does not clear them, so the markers stay as first loaded.
		if (amString != null && pmString != null) {
			return;
		}

		// Uses format12's symbols once a 12-hour formatter exists, otherwise the default locale's;
		// index 0 holds AM and index 1 holds PM.
		final DateFormatSymbols dfs = format12 != null
				? format12.getDateFormatSymbols()
				: DateFormatSymbols.getInstance();

		final String[] amPmStrings = dfs.getAmPmStrings();

		this.amString = amPmStrings[0];
		this.pmString = amPmStrings[1];
	}

	public void resetFormats() {
		// Both stored formats are dropped, and createFormat builds the one the new setting needs
		// on its next call.
		is24Hour = DateFormat.is24HourFormat(App.Companion.getInstance());
		format24 = null;
		format12 = null;
	}
}
