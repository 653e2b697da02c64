/*
 * Settings screen that lists sleep notes and lets the user add, delete and reorder them. The
 * fragment itself listens to the adapter and to the edit, delete and error dialogs, and passes
 * each result on to RenleFenPresenter. The presenter answers through showNotes, showNoteAdded and
 * the two error methods. Adding starts from the menu item, which opens NoteEditDialog, and the
 * saved name goes to the presenter. On a duplicate or empty name, an error dialog appears, and
 * confirming it reopens the edit dialog. Deletion waits for a confirmation dialog.
 */
package app.settings.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.ViewIds
import app.settings.presenter.RenleFenPresenter
import app.settings.presenter.RenleFenView
import app.renlefen.view.NoteDeleteDialog
import app.renlefen.view.NoteEditDialog
import app.renlefen.view.SleepNoteDialogFragment
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import com.brivirel.gm.data.domain.entity.SleepNote
import app.di.renlefen.RenleFenListModule
import app.di.renlefen.SleepInjector as RenleFenSettingsComponent
import com.cxinc.app.sxv3.R
import javax.inject.Inject

internal class RenleFenFragment : PresenterFragment<RenleFenPresenter>(), RenleFenView, RenleFenAdapter.RenleFenListener,
    NoteEditDialog.TextListener, NoteDeleteDialog.DeleteListener, SleepNoteDialogFragment.DialogCallback {

    @Inject
    lateinit var presenter: RenleFenPresenter
    private var adapter: RenleFenAdapter? = null

    override fun createComponent(): Any = activityComponent.plus(RenleFenListModule())

    override fun injectComponent(component: Any?) {
        (component as RenleFenSettingsComponent).inject(this)
    }

    override fun getTitleRes(): Int =
        R.string.sleep_notes

    override fun createPresenter(component: Any?): RenleFenPresenter {
        presenter.attach(this, component, arguments)
        return presenter
    }

    override fun getNavigationMode(): Int {
        return ActionBar.NAVIGATION_MODE_LIST
    }

    override fun hasToolbar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the add-note item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.menu_sleep_notes_settings, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item?.itemId) {
            R.id.menuAddSleepNote -> {
                // The dialog is shown on the child fragment manager, tagged with its class name.
                // The entered name comes back through onNoteSaved.
                NoteEditDialog().show(childFragmentManager, NoteEditDialog::class.java.simpleName)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_sleep_notes_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            requireView().findViewById<RecyclerView>(ViewIds.rvRenleFen).run {
                layoutManager = LinearLayoutManager(context)
                // The adapter is kept in the fragment field so showNotes and showNoteAdded can
                // update it. It is created only when the context is non-null.
                this@RenleFenFragment.adapter = RenleFenAdapter(context, this@RenleFenFragment)
                adapter = this@RenleFenFragment.adapter
                this@RenleFenFragment.adapter?.attachToRecyclerView(this)
            }
            // The background fades from top to bottom through four colours, starting at
            // surface_dark_00 and ending at surface_dark.
            requireView().findViewById<View>(ViewIds.vGradientBackground)
                .background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.surface_dark_00),
                    ContextCompat.getColor(context, R.color.surface_dark_80),
                    ContextCompat.getColor(context, R.color.surface_dark_90),
                    ContextCompat.getColor(context, R.color.surface_dark)
                )
            )
        }
    }

    override fun showNotes(renleFen: List<SleepNote>) {
        adapter?.setNotes(renleFen.toMutableList())
    }

    override fun showNoteAdded(sleepNote: SleepNote) {
        adapter?.addNote(sleepNote)
    }

    /**
     * The adapter calls this when a note is deleted. Nothing is removed yet; only the confirmation
     * dialog opens.
     */
    override fun onNoteDeleted(sleepNote: SleepNote) {
        NoteDeleteDialog.newInstance(sleepNote).show(childFragmentManager, NoteDeleteDialog::class.java.simpleName)
    }

    override fun onNoteDeleteConfirmed(sleepNote: SleepNote) {
        // The row is removed from the adapter at once, matched by the note's timestamp, and then
        // the presenter is asked to delete the note.
        adapter?.removeNoteById(sleepNote.timestamp)
        presenter.deleteNote(sleepNote)
    }

    override fun showDuplicateError() {
        // Same error dialog as showEmptyNameError, but created with argument 2 instead of 1.
        SleepNoteDialogFragment.Companion.newInstance(2)
            .show(childFragmentManager, SleepNoteDialogFragment::class.java.simpleName)
    }

    override fun showEmptyNameError() {
        SleepNoteDialogFragment.Companion.newInstance(1)
            .show(childFragmentManager, SleepNoteDialogFragment::class.java.simpleName)
    }

    /**
     * Confirming an error dialog reopens the edit dialog so the user can enter another name.
     */
    override fun onDialogConfirmed() {
        NoteEditDialog().show(childFragmentManager, NoteEditDialog::class.java.simpleName)
    }

    /**
     * The adapter supplies the whole list in its new order, and it goes to the presenter
     * unchanged.
     */
    override fun onNotesReordered(renleFen: List<SleepNote>) {
        presenter.reorderNotes(renleFen)
    }

    override fun onNoteSaved(sleepNoteName: String) {
        presenter.addNote(sleepNoteName)
    }

}
