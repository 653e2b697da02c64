/*
 * Maps SessionRecord rows to SleepNote objects and back, copying id, text, iconName and order.
 * toRenleFen converts a list by calling toSleepNote on each element.
 */
package app.data.mapper;

import app.realm.model.SessionRecord;
import com.brivirel.gm.data.domain.entity.SleepNote;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SleepNoteMapper {

    public final SleepNote toSleepNote(SessionRecord input) {
        // Null input throws rather than returning null.
        Intrinsics.checkParameterIsNotNull(input, "input");
        SleepNote sleepNote = new SleepNote();
        sleepNote.setIconName(input.getIconName());
        sleepNote.setText(input.getText());
        sleepNote.setId(input.getId());
        sleepNote.setOrder(input.getOrder());
        return sleepNote;
    }

    public final SessionRecord toEntity(SleepNote input) {
        SessionRecord sessionRecord;
        Intrinsics.checkParameterIsNotNull(input, "input");
        // The constructor arguments are positional: id, text, iconName, order.
        sessionRecord = new SessionRecord(input.getId(), input.getText(), input.getIconName(), input.getOrder());
        return sessionRecord;
    }

    /**
     * Returns null for a null list, while a null element throws inside toSleepNote.
     */
    public final List<SleepNote> toRenleFen(List<? extends SessionRecord> input) {
        if (input != null) {
            ArrayList<SleepNote> arraylist = new ArrayList<>(input.size());
            for (SessionRecord sessionRecord : input) {
                arraylist.add(this.toSleepNote(sessionRecord));
            }
            return arraylist;
        }
        return null;
    }

}
