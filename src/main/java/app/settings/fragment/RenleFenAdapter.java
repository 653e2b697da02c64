/*
 * Shows sleep notes in a RecyclerView whose rows can be dragged into a new order or deleted, and
 * reports both to a RenleFenListener. A drag starts only from a row's reorder handle: a touch-down
 * calls startDragFrom, the ItemTouchHelper callback's onMove shifts the note within notes, and
 * clearView runs persistOrder when the drag ends. persistOrder writes each note's index into its
 * rating and passes the whole list to the listener; addNote also calls it, but setNotes and
 * removeNoteById do not.
 */
package app.settings.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.ViewIds;
import com.brivirel.gm.data.domain.entity.SleepNote;
import com.cxinc.app.sxv3.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class RenleFenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    /**
     * Built once in the constructor, so the callback is created before any view is attached;
     * attachToRecyclerView must be called before drags work.
     */
    private final ItemTouchHelper touchHelper;

    private final RenleFenListener listener;

    /**
     * Shared by binding, the delete handler and onMove, which swaps elements of this same list in
     * place.
     */
    private List<SleepNote> notes;

    public RenleFenAdapter(Context context, RenleFenListener listener) {
        this.context = context;
        this.listener = listener;
        notes = new ArrayList<>();
        touchHelper = createTouchHelper();
    }

    /**
     * Lets the delete button's click handler reach the listener.
     */
    public static final RenleFenAdapter.RenleFenListener getListener(RenleFenAdapter renleFenAdapter) {
        return renleFenAdapter.listener;
    }

    private final void startDrag(RenleFenAdapter.NoteViewHolder noteViewHolder) {
        touchHelper.startDrag(noteViewHolder);
    }

    /**
     * Called from the reorder handle's touch listener.
     */
    public static final void startDragFrom(RenleFenAdapter renleFenAdapter, RenleFenAdapter.NoteViewHolder noteViewHolder) {
        renleFenAdapter.startDrag(noteViewHolder);
    }

    private final ItemTouchHelper createTouchHelper() {
        return new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // clearView runs when the drag ends, so ratings are saved once per drag, not on
                // every intermediate move.
                onDragCompleted(RenleFenAdapter.this);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // drag up and down, no swipe
                return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // With long-press drag off, a drag can start only from the handle's touch-down.
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Adjacent swaps slide the dragged note to its target and shift the notes in
                // between by one. From 1 to 3 the steps are swap(1,2) and swap(2,3), so [A,B,C,D]
                // becomes [A,C,D,B].
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(getNotes(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(getNotes(), i, i - 1);
                    }
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    // The adapter is looked up from the RecyclerView, and nothing is notified if
                    // it has none.
                    adapter.notifyItemMoved(fromPosition, toPosition);
                }
                // Returning true tells ItemTouchHelper the move was applied, so it keeps dragging
                // from the new position.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // swiping is disabled
            }
        });
    }

    public static final void onDragCompleted(RenleFenAdapter renleFenAdapter) {
        renleFenAdapter.persistOrder();
    }

    /**
     * Renumbers every note with its list index, so after a drag [C,A,B] gets ratings 0, 1 and 2.
     * The listener then receives the same list object, not a copy.
     */
    private final void persistOrder() {
        int size = notes.size();
        for (int i = 0; i < size; i++) {
            notes.get(i).setRating(i);
        }
        listener.onNotesReordered(notes);
    }

    public final List<SleepNote> getNotes() {
        return notes;
    }

    /**
     * Finds the first note whose timestamp equals id; when none matches, nothing changes. Ratings
     * of the remaining notes are not renumbered here.
     */
    public final void removeNoteById(long id) {
        Object obj;
        Iterator it = notes.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((SleepNote) obj).getTimestamp() == id) {
                break;
            }
        }
        SleepNote sleepNote = (SleepNote) obj;
        if (sleepNote != null) {
            int indexOf = notes.indexOf(sleepNote);
            notes.remove(indexOf);
            notifyItemRemoved(indexOf);
        }
    }

    public final void attachToRecyclerView(RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(recyclerView);
    }

    public final void addNote(SleepNote sleepNote) {
        // The new note goes to the top; persistOrder then gives it rating 0 and moves every other
        // rating up by one.
        notes.add(0, sleepNote);
        notifyDataSetChanged();
        persistOrder();
    }

    public final void setNotes(List<SleepNote> value) {
        // Stores the caller's list itself, so later drags, additions and removals change that
        // list; existing ratings are kept as they are.
        notes = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
        SleepNote sleepNote = notes.get(position);
        // A title takes priority over the body; the else branch clears text left over from a
        // reused row.
        if (sleepNote.getTitle() != null) {
            // the title holds the name of a string resource
            TextView noteText = noteViewHolder.getNoteText();
            // With null type and package, the name must be fully qualified; an unknown name gives
            // 0, and getString then throws.
            int identifier = context.getResources().getIdentifier(sleepNote.getTitle(), null, null);
            noteText.setText(context.getString(identifier));
        } else if (sleepNote.getBody() != null) {
            noteViewHolder.getNoteText().setText(sleepNote.getBody());
        } else {
            noteViewHolder.getNoteText().setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = from.inflate(R.layout.item_sleep_note_settings, viewGroup, false);
        return new NoteViewHolder(inflate);
    }

    /**
     * Deletion is only reported: the adapter removes a row only when removeNoteById is called.
     */
    public interface RenleFenListener {
        void onNoteDeleted(SleepNote sleepNote);

        void onNotesReordered(List<SleepNote> list);
    }

    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        private final ImageButton deleteButton;
        private final TextView noteText;
        private final ImageView reorderHandle;

        public final TextView getNoteText() {
            return noteText;
        }

        public NoteViewHolder(View view) {

            super(view);

            View findViewById = view.findViewById(ViewIds.btnDelete);
            deleteButton = (ImageButton) findViewById;

            View findViewById2 = view.findViewById(ViewIds.tvSleepNote);
            noteText = (TextView) findViewById2;

            View findViewById3 = view.findViewById(ViewIds.reorder);
            reorderHandle = (ImageView) findViewById3;
            reorderHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View outerView, MotionEvent motionEvent) {
                    // Action 0 is ACTION_DOWN, so a drag begins as soon as the handle is pressed.
                    if (androidx.core.view.MotionEventCompat.getActionMasked(motionEvent) == 0) {
                        startDragFrom(getOuter(), NoteViewHolder.this);
                    }
                    // Returning false leaves the event unconsumed.
                    return false;
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int adapterPosition = NoteViewHolder.this.getAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, which a holder reports while unbound or
                    // being removed, so such clicks are ignored.
                    if (adapterPosition != -1) {
                        getListener(RenleFenAdapter.this).onNoteDeleted(notes.get(adapterPosition));
                    }
                }
            });
        }

        final RenleFenAdapter getOuter() {
            return RenleFenAdapter.this;
        }
    }
}
