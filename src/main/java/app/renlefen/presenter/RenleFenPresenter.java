/*
 * Drives a sleep-notes screen for one sleep record. On each resume it loads all notes and the
 * note-to-sleep relations on the IO scheduler; every relations emission then refetches the sleep
 * itself, and the view is rendered only once sleep, notes and relations are all non-null. User
 * actions run their use cases on the IO scheduler and handle results on the main scheduler. Notes
 * attached during a session are gathered in addedNotes and reported as analytics events on pause,
 * then cleared. Without a sleep id in the attach extras, nothing is loaded and only deleteNote
 * still reaches storage.
 */
package app.renlefen.presenter;

import android.content.Context;
import android.os.Bundle;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.data.domain.entity.Interval;
import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.data.domain.entity.SleepRecord;

import e.f.a.sleep.data.LoadSleepNoteRelations;
import e.f.a.sleep.data.LoadRenleFen;
import e.f.a.sleep.data.SleepNoteCreate;
import e.f.a.sleep.data.SleepNoteRelationDelete;
import e.f.a.sleep.data.SleepNoteRelationInsert;
import e.f.a.sleep.data.SleepNoteRemove;
import e.f.a.sleep.data.SleepNoteUpdate;
import e.f.a.util.Holder;

import io.reactivex.Scheduler;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import app.stats.weekly.GetSleepsWithNotesUseCase;

