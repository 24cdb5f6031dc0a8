// Stand-in for FastAdapter 4.1's ui extension (not served at that version): the action mode that follows the selection of a FastAdapter.
package com.mikepenz.fastadapter.helpers

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.select.getSelectExtension

/**
 * Opens an action mode with the menu [cabMenu] while items are selected, shows the selection count
 * as its title and closes it (clearing the selection) when nothing is selected any more or the user
 * leaves it. [callback] receives the action mode's events.
 */
class ActionModeHelper<Item : IItem<*>>(
        private val fastAdapter: FastAdapter<Item>,
        @MenuRes private val cabMenu: Int,
        private val callback: ActionMode.Callback?
) {

    interface ActionModeTitleProvider {
        fun getTitle(selected: Int): String
    }

    private var titleProvider: ActionModeTitleProvider? = null

    var actionMode: ActionMode? = null
        private set

    val isActive: Boolean
        get() = actionMode != null

    private val selectExtension: SelectExtension<Item>
        get() = fastAdapter.getSelectExtension()

    fun withTitleProvider(titleProvider: ActionModeTitleProvider): ActionModeHelper<Item> {
        this.titleProvider = titleProvider
        return this
    }

    /**
     * A click while the action mode is open toggles the item's selection and is consumed (true);
     * null when the action mode is not open.
     */
    fun onClick(item: IItem<*>): Boolean? {
        if (actionMode == null) return null
        val position = fastAdapter.getPosition(item.identifier)
        if (position != RecyclerView.NO_POSITION) {
            if (item.isSelected) selectExtension.deselect(position) else selectExtension.select(position, true, true)
        }
        checkActionMode(null)
        return true
    }

    /**
     * A long click while no action mode is open selects the item at position and opens the action
     * mode, which is returned; null if nothing was done (the action mode is open already or the
     * item cannot be selected).
     */
    fun onLongClick(act: AppCompatActivity, position: Int): ActionMode? {
        if (actionMode != null) return null
        val item = fastAdapter.getItem(position) ?: return null
        if (!item.isSelectable) return null
        if (!item.isSelected) selectExtension.select(position, true, true)
        return checkActionMode(act)
    }

    /**
     * Opens the action mode (in act) if items are selected and it is not open, updates its title,
     * or closes it if nothing is selected.
     */
    fun checkActionMode(act: AppCompatActivity?): ActionMode? {
        val count = selectExtension.selectedItems.size
        if (count > 0) {
            if (actionMode == null && act != null) {
                actionMode = act.startSupportActionMode(modeCallback)
            }
            updateTitle(count)
        } else {
            actionMode?.finish()
        }
        return actionMode
    }

    /** Clears the selection and closes the action mode. */
    fun reset() {
        selectExtension.deselect()
        actionMode?.finish()
        actionMode = null
    }

    private fun updateTitle(count: Int) {
        actionMode?.title = titleProvider?.getTitle(count) ?: count.toString()
    }

    private val modeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // the helper fills the menu; the callback may add to it
            mode.menuInflater.inflate(cabMenu, menu)
            callback?.onCreateActionMode(mode, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return callback?.onPrepareActionMode(mode, menu) ?: false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return callback?.onActionItemClicked(mode, item) ?: false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            if (selectExtension.selectedItems.isNotEmpty()) selectExtension.deselect()
            callback?.onDestroyActionMode(mode)
        }
    }
}
