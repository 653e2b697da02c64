/*
 * Shows a list of music tracks the user can select, passes the selected positions to the
 * presenter, and runs the storage-permission dialogs the presenter asks for. The presenter drives
 * the screen through showTracks, shouldShowRationale, requestPermission and showPermissionDenied.
 * The adapter reports selection changes through the listener, which re-checks whether the Add
 * button and the apply menu item should be enabled. The adapter is built in onCreateView and bound
 * to the list in onViewCreated. Permission results and dialog button clicks are routed back to the
 * presenter.
 */
package app.settings.fragment

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import e.f.a.e.extensions.setHidden
import e.f.a.e.extensions.show
import app.di.playlist.PlaylistInjector
import app.di.playlist.PlaylistModule
import app.playlist.SelectableTrackAdapter
import app.resources.ids.ViewIds
import app.settings.presenter.TrackSelectionPresenter
import app.settings.presenter.TrackSelectionScreen
import e.f.a.util.PermissionHelper
import com.brivirel.gm.common.fragment.MessageDialogFragment
import com.brivirel.gm.common.fragment.presenter.PresenterFragment
import com.brivirel.gm.data.domain.entity.SleepFactorItem
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelable
import com.cxinc.app.sxv3.R
import javax.inject.Inject

class AddMusicFragment : PresenterFragment<TrackSelectionPresenter>(), TrackSelectionScreen, MessageDialogFragment.DialogClickListener {

    @Inject lateinit var  presenter: TrackSelectionPresenter
    @Inject lateinit var permissionUtil: PermissionHelper

    private var adapter: SelectableTrackAdapter? = null
    private var menuApply: MenuItem? = null

    /**
     * Selecting and deselecting both re-check the enabled state, because either can change whether
     * anything is selected; plain clicks are ignored here.
     */
    private val listener = object: SelectableTrackAdapter.SelectionListener {
        override fun onTrackSelected(track: SleepFactorItem) {
            registerWithMainActivity()
        }

        override fun onTrackClicked(track: SleepFactorItem) {
        }

        override fun onTrackDeselected(track: SleepFactorItem) {
            registerWithMainActivity()
        }
    }

    /**
     * Enabling and disabling also changes the icon tint, so the state is visible as well as
     * enforced. Nothing happens without a context, and menuApply is null until onCreateOptionsMenu
     * has inflated the menu, so earlier calls leave the item alone.
     */
    private fun setMenuApplyEnabled(enabled: Boolean) {
        context?.let {
            if (enabled) {
                menuApply?.isEnabled = true
                menuApply?.icon?.setTint(ContextCompat.getColor(it, com.cxinc.app.sxv3.R.color.main_accent))
            } else {
                menuApply?.isEnabled = false
                menuApply?.icon?.setTint(ContextCompat.getColor(it, com.cxinc.app.sxv3.R.color.gothic))
            }
        }
    }

    /**
     * Keeps the Add button and the apply menu item matched to the adapter's selection: enabled at
     * full opacity when something is selected, disabled at 0.4 alpha otherwise. It does nothing
     * when the adapter is null, and it throws if called while the fragment has no view.
     */
    private fun registerWithMainActivity() {
        adapter?.let {
            if (it.hasSelection()) {
                view!!.findViewById<Button>(ViewIds.btnAdd).isEnabled = true
                view!!.findViewById<Button>(ViewIds.btnAdd).alpha = 1f
                setMenuApplyEnabled(true)
            } else {
                view!!.findViewById<Button>(ViewIds.btnAdd).isEnabled = false
                view!!.findViewById<Button>(ViewIds.btnAdd).alpha = 0.4f
                setMenuApplyEnabled(false)
            }
        }
    }

