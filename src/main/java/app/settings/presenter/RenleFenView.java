/*
 * Screen contract for the note list: showing all notes, showing one newly added note, and showing
 * the empty-name and duplicate-name errors.
 */
package app.settings.presenter;

import app.ui.mvp.MvpView;
import com.brivirel.gm.data.domain.entity.SleepNote;

import java.util.List;

public interface RenleFenView extends MvpView {

    void showNotes(List<SleepNote> notes);

    void showNoteAdded(SleepNote note);

    void showEmptyNameError();

    void showDuplicateError();

}
