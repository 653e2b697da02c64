/*
 * Presents the user's sleep notes. onResume loads the list on the I/O scheduler, caches it in
 * notes and shows it, and the other operations run their use case on the I/O scheduler and report
 * back on the main scheduler. Before a note is added, its name is checked against that cached
 * list, both against custom note bodies and against the resolved text of built-in note titles, so
 * the duplicate checks see nothing until the list has loaded. Deletion and addition each log an
 * event once they succeed.
 */
package app.settings.presenter;

import android.content.Context;

import sleep.tracker.event.SleepNoteAddedEvent;
import e.f.a.sleep.data.LoadRenleFen;
import e.f.a.sleep.data.SleepNoteCreate;
import e.f.a.sleep.data.SleepNoteRemove;
import e.f.a.sleep.data.SleepNoteUpdate;
import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.data.domain.entity.SleepNote;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class RenleFenPresenterImpl extends RenleFenPresenter {

    private final LoadRenleFen getRenleFenUseCase;
    private final SleepNoteCreate addSleepNoteUseCase;
    private final SleepNoteUpdate updateRenleFenOrdering;
    private final SleepNoteRemove removeSleepNoteUseCase;
    private final Scheduler mainScheduler;
    private final Scheduler ioScheduler;
    private final Context context;

    /**
     * Holds the last list emitted by the load in onResume; it is null until then, and addNote
     * treats null as an empty list.
     */
    private List<SleepNote> notes;

    public RenleFenPresenterImpl(@NotNull LoadRenleFen getRenleFenUseCase, @NotNull SleepNoteCreate addSleepNoteUseCase, @NotNull SleepNoteUpdate updateRenleFenOrdering, @NotNull SleepNoteRemove removeSleepNoteUseCase, @NotNull Scheduler mainScheduler, @NotNull Scheduler ioScheduler, @NotNull Context context) {
        super();

        this.getRenleFenUseCase = getRenleFenUseCase;
        this.addSleepNoteUseCase = addSleepNoteUseCase;
        this.updateRenleFenOrdering = updateRenleFenOrdering;
        this.removeSleepNoteUseCase = removeSleepNoteUseCase;
        this.mainScheduler = mainScheduler;
        this.ioScheduler = ioScheduler;
        this.context = context;
    }

    @Override
    public void deleteNote(SleepNote sleepNote) {
        // The note is removed by its timestamp, and the deletion event is logged through
        // NoteDeleteAction only when the removal completes.
        removeSleepNoteUseCase.executeWithParams(sleepNote.getTimestamp()).subscribeOn(this.ioScheduler).observeOn(this.mainScheduler).doOnComplete((new NoteDeleteAction(sleepNote))).subscribe();
    }

    @Override
    public void addNote(@NotNull String sleepNoteName) {
        List<SleepNote> currentNotes = this.notes;
        if (currentNotes == null) {
            currentNotes = CollectionsKt.emptyList();
        }

        // A blank name, such as an empty string or only spaces, skips every check and shows the
        // empty-name error instead.
        if (!StringsKt.isBlank(sleepNoteName)) {
            // notes typed by the user
            List<SleepNote> customNotes = new ArrayList<>();
            for (SleepNote note : currentNotes) {
                String body = note.getBody();
                if (!(body == null || StringsKt.isBlank(body))) {
                    customNotes.add(note);
                }
            }

            SleepNote duplicate = null;
            for (SleepNote note : customNotes) {
                // The comparison is exact and case-sensitive, so "Coffee" and "coffee" are not
                // treated as duplicates.
                if (Intrinsics.areEqual(note.getBody(), sleepNoteName)) {
                    duplicate = note;
                    break;
                }
            }

            if (duplicate != null) {
                this.getView().showDuplicateError();
                return;
            }

            // built-in notes, whose titles are string resource names
            List<SleepNote> builtInNotes = new ArrayList<>();
            for (SleepNote note : currentNotes) {
                String title = note.getTitle();
                if (!(title == null || StringsKt.isBlank(title))) {
                    builtInNotes.add(note);
                }
            }

            duplicate = null;
            for (SleepNote note : builtInNotes) {
                // getIdentifier with a null type and package expects the title to be a fully
                // qualified resource name; the string it names is compared with the typed name, so
                // a custom name equal to a built-in note's displayed text is rejected.
                if (Intrinsics.areEqual(context.getString(context.getResources().getIdentifier(note.getTitle(), null, null)), sleepNoteName)) {
                    duplicate = note;
                    break;
                }
            }

            if (duplicate != null) {
                this.getView().showDuplicateError();
                return;
            }

            // The note is created only when both checks pass; the emitted note is logged with its
            // body and handed to the view, while the cached notes list is left unchanged here.
            this.addSleepNoteUseCase.executeWithParams(sleepNoteName).subscribeOn(this.ioScheduler).observeOn(this.mainScheduler).doOnNext(new Consumer<SleepNote>() {
                @Override
                public final void accept(SleepNote note) {
                    String body = note.getBody();
                    if (body != null) {
                        BrivirelSdk.logEvent(SleepNoteAddedEvent.FACTORY.ofSettings(body));
                    }

                    RenleFenPresenterImpl.this.getView().showNoteAdded(note);
                }
            }).subscribe();
        } else {
            this.getView().showEmptyNameError();
        }

    }

    @Override
    public void reorderNotes(List<SleepNote> renleFen) {
        updateRenleFenOrdering.executeWithParams(renleFen).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load is registered through addUntilPause; each emission replaces the cache and
        // redraws the list, so later duplicate checks use the newest list.
        addUntilPause(getRenleFenUseCase.execute().subscribeOn(ioScheduler).observeOn(mainScheduler).doOnNext((new Consumer<List<SleepNote>>() {
            @Override
            public final void accept(List<SleepNote> it) {
                RenleFenPresenterImpl.this.notes = it;
                getView().showNotes(it);
            }
        })).subscribe());
    }

}