    private fun setupToolbar() {
        // Asks the system for READ_EXTERNAL_STORAGE with request code 7005; the outcome arrives in
        // onRequestPermissionsResult, which hands it to the presenter.
        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 7005)
    }

    override fun getTitleRes(): Int {
        return R.string.add_music
    }

    override fun isMainScreen(): Boolean {
        return presenter.shouldShowBottomMenu()
    }

    override fun getNavigationMode(): Int {
        return 1
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String?>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The presenter receives the raw request code and results after the base class has seen
        // them.
        presenter.onPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add_music, menu)
        // Keeps the menu item so setMenuApplyEnabled can change it later; it starts disabled until
        // the adapter reports a selection.
        menuApply = menu.findItem(R.id.menuApply)
        setMenuApplyEnabled(false)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The apply item does the same thing as the Add button. It reports the event as handled
        // even when the adapter is null and nothing is added.
        val handled = if (menuItem?.itemId == R.id.menuApply) {
            adapter?.let { presenter.addSelectedTracks(it.getSelectedPositions()) }
            true
        } else {
            super.onOptionsItemSelected(menuItem)
        }
        return handled
    }

    override fun createComponent(): Any {
        // Extends the activity component with PlaylistModule; injectComponent expects the result
        // to be a PlaylistInjector and fails with a cast error otherwise.
        return activityComponent.plus(PlaylistModule())
    }

    override fun injectComponent(component: Any) {
        (component as PlaylistInjector).inject(this)
    }

    override fun createPresenter(component: Any?): TrackSelectionPresenter {
        // Attaches the injected presenter to this screen and the fragment arguments before
        // returning it, so the arguments from newInstance reach the presenter.
        presenter.attach(this, component, arguments)
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(com.cxinc.app.sxv3.R.layout.fragment_add_music, container, false)

        context?.let {
            // The adapter is only created when a context is present; if it is missing, the list
            // stays without an adapter and every adapter?. call below does nothing.
            adapter = SelectableTrackAdapter(listener, it)
        }

        // Without this the fragment would not get onCreateOptionsMenu, and the apply item would
        // never exist.
        setHasOptionsMenu(true)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            val color = ContextCompat.getColor(it, com.cxinc.app.sxv3.R.color.main_accent)
            val drawable = ContextCompat.getDrawable(it, R.drawable.ic_close)
            drawable?.setTint(color)
            supportActionBar.setHomeAsUpIndicator(drawable)

            // The four surface colours run top to bottom behind the list, from the first entry to
            // the plain surface colour.
            val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                ContextCompat.getColor(it, R.color.surface_dark_00),
                ContextCompat.getColor(it, R.color.surface_dark_80),
                ContextCompat.getColor(it, R.color.surface_dark_90),
                ContextCompat.getColor(it, R.color.surface_dark)
            ))
            requireView().findViewById<View>(ViewIds.vGradientBackground).setBackground(gradient)
        }

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.list).apply {
            this.layoutManager = layoutManager

            // Fixed size lets the list skip re-measuring itself when the adapter's content
            // changes.
            setHasFixedSize(true)

            adapter = this@AddMusicFragment.adapter

            // The divider is only added while the fragment has a context
            this@AddMusicFragment.context?.let { fragmentContext ->
                val decoration = DividerItemDecoration(fragmentContext, layoutManager.orientation)
                ContextCompat.getDrawable(fragmentContext, R.drawable.settings_divider)?.let {
                    decoration.setDrawable(it)
                }
                addItemDecoration(decoration)
            }
        }

        // Sets the initial enabled state; with no selection yet, the Add button starts disabled
        // and dimmed.
        registerWithMainActivity()

        requireView().findViewById<Button>(ViewIds.btnAdd).setOnClickListener {
            adapter?.let{
                presenter.addSelectedTracks(it.getSelectedPositions())
            }
        }
    }

    override fun showTracks(tracks: List<SleepFactorItem>?) {
        // A null or empty list shows only the empty-state texts and leaves the adapter's previous
        // content as it was.
        if (tracks.isNullOrEmpty()) {
            requireView().findViewById<CardView>(ViewIds.listContainer).setHidden()
            requireView().findViewById<View>(ViewIds.vGradientBackground).setHidden()
            requireView().findViewById<Button>(ViewIds.btnAdd).setHidden()
            requireView().findViewById<TextView>(ViewIds.tvTitleEmpty).show()
            requireView().findViewById<TextView>(ViewIds.tvDescEmpty).show()
        } else {
            // The adapter receives a mutable copy, so its list is separate from the caller's list
            // object.
            adapter?.setTracks(tracks.toMutableList())
            requireView().findViewById<CardView>(ViewIds.listContainer).show()
            requireView().findViewById<View>(ViewIds.vGradientBackground).show()
            requireView().findViewById<Button>(ViewIds.btnAdd).show()
            requireView().findViewById<TextView>(ViewIds.tvTitleEmpty).setHidden()
            requireView().findViewById<TextView>(ViewIds.tvDescEmpty).setHidden()
        }
    }

    override fun shouldShowRationale(): Boolean {
        return permissionUtil.shouldShowRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Explains why storage access is needed, using request code 1; it cannot be dismissed, so the
     * user must press OK, which goes to onDialogClick.
     */
    override fun requestPermission() {
        MessageDialogFragment.Builder().apply {
            setMessageRes(R.string.storage_permission_text)
            setPositiveButton(R.string.ok)
            setHandleClick(true)
            setCancelable2(false)
        }.buildWithRequestCode(1).showMessageDialog(childFragmentManager)
    }

    /**
     * Request code 2 offers OK, which leaves the screen, or the settings button, which opens the
     * app's system settings page.
     */
    override fun showPermissionDenied() {
        MessageDialogFragment.Builder().apply {
            setMessageRes(R.string.no_storage_access_desc)
            setPositiveButton(R.string.ok)
            setNegativeButton(R.string.settings_btn)
            setHandleClick(true)
            setCancelable2(false)
        }.buildWithRequestCode(2).showMessageDialog(childFragmentManager)
    }

    /**
     * Request code 1 triggers the actual permission request through setupToolbar. For code 2 only
     * the negative and positive buttons act; any other button value or code is ignored.
     */
    override fun onDialogClick(requestCode: Int, dialog: DialogInterface, which: Int) {
        when (requestCode) {
            1 -> setupToolbar()
            2 -> {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // A "package" URI built from this app's package name, so the settings
                        // action opens this app's details page.
                        data = Uri.fromParts("package", activity?.packageName, null)
                    }
                    context?.startActivity(intent)
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    presenter.navigateBack()
                }
            }
        }
    }

    companion object {
        /**
         * Arguments are only attached when selectedFiles is non-null; with null, the two flags are
         * not stored either and the fragment has no arguments. An existing ArrayList is stored as
         * is; any other list is copied into a new ArrayList.
         */
        fun newInstance(selectedFiles: List<MusicTrackParcelable>?, showBottomMenu: Boolean, isTempFiles: Boolean): AddMusicFragment {
            val fragment = AddMusicFragment()
            selectedFiles?.let {
                val args = Bundle()
                args.putParcelableArrayList("selected_tracks", it as? ArrayList<MusicTrackParcelable> ?: ArrayList(it))
                args.putBoolean("need_show_bottom_menu", showBottomMenu)
                args.putBoolean("is_temporary_files", isTempFiles)
                fragment.arguments = args
            }
            return fragment
        }
    }

}
