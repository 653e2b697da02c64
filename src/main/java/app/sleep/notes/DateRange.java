/*
 * Immutable pair of start and end timestamps held as longs; two ranges are equal, and hash alike,
 * exactly when both bounds match, so equal ranges can stand in for each other as map keys or set
 * members.
 */
package app.sleep.notes;

import androidx.annotation.NonNull;

public final class DateRange
{
    private final long startDate;
    private final long endDate;

    public DateRange(long startDate, long endDate)
    {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public final long getEndDate()
    {
        return endDate;
    }

    public final long getStartDate()
    {
        return startDate;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this != other)
        {
            if (other instanceof DateRange)
            {
                DateRange range = (DateRange) other;
                if (startDate == range.startDate && endDate == range.endDate)
                {
                    return true;
                }
            }

            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public int hashCode()
    {
        long start = startDate;
        long end = endDate;
        // Each 64-bit bound is folded to 32 bits by XOR of its high and low halves, then combined
        // with the usual factor of 31, so the hash agrees with equals on both fields.
        int result = (int) (start ^ start >>> 32);
        result = result * 31 + (int) (end ^ end >>> 32);
        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        return "Dates(startDate=" + startDate + ", endDate=" + endDate + ")";
    }
}