import sleep.tracker.event.SleepNoteAddedEvent;
import sleep.tracker.event.SleepNoteDeletedEvent;
import sleep.tracker.event.SleepNotePickedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class RenleFenPresenter extends RenleFenPresenterBase {

    private final LoadRenleFen getRenleFenUseCase;
    private final SleepNoteCreate addSleepNoteUseCase;
    private final SleepNoteUpdate updateRenleFenOrderingUseCase;

    private final GetSleepsWithNotesUseCase getSleepUseCase;
    private final SleepNoteRelationInsert addNoteToSleepUseCase;
    private final SleepNoteRelationDelete removeNoteFromSleepUseCase;
    private final LoadSleepNoteRelations getSleepAndRenleFenRelationUseCase;
    private final SleepNoteRemove removeSleepNoteUseCase;

    private final Scheduler mainScheduler;
    private final Scheduler ioScheduler;
    private final Context context;

    /**
     * Set in attach; null only when no extras bundle was passed, since Bundle.getLong returns 0
     * rather than null for a missing key.
     */
    private Long sleepId;
    /**
     * The three cached load results below stay null until their first emission, and updateView
     * waits for all of them.
     */
    private List<Interval> relations;
    private SleepRecord sleep;
    private List<SleepNote> notes;
    /**
     * Notes attached in the current session, in attach order; the set keeps a note attached twice
     * from being reported twice on pause.
     */
    private final Set<SleepNote> addedNotes = new LinkedHashSet<SleepNote>();

    public RenleFenPresenter(final LoadRenleFen getRenleFenUseCase,
                               final SleepNoteCreate addSleepNoteUseCase,
                               final SleepNoteUpdate updateRenleFenOrderingUseCase,
                               final GetSleepsWithNotesUseCase getSleepUseCase,
                               final SleepNoteRelationInsert addNoteToSleepUseCase,
                               final SleepNoteRelationDelete removeNoteFromSleepUseCase,
                               final LoadSleepNoteRelations getSleepAndRenleFenRelationUseCase,
                               final SleepNoteRemove removeSleepNoteUseCase,
                               final Scheduler mainScheduler,
                               final Scheduler ioScheduler,
                               final Context context) {
        this.getRenleFenUseCase = getRenleFenUseCase;
        this.addSleepNoteUseCase = addSleepNoteUseCase;
        this.updateRenleFenOrderingUseCase = updateRenleFenOrderingUseCase;
        this.getSleepUseCase = getSleepUseCase;
        this.addNoteToSleepUseCase = addNoteToSleepUseCase;
        this.removeNoteFromSleepUseCase = removeNoteFromSleepUseCase;
        this.getSleepAndRenleFenRelationUseCase = getSleepAndRenleFenRelationUseCase;
        this.removeSleepNoteUseCase = removeSleepNoteUseCase;
        this.mainScheduler = mainScheduler;
        this.ioScheduler = ioScheduler;
        this.context = context;
    }

    @Override
    public void attach(RenleFenView view, Object router, Bundle extras) {
        super.attach(view, router, extras);
        sleepId = extras == null ? null : extras.getLong("sleepId");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading restarts on every resume because its subscriptions are registered through
        // addUntilPause.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Report every note attached during this session once the screen is left
        for (SleepNote r : addedNotes) {
            // Titled notes are reported by the first "/"-separated part of the title, untitled
            // ones by their body; a note with neither is skipped.
            if (r.getTitle() != null) {
                String title = r.getTitle();
                if (title != null) {
                    // split always yields at least one element, so first cannot fail: "a/b" gives
                    // "a", and a title without "/" is used whole.
                    String eventName = CollectionsKt.first(StringsKt.split(title, new String[]{"/"}, false, 0));
                    BrivirelSdk.logEvent(SleepNotePickedEvent.FACTORY.ofName(eventName));
                }
            } else {
                if (r.getBody() != null) {
                    BrivirelSdk.logEvent(SleepNotePickedEvent.FACTORY.ofName(r.getBody()));
                }
            }
        }
        // Cleared so the next session reports only notes attached after it.
        addedNotes.clear();
    }

    private void setRelations(List<Interval> relations) {
        this.relations = relations;
        // Dropping the old sleep keeps updateView from rendering until the refetched sleep
        // arrives.
        this.sleep = null;
        if (sleepId != null) {
            // Copied into a final local so the anonymous callbacks can capture it.
            final long sleepId = this.sleepId;
            addUntilPause(getSleepUseCase.executeWithParams(sleepId)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doOnNext(new Consumer<Holder<SleepRecord>>() {
                        @Override
                        public void accept(Holder<SleepRecord> sleep) throws Exception {
                            setSleep(sleep.getValue());
                        }
                    })
                    .subscribe());
        }
    }

    private void setNotes(List<SleepNote> notes) {
        this.notes = notes;
        updateView();
    }

    private void setSleep(SleepRecord sleep) {
        this.sleep = sleep;
        updateView();
    }

    private void updateView() {
        List<Interval> allRelations = this.relations;
        List<SleepNote> allNotes = this.notes;
        SleepRecord currentSleep = this.sleep;
        // Relations are not passed to the view, but rendering still waits until they have loaded.
        if (currentSleep != null && allNotes != null && allRelations != null) {
            getView().showSleepWithNotes(currentSleep, allNotes);
        }
    }

    private void loadData() {
        if (sleepId != null) {
            addUntilPause(getRenleFenUseCase.execute()
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doOnNext(new Consumer<List<SleepNote>>() {
                        @Override
                        public void accept(List<SleepNote> renleFen) throws Exception {
                            setNotes(renleFen);
                        }
                    })
                    .subscribe()
            );
            addUntilPause(getSleepAndRenleFenRelationUseCase.execute()
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doOnNext(new Consumer<List<Interval>>() {
                        @Override
                        public void accept(List<Interval> intervalRelations) throws Exception {
                            setRelations(intervalRelations);
                        }
                    })
                    .subscribe()
            );
        }
    }

    @Override
    public void createNote(String sleepNoteName) {
        // Before notes have loaded, the duplicate checks run against an empty list and so always
        // pass.
        List<SleepNote> notes = this.notes == null ? Collections.<SleepNote>emptyList() : this.notes;
        // Blank names, including whitespace-only ones, go to showEmptyNameError and nothing is
        // created.
        if (!StringsKt.isBlank(sleepNoteName)) {
            SleepNote duplicateNote;

            List<SleepNote> notesWithBody = new ArrayList<SleepNote>();
            for (SleepNote note : notes) {
                String body = note.getBody();
                if (body != null && !StringsKt.isBlank(body)) {
                    notesWithBody.add(note);
                }
            }
            duplicateNote = null;
            for (SleepNote n : notesWithBody) {
                // Exact, case-sensitive match on the custom text: an existing body "Coffee" does
                // not block the name "coffee".
                if (Intrinsics.areEqual(n.getBody(), sleepNoteName)) {
                    duplicateNote = n;
                    break;
                }
            }
            if (duplicateNote != null) {
                getView().showDuplicateError();
                return;
            }

            List<SleepNote> notesWithTitle = new ArrayList<SleepNote>();
            for (SleepNote note : notes) {
                final String title = note.getTitle();
                if (title != null && !StringsKt.isBlank(title)) {
                    notesWithTitle.add(note);
                }
            }
            duplicateNote = null;
            // Titles are resource names, so compare against their localized text
            for (SleepNote n : notesWithTitle) {
                // With null type and package arguments, getIdentifier needs the title to be a
                // fully qualified resource name for the lookup to succeed.
                if (Intrinsics.areEqual(context.getString(context.getResources().getIdentifier(n.getTitle(), null, null)), sleepNoteName)) {
                    duplicateNote = n;
                    break;
                }
            }
            if (duplicateNote != null) {
                getView().showDuplicateError();
                return;
            }

            // Duplicate and empty-name errors are shown even without a sleep id, but the note is
            // only created when one is set.
            if (sleepId != null) {
                final long sleepId = this.sleepId;
                addSleepNoteUseCase.executeWithParams(sleepNoteName)
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler)
                        .doOnNext(new Consumer<SleepNote>() {
                            @Override
                            public void accept(SleepNote sleepNote) throws Exception {
                                // After the note is stored: log the creation, queue it for the
                                // pause report and show it before linking it to the sleep.
                                if (sleepNote.getBody() != null) {
                                    BrivirelSdk.logEvent(SleepNoteAddedEvent.FACTORY.ofNotesList(sleepNote.getBody()));
                                }
                                addedNotes.add(sleepNote);
                                getView().showNoteAdded(sleepNote);
                            }
                        })
                        .flatMap(new Function<SleepNote, Observable<Long>>() {
                            @Override
                            public Observable<Long> apply(SleepNote sleepNote) throws Exception {
                                // The note's timestamp is the key the relation use cases pair with
                                // the sleep id.
                                return addNoteToSleepUseCase.executeWithParams(new Pair<Long, Long>(sleepId, sleepNote.getTimestamp()));
                            }
                        })
                        .subscribe();
            }
        } else {
            getView().showEmptyNameError();
        }
    }

    @Override
    public void addNote(final SleepNote sleepNote) {
        if (sleepId != null) {
            final long sleepId = this.sleepId;
            // Only an attach that emits puts the note into addedNotes, so a failed insert is never
            // reported on pause.
            addNoteToSleepUseCase.executeWithParams(new Pair<Long, Long>(sleepId, sleepNote.getTimestamp()))
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            addedNotes.add(sleepNote);
                        }
                    })
                    .subscribe();
        }
    }

    @Override
    public void reorderNotes(List<SleepNote> renleFen) {
        if (sleepId != null) {
            updateRenleFenOrderingUseCase.executeWithParams(renleFen)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe();
        }
    }

    @Override
    public void deleteNote(final SleepNote sleepNote) {
        // Deletes by timestamp and does not check sleepId; analytics fire only once the removal
        // completes, default for titled notes, custom for body-only ones.
        removeSleepNoteUseCase.executeWithParams(sleepNote.getTimestamp())
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (sleepNote.getTitle() != null) {
                            BrivirelSdk.logEvent(SleepNoteDeletedEvent.FACTORY.ofDefault());
                        } else if (sleepNote.getBody() != null) {
                            BrivirelSdk.logEvent(SleepNoteDeletedEvent.FACTORY.ofCustom());
                        }
                    }
                })
                .subscribe();
    }

    @Override
    public void removeNoteFromSleep(final SleepNote sleepNote) {
        if (sleepId != null) {
            final long sleepId = this.sleepId;
            removeNoteFromSleepUseCase.executeWithParams(new Pair<Long, Long>(sleepId, sleepNote.getTimestamp()))
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // A note attached and then detached in the same session is dropped
                            // here, so onPause does not report it.
                            addedNotes.remove(sleepNote);
                        }
                    })
                    .subscribe();
        }
    }
}
