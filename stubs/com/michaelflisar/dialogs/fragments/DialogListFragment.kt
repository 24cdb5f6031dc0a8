// Stand-in for the maker's dialogs library: DialogListFragment, the list dialog (material-dialogs) that sends a DialogListEvent.
package com.michaelflisar.dialogs.fragments

import android.app.Dialog
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.michaelflisar.dialogs.adapters.TextImageRVAdapter
import com.michaelflisar.dialogs.base.BaseDialogFragment
import com.michaelflisar.dialogs.events.DialogListEvent
import com.michaelflisar.dialogs.setups.DialogList

/**
 * Subclasses may supply their own items ([createListItems]), adapter ([onSetAdapterOrItems]) and
 * buttons ([onSetCallback]).
 */
open class DialogListFragment : BaseDialogFragment<DialogList>() {

    companion object {
        fun newInstance(setup: DialogList): DialogListFragment {
            val fragment = DialogListFragment()
            fragment.setSetup(setup)
            return fragment
        }

        private const val KEY_SELECTION = "dialogs_list_selection"
    }

    private var listAdapter: TextImageRVAdapter? = null

    /** The objects shown in the list; by default the values of the setup's items. */
    open fun createListItems(): List<Any> = setup.items.mapNotNull { it.value }

    override fun onHandleCreateDialog(savedInstanceState: Bundle?): Dialog {
        val setup = setup
        val context = requireActivity()
        val items = createListItems()
        var dialog = MaterialDialog(context)
        setup.title?.let { dialog.title(text = it.get(context)) }
        setup.text?.let { dialog.message(text = it.get(context)) }
        dialog = onSetAdapterOrItems(savedInstanceState, items, dialog)
        dialog = onSetCallback(savedInstanceState, items, dialog)
        isCancelable = setup.cancelable
        return dialog
    }

    /** Puts the list into the dialog; a click picks the entry (None/Single) or ticks it (Multi). */
    open fun onSetAdapterOrItems(savedInstanceState: Bundle?, itemArray: List<Any>, dialog: MaterialDialog): MaterialDialog {
        val setup = setup
        val selected = savedInstanceState?.getIntegerArrayList(KEY_SELECTION)?.toSet()
            ?: if (setup.selectedId >= 0) setOf(setup.selectedId) else emptySet()
        val adapter = TextImageRVAdapter(
            items = itemArray,
            iconSize = setup.itemHeight,
            selectionMode = setup.selectionMode,
            selectedItems = selected,
            iconColor = setup.iconColor,
            iconColorMode = setup.iconColorMode,
            delegate = { adapter, _, _, position ->
                if (setup.selectionMode == DialogList.SelectionMode.Multi) {
                    adapter.setItemChecked(position, !adapter.selectedPositions.contains(position))
                } else {
                    adapter.setItemChecked(position, true)
                    sendEvent(DialogListEvent(setup, listOf(position), itemArray))
                    dismissDialog()
                }
            })
        listAdapter = adapter
        return dialog.customListAdapter(adapter)
    }

    /** Adds the buttons; in Multi mode the positive one sends the ticked entries. */
    open fun onSetCallback(savedInstanceState: Bundle?, itemArray: List<Any>, dialog: MaterialDialog): MaterialDialog {
        val setup = setup
        val context = requireActivity()
        if (setup.selectionMode == DialogList.SelectionMode.Multi) {
            dialog.positiveButton(text = setup.button?.get(context) ?: context.getString(android.R.string.ok)) {
                val selection = listAdapter?.selectedPositions?.sorted() ?: emptyList()
                sendEvent(DialogListEvent(setup, selection, itemArray))
            }
        } else {
            setup.button?.let { dialog.positiveButton(text = it.get(context)) }
        }
        setup.cancelText?.let { dialog.negativeButton(text = it.get(context)) }
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        listAdapter?.let { outState.putIntegerArrayList(KEY_SELECTION, ArrayList(it.selectedPositions)) }
    }
}
