/*
 * Lists SleepNotes in a RecyclerView, each row showing text, a checkbox and a swipe-to-reveal
 * delete button. setData supplies the SleepRecord and the note list, and a checkbox is checked
 * when the record's renleFen holds a note with the same timestamp. Check changes and delete taps
 * go to the Callback without changing the list here, while addNote and removeNoteById change it
 * directly. The adapter is also the swipe listener of every row and tracks the one open row in
 * selectedPosition, so rebinding restores that state.
 */
package app.renlefen.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.ViewIds
import com.brivirel.gm.common.view.SwipeRevealLayout
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.data.domain.entity.SleepRecord
import com.cxinc.app.sxv3.R

class RenleFenAdapter(private val context: Context, private val callback: Callback) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SwipeRevealLayout.SwipeListener {

    /**
     * The record whose renleFen decide which check boxes are checked. Matching is by timestamp.
     */
    private var sleepInfo: SleepRecord? = null
    /**
     * Backing list in display order; setData stores a mutable copy, so addNote and removeNoteById
     * never touch the caller's list.
     */
    private var notes: MutableList<SleepNote> = ArrayList()

    interface Callback {
        fun onNotesChanged(notes: List<SleepNote>)
        fun onNoteDeleted(note: SleepNote)
        fun onNoteChecked(note: SleepNote)
        fun onNoteUnchecked(note: SleepNote)
    }

    /**
     * One listener is shared by all rows, so the row is identified by the position stored in the
     * checkbox tag during binding.
     */
    private val checkChangeListener = CompoundButton.OnCheckedChangeListener { checkBox: CompoundButton, isChecked: Boolean ->
        val position = checkBox.tag as Int
        val note = notes[position]
        if (isChecked) {
            (callback as Callback).onNoteChecked(note)
        } else {
            (callback as Callback).onNoteUnchecked(note)
        }
    }

    fun setData(sleep: SleepRecord, renleFen: List<SleepNote>) {
        sleepInfo = sleep
        notes = renleFen.toMutableList()
        notifyDataSetChanged()
    }

    override fun onItemOpened(position: Int) {
        selectedPosition = position
    }

    override fun onItemClosed(position: Int) {
        // Ignores close events from rows other than the remembered one, so closing a stale row
        // does not clear the selection.
        if (position == selectedPosition) {
            selectedPosition = -1
        }
    }

    override fun getItemCount(): Int {
        return notes.size
    }

    fun addNote(sleepNote: SleepNote) {
        notes.add(0, sleepNote)
        notifyDataSetChanged()
        // Renumbers rating to the list index after inserting at the top: with two notes rated 0
        // and 1, the new note gets 0 and the old ones become 1 and 2.
        for (i in 0 until notes.size) {
            notes[i].rating = i
        }
        (callback as Callback).onNotesChanged(notes)
    }


    /**
     * remove note from view by note id
     * @param id note id
     */
    fun removeNoteById(id: Long) {
        // Matches the id against each note's timestamp; if no note matches, nothing changes.
        val note: SleepNote? = notes.firstOrNull { it.timestamp == id }
        if (note != null) {
            val position: Int = notes.indexOf(note)
            notes.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h: NoteViewHolder = holder as NoteViewHolder
        h.swipeLayout.adapterPosition = position
        val note: SleepNote = notes[position]
        val resourceName: String? = note.title
        val note2: String? = note.body

        // the title holds the name of a string resource
        if (resourceName != null) {
            // With null type and package, getIdentifier expects a fully qualified name of the form
            // package:type/entry.
            val resourceId: Int = context.getResources().getIdentifier(resourceName, null, null)
            h.noteText.text = context.getString(resourceId)
        } else if (note2 != null) {
            h.noteText.text = note2
        } else {
            h.noteText.text = ""
        }
        h.checkBox.tag = position
        val isChecked: Boolean = sleepInfo?.renleFen?.any { it.timestamp == note.timestamp } ?: false
        // The listener is detached while the state is set, so rebinding does not report a check
        // change to the callback.
        h.checkBox.setOnCheckedChangeListener(null)
        h.checkBox.setChecked(isChecked)
        h.checkBox.setOnCheckedChangeListener(checkChangeListener)


        //handle selections
        if (position == selectedPosition && position != RecyclerView.NO_POSITION) {
            h.swipeLayout.open(false)
        } else {
            h.swipeLayout.close(false)
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        super.onBindViewHolder(holder, position, payloads)
        // super delegates to the two-argument bind, which snaps the row; then, only for the
        // NOTE_ANIMATION_TRIGGER payload, the swipe state is set again with animation.
        if (payloads.isNotEmpty() && payloads.last() is Int) {
            if (payloads.last() == NOTE_ANIMATION_TRIGGER) {
                val h: NoteViewHolder = holder as NoteViewHolder
                //handle selections
                if (position == selectedPosition && position != RecyclerView.NO_POSITION) {
                    h.swipeLayout.open(true)
                } else {
                    h.swipeLayout.close(true)
                }
            }
        }
    }


    fun clearSelection() {
        // The old position is saved before the reset so that row can be told to animate closed.
        val itemToUpdate: Int = selectedPosition
        selectedPosition = RecyclerView.NO_POSITION
        notifyItemChanged(itemToUpdate, NOTE_ANIMATION_TRIGGER)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_note, parent, false)
        val h = NoteViewHolder(view)
        h.swipeLayout.setListener(this)
        return h
    }

    private var selectedPosition = RecyclerView.NO_POSITION

    inner class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val noteText: TextView = itemView.findViewById(ViewIds.tvSleepNote)
        val checkBox: CheckBox = itemView.findViewById(ViewIds.cbSelected)
        val swipeLayout: SwipeRevealLayout = itemView.findViewById(ViewIds.swipe)
        private val deleteButton: ImageView = itemView.findViewById(ViewIds.btnDelete)

        init {
            checkBox.setOnCheckedChangeListener(checkChangeListener)
            deleteButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // adapterPosition is NO_POSITION while the row is being removed or not yet
                    // laid out, so such taps are ignored.
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        selectedPosition = -1
                        swipeLayout.close(true)
                        callback.onNoteDeleted(notes[position])
                    }
                }
            })
        }
    }

    companion object {
        private const val NOTE_ANIMATION_TRIGGER = 403
    }
}
