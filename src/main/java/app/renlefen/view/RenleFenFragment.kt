/*
 * Shows the notes attached to one sleep record in a list and lets the user tick, untick, reorder,
 * add and delete them. The adapter reports user actions to this fragment, which either opens a
 * dialog or forwards the action to the injected presenter. The presenter answers through the
 * RenleFenView methods, which update the adapter or show error dialogs. createPresenter reads the
 * lateinit presenter, so injection must run before it or the property access throws. The adapter
 * exists only after onViewCreated, and the safe calls on it drop any list update that arrives
 * earlier.
 */
package app.renlefen.view

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import app.di.renlefen.RenleFenInjector
import app.di.renlefen.RenleFenModule
import app.resources.ids.ViewIds
import app.renlefen.presenter.RenleFenPresenterBase
import app.renlefen.presenter.RenleFenView
import app.renlefen.view.NoteDeleteDialog.DeleteListener
import app.renlefen.view.NoteEditDialog.TextListener
import app.renlefen.view.SleepNoteDialogFragment.DialogCallback
import app.renlefen.view.RenleFenAdapter.Callback
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.data.domain.entity.SleepRecord
import com.cxinc.app.sxv3.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

class RenleFenFragment : PresenterFragment<RenleFenPresenterBase>(), RenleFenView, Callback,
    TextListener, DeleteListener, DialogCallback {

    @Inject
    lateinit var presenter: RenleFenPresenterBase

    override fun createComponent(): Any {
        // Extends the activity component with this screen's module. The result must implement
        // RenleFenInjector, because injectComponent casts it to that type.
        return activityComponent + RenleFenModule()
    }

    override fun injectComponent(component: Any?) {
        (component as RenleFenInjector).inject(this)
    }

    /**
     * Hands the presenter this view, the component and the arguments bundle, which carries the
     * "sleepId" written by newInstance.
     */
    override fun createPresenter(component: Any?): RenleFenPresenterBase {
        presenter.attach(this, component, arguments)
        return presenter
    }

    override fun getTitleRes() = R.string.sleep_notes

    override fun isMainScreen() = false

    override fun hasToolbar() = true

    override fun getNavigationMode(): Int = 1

    /**
     * Stays null until onViewCreated runs with a context; every use goes through a safe call.
     */
    private var adapter: RenleFenAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_sleep_notes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment has no context, none of the list, decoration, scroll or button setup
        // happens. Inside the block, `this` is the Context, while this@RenleFenFragment is passed
        // as the adapter's callback.
        context?.run {
            val layoutManager = LinearLayoutManager(this)
            requireView().findViewById<RecyclerView>(ViewIds.rvRenleFen).layoutManager = layoutManager
            adapter = RenleFenAdapter(this, this@RenleFenFragment)
            requireView().findViewById<RecyclerView>(ViewIds.rvRenleFen).adapter = adapter
            // The divider is added only if the drawable resolves; otherwise the list has no
            // dividers and no error is raised.
            DividerItemDecoration(
                    this,
                    layoutManager.orientation
            ).apply {
                ContextCompat.getDrawable(this@run, R.drawable.divider_with_inset)?.let {
                    setDrawable(it)
                    requireView().findViewById<RecyclerView>(ViewIds.rvRenleFen).addItemDecoration(this)
                }
            }

            // Every change of scroll state, including the start of a drag, clears the adapter's
            // selection.
            requireView().findViewById<RecyclerView>(ViewIds.rvRenleFen).addOnScrollListener(object : OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    adapter?.clearSelection()
                }
            })

            // Four colour stops laid out from the top of the view to the bottom, in the listed
            // order.
            val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                            ContextCompat.getColor(this, R.color.surface_dark_00),
                            ContextCompat.getColor(this, R.color.surface_dark_80),
                            ContextCompat.getColor(this, R.color.surface_dark_90),
                            ContextCompat.getColor(this, R.color.surface_dark)
                    )
            )
            requireView().findViewById<View>(ViewIds.vGradientBackground).background = gradientDrawable

            // Each tap shows a new editor dialog, tagged with its simple class name, in the child
            // fragment manager.
            requireView().findViewById<FloatingActionButton>(ViewIds.fabAddSleepNote).setOnClickListener {
                NoteEditDialog().show(childFragmentManager, NoteEditDialog::class.java.simpleName)
            }
        }
    }

    override fun showSleepWithNotes(
            sleep: SleepRecord,
            renleFen: List<SleepNote>
    ) {
        adapter?.setData(sleep, renleFen)
    }

    override fun onNoteChecked(sleepNote: SleepNote) {
        presenter.addNote(sleepNote)
    }

    override fun onNoteUnchecked(sleepNote: SleepNote) {
        presenter.removeNoteFromSleep(sleepNote)
    }

    override fun onNotesChanged(renleFen: List<SleepNote>) {
        presenter.reorderNotes(renleFen)
    }

    /**
     * Only asks for confirmation here; nothing is removed until onNoteDeleteConfirmed.
     */
    override fun onNoteDeleted(sleepNote: SleepNote) {
        NoteDeleteDialog.newInstance(sleepNote)
            .show(childFragmentManager, NoteDeleteDialog::class.java.simpleName)
    }

    /**
     * The row is removed from the adapter first, matched by the note's timestamp, and then the
     * presenter is asked to delete. The list therefore changes without waiting for the presenter's
     * result.
     */
    override fun onNoteDeleteConfirmed(sleepNote: SleepNote) {
        adapter?.removeNoteById(sleepNote.timestamp)
        presenter.deleteNote(sleepNote)
    }

    override fun onNoteSaved(sleepNoteName: String) {
        presenter.createNote(sleepNoteName)
    }

    /**
     * Opens a fresh note editor, so a confirmed dialog leads straight back to entering a name.
     */
    override fun onDialogConfirmed() {
        NoteEditDialog().show(childFragmentManager, NoteEditDialog::class.java.simpleName)
    }

    /**
     * The empty-name and duplicate errors use the same dialog class and differ only in the integer
     * passed to newInstance.
     */
    override fun showEmptyNameError() {
        SleepNoteDialogFragment.Companion.newInstance(1)
            .show(childFragmentManager, SleepNoteDialogFragment::class.java.simpleName)
    }

    override fun showDuplicateError() {
        SleepNoteDialogFragment.Companion.newInstance(2)
            .show(childFragmentManager, SleepNoteDialogFragment::class.java.simpleName)
    }

    /**
     * Appends the note through the adapter instead of reloading the whole list with setData.
     */
    override fun showNoteAdded(sleepNote: SleepNote) {
        adapter?.addNote(sleepNote)
    }

    companion object Factory {

        /**
         * The id is stored under the key "sleepId" in the arguments, and createPresenter hands
         * that bundle to the presenter.
         */
        fun newInstance(sleepId: Long) =
            RenleFenFragment().apply {
                arguments = Bundle().apply {
                    putLong("sleepId", sleepId)
                }
            }
    }
}
