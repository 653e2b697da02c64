/*
 * Builds Interval objects from TimestampRecord rows, either singly or for a whole list.
 */
package app.data.mapper;

import app.realm.model.TimestampRecord;
import com.brivirel.gm.data.domain.entity.Interval;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TagMapper {

    public final Interval toDomain(TimestampRecord input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        Interval interval = new Interval();
        // resetStart runs before setStart and setEnd, so start and end are written after it.
        interval.resetStart(input.getResetStart());
        interval.setStart(input.getStart());
        interval.setEnd(input.getEnd());
        return interval;
    }

    public final List<Interval> toDomainList(List<? extends TimestampRecord> input) {
        if (input != null) {
            ArrayList<Interval> arraylist = new ArrayList<>(input.size());
            for (TimestampRecord record : input) {
                arraylist.add(this.toDomain(record));
            }
            return arraylist;
        }
        return null;
    }
}
