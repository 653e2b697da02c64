package app.renlefen.presenter;

import app.ui.mvp.BasePresenter;

import com.brivirel.gm.data.domain.entity.SleepNote;

import java.util.List;

/**
 * Actions the sleep-notes screen sends to its presenter; results come back through RenleFenView.
 */
public abstract class RenleFenPresenterBase extends BasePresenter<RenleFenView> {

    public abstract void addNote(SleepNote sleepSleepNote);

    public abstract void createNote(String name);

    public abstract void reorderNotes(List<SleepNote> renleFen);

    public abstract void deleteNote(SleepNote sleepNote);

    public abstract void removeNoteFromSleep(SleepNote sleepNote);

}
