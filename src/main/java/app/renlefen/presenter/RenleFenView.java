/*
 * Callbacks the presenter uses to render a sleep with its notes, confirm a newly created note, and
 * reject empty or duplicate names.
 */
package app.renlefen.presenter;

import app.ui.mvp.MvpView;

import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.data.domain.entity.SleepRecord;

import java.util.List;

public interface RenleFenView extends MvpView {

    void showSleepWithNotes(SleepRecord sleep, List<SleepNote> renleFen);

    void showNoteAdded(SleepNote note);

    void showEmptyNameError();

    void showDuplicateError();

}
