/*
 * Declares the note-list operations a presenter for RenleFenView must offer: removing a note,
 * adding one by name, and saving a new order.
 */
package app.settings.presenter;

import app.ui.mvp.BasePresenter;
import com.brivirel.gm.data.domain.entity.SleepNote;

import java.util.List;

public abstract class RenleFenPresenter extends BasePresenter<RenleFenView> {

    public abstract void deleteNote(SleepNote sleepNote);

    public abstract void addNote(String sleepNoteName);

    public abstract void reorderNotes(List<SleepNote> renleFen);

}
