/*
 * Keeps check-mark state for a RecyclerView list in single-choice or multi-choice mode and carries
 * it across recreation through the saved Bundle. onCreateView prepares the list, and then
 * subclasses call setAdapter. SelectableAdapter wraps their adapter, registers the fragment as
 * each holder's listener and applies checked state on every bind. onItemClick updates the state
 * and calls the open hooks. Visible rows change directly through setItemChecked, while off-screen
 * rows get their state when bound.
 */
package com.brivirel.gm.common.fragment

import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.fragment.core.BaseFragment
import com.brivirel.gm.common.view.DividerDecoration
import com.brivirel.gm.common.view.ForwardingAdapter
import com.brivirel.gm.common.view.SelectableHolder
import com.cxinc.app.sxv3.R

/**
 * A base fragment for showing simple list of items.
 */
abstract class SelectableListFragment : BaseFragment(), SelectableHolder.Listener {
    private var recyclerView: RecyclerView? = null
    private var singleChoice = false
    /**
     * Holds multi-choice state, mapping adapter position to its checked flag. Unchecked rows stay
     * in the array as false instead of being removed.
     */
    private val selectedPositions = SparseBooleanArray()
    /**
     * Holds single-choice state, where -1 means nothing is selected.
     */
    private var selectedPosition = -1
    /**
     * @return Layout resource to be inflated.
     */
    protected open val layoutRes: Int = com.cxinc.app.sxv3.R.layout.fragment_alarm_sound_picker
        get() = field

    /**
     * Wraps the adapter and sets it to the recycler view.
     */
    protected fun setAdapter(adapter: RecyclerView.Adapter<out SelectableHolder?>, singleChoice: Boolean) {
        // Must run after onCreateView. While recyclerView is null, the ?. call skips setting the
        // adapter, but singleChoice is still recorded.
        this.singleChoice = singleChoice
        recyclerView?.adapter = SelectableAdapter(adapter)
    }

    private fun setItemChecked(position: Int, checked: Boolean) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so only
        // visible rows change here. Other rows get their state in onBindViewHolder.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as SelectableHolder?
        holder?.setChecked(checked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys are read whatever the mode, since singleChoice is only set later in
        // setAdapter.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(SINGLE_SELECTION_TAG)
            val multiSelectionPositions = savedInstanceState.getIntegerArrayList(MULTI_SELECTION_TAG)
            if (multiSelectionPositions != null && multiSelectionPositions.size > 0) {
                for (position in multiSelectionPositions) {
                    selectedPositions.put(position, true)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(layoutRes, container, false)
        recyclerView = v.findViewById<View>(R.id.list) as RecyclerView
        recyclerView?.layoutManager = LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL,
                false)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.addItemDecoration(DividerDecoration(activity))
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the current mode's state is saved. In multi-choice mode, nothing is written while
        // the array is empty.
        if (singleChoice) {
            outState.putInt(SINGLE_SELECTION_TAG, selectedPosition)
        } else if (selectedPositions.size() > 0) {
            // setupToolbar builds an ArrayList, which is what lets this cast succeed.
            val list = setupToolbar()
            outState.putIntegerArrayList(MULTI_SELECTION_TAG, list as ArrayList<Int>)
        }
    }

    /**
     * @return A list of checked item positions.
     */
    protected fun setupToolbar(): List<Int> {
        // Collects the keys whose value is true, in key order. For example, {2:true, 5:false,
        // 7:true} gives [2, 7].
        val results: MutableList<Int> = ArrayList()

        for (i in 0 until selectedPositions.size()) {
            if (selectedPositions.valueAt(i)) {
                results.add(selectedPositions.keyAt(i))
            }
        }
        return results
    }

    protected fun selectItem(position: Int) {
        // Acts only in single-choice mode. It unchecks the previous row before checking the new
        // one and calls none of the selection hooks.
        if (singleChoice) {
            if (selectedPosition >= 0) {
                setItemChecked(selectedPosition, false)
            }
            selectedPosition = position
            setItemChecked(position, true)
        }
    }

    fun applyNavigationMode() = recyclerView

    /**
     * Returns selectedPosition, which SelectableAdapter compares against when binding.
     */
    protected fun removeBottomPadding() = selectedPosition

    /**
     * In single-choice mode this unchecks the row and resets to -1. In multi-choice mode it
     * empties the array and then syncs visible rows through setupActionBarTitle.
     */
    fun updateAdView() {
        if (singleChoice) {
            if (selectedPosition >= 0) {
                setItemChecked(selectedPosition, false)
                selectedPosition = -1 // deselect
            }
        } else {
            selectedPositions.clear()
            setupActionBarTitle()
        }
    }

    private fun setupActionBarTitle() {
        if (singleChoice) {
            if (selectedPosition >= 0) {
                setItemChecked(selectedPosition, true)
            }
        } else {
            // Walks attached child views only. Each holder's adapterPosition looks up its flag,
            // and a missing key reads as false.
            val childCount = recyclerView?.childCount ?: 0
            for (i in 0 until childCount) {
                val child = recyclerView?.getChildAt(i)
                if (child != null) {
                    val holder = recyclerView?.getChildViewHolder(child) as SelectableHolder?
                    holder?.setChecked(selectedPositions[holder.adapterPosition])
                }
            }
        }
    }

    override fun onItemClick(holder: SelectableHolder) {
        val position = holder.adapterPosition
        onItemClicked(position)
        if (singleChoice) {
            // Clicking the row that is already selected changes nothing in single-choice mode,
            // though onItemClicked has already fired.
            if (selectedPosition != position) {
                if (selectedPosition >= 0) {
                    setItemChecked(selectedPosition, false)
                }
                holder.setChecked(true)
                selectedPosition = position
                onItemSelected(position)
            }
        } else {
            // Toggles the row: a missing or false entry becomes true and calls onItemSelected, and
            // a true entry becomes false and calls onItemDeselected.
            val select = !selectedPositions[position]
            holder.setChecked(select)
            selectedPositions.put(position, select)
            if (select) {
                onItemSelected(position)
            } else {
                onItemDeselected(position)
            }
        }
    }

    protected open fun onItemSelected(position: Int) {}

    protected open fun onItemClicked(position: Int) {}

    protected open fun onItemDeselected(position: Int) {}

    private inner class SelectableAdapter(adapter: RecyclerView.Adapter<*>) : ForwardingAdapter(adapter) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every holder from the wrapped adapter must be a SelectableHolder, or this cast
            // throws.
            val holder = super.onCreateViewHolder(parent, viewType) as SelectableHolder
            holder.listener = this@SelectableListFragment
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val selectableHolder = holder as SelectableHolder
            // Binding applies the checked state again, so recycled views never keep another row's
            // check mark.
            if (singleChoice) {
                selectableHolder.setChecked(position == removeBottomPadding())
            } else {
                selectableHolder.setChecked(selectedPositions[position])
            }
        }
    }

    companion object {
        private const val SINGLE_SELECTION_TAG = "single selection"
        private const val MULTI_SELECTION_TAG = "multi selection"
    }
}
