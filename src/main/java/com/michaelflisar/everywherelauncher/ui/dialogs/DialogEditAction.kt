/*
 * Dialog fragment for editing the single action stored in an action-type sidebar. When the dialog
 * is built, it loads the sidebar by dataId, takes its first item and asks the action manager for a
 * setup view, restoring any saved state. It then adds that view to the layout, or else shows an
 * error text and hides the save button. Saving happens from the positive button or from the setup
 * view's onSetupChanged callback. It builds a new item and lets the setup view accept it, then
 * replaces all of the sidebar's items with it, sends EditActionEvent and dismisses. Dialog events
 * and activity results are passed on to the setup view.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.evernote.android.state.State
import com.michaelflisar.dialogs.DialogSetup
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup
import com.michaelflisar.dialogs.classes.Text
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.classes.b
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.everywherelauncher.core.interfaces.IBaseActivity
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionSetupView
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.item.classes.PosData
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseMaterialDialogFragment
import com.michaelflisar.everywherelauncher.ui.databinding.DialogEditActionBinding
import com.michaelflisar.lumberjack.L
import kotlinx.android.parcel.Parcelize
import timber.log.Timber

class DialogEditAction : BaseMaterialDialogFragment<DialogEditActionBinding, DialogEditAction.Companion.DialogEditActionSetup>(), DialogFragmentCallback, IActionSetupView.IActionSetupViewParent {
    
    companion object {
        /**
         * Only dataId, the sidebar's id, is set; the other setup fields keep their defaults.
         */
        fun newInstance(dataId: Long): DialogEditAction {
            val dialog = DialogEditAction()
            dialog.setup = DialogEditActionSetup(dataId = dataId)
            return dialog
        }

        /**
         * dataId has no default, so every setup must supply it.
         */
        @Parcelize
        class DialogEditActionSetup(
            override val id: Int = -1,
            private val title: Text? = null,
            private val posButton: Text = Text.TextRes(android.R.string.ok),
            private val negButton: Text? = null,
            private val neutrButton: Text? = null,
            private val cancelable: Boolean = true,
            override val extra: Bundle? = null,
            override val sendEvents: Boolean = DialogSetup.e.b(),
            val dataId: Long
        ) : SimpleBaseDialogSetup
    }

    /**
     * Filled only in onSaveInstanceState; holds the setup view's state across recreation.
     */
    @State
    var actionSetupState: Bundle? = null

    /**
     * This field is not saved, so after recreation it is null and is rebuilt in
     * onHandleCreateDialog.
     */
    private var actionSetupView: IActionSetupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The state is captured before the superclass call so that the field is already set when
        // that call runs.
        actionSetupState = actionSetupView?.saveState()
        super.onSaveInstanceState(outState)
    }

    override fun handleDialogEvent(event: BaseDialogEvent): Boolean {
        // Without a setup view, no dialog event is handled.
        return actionSetupView?.onDialogEvent(event) ?: false
    }

    override fun onSetupChanged() {
        // Every change reported by the setup view triggers a full save, which also dismisses the
        // dialog on success.
        saveAction()
    }

    override fun onHandleCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sidebar = RxDBDataManagerImpl.sidebarsManager.getSingle(setup.dataId)
        // Only SidebarAction sidebars can be edited here; any other type throws.
        if (sidebar.type != SidebarType.SidebarAction)
            throw RuntimeException("Wrong sidebar type!")

        // noAutoDismiss keeps the dialog open after a press: save dismisses only on success, and
        // cancel calls dismiss itself.
        val dialog = MaterialDialog(activity!!)
            .title(res = R.string.menu_edit_action)
            .customView(R.layout.dialog_edit_action, null, true)
            .positiveButton(res = R.string.save, click = { saveAction() })
            .negativeButton(res = R.string.cancel, click = { dismiss() })
            .cancelable(true)
            .noAutoDismiss()
        // The binding must exist before llMain is used below and in saveAction.
        initBinding(dialog.getCustomView())

        var errorMessage: Text = a(R.string.error_editing_this_item_not_supported)
        var e: IActionEnum? = null
        // If a setup view already exists, this block is skipped and e stays null. Because null !=
        // IAction.Type.None, the existing view is then added to the layout.
        if (actionSetupView == null) {
            // Only the first sorted item is used; an action sidebar is expected to hold a single
            // item.
            val items = RxDBDataManagerImpl.itemsManager.getSidebarItems(sidebar, SidebarSorter)
            if (items.isNotEmpty()) {
                val item = items[0]
                val group = ActionManagerProvider.actionManager.getGroupOf(item)
                // e is null when the item is not an IDBCustomItem.
                e = (item as? IDBCustomItem)?.getActionEnum()
                when {
                    // The link action gets a message instead of a setup view.
                    e == ActionManagerProvider.actionManager.getLinkAction() -> {
                        errorMessage = b("Sorry, Links are currently not supported as direct action - this will be implemented soon again.")
                    }
                    else -> {
                        // Throws ClassCastException if the activity does not implement
                        // IBaseActivity.
                        actionSetupView = ActionManagerProvider.actionManager.createSetupView(activity as IBaseActivity, this, item, group, e, item as? IActionParent, ParentType.Handle)
                        // Saved state is restored only on a newly created setup view.
                        actionSetupState?.let { actionSetupView?.restoreState(it) }
                    }
                }
            } else
                errorMessage = a(R.string.error_no_action_found)
        }

        // Layout View
        val setupView = actionSetupView

        // The view is shown unless the action's type is None. For example, a setup view with e ==
        // null is still shown.
        if (setupView != null && e?.action()?.actionType() != IAction.Type.None) {
            setupView.addToLayout(binding!!.llMain)
        } else {
            val tv = TextView(context)
            tv.text = errorMessage.d(activity!!)
            binding!!.llMain.addView(tv)
            // Without the save button, saveAction cannot be triggered from the error state.
            dialog.getActionButton(WhichButton.POSITIVE).visibility = View.GONE
        }
        return dialog
    }

    fun saveAction() {
        // The sidebar is re-read on each save rather than kept from dialog creation.
        val sidebar = RxDBDataManagerImpl.sidebarsManager.getSingle(setup.dataId)
        // Throws if there is no setup view. The new item is parented to the sidebar at position
        // (0, 0).
        val itemCreated = actionSetupView!!.createItem(
            sidebar.id,
            ParentType.Sidebar,
            PosData.create(0, 0)
        )

        // If onItemCreated returns false, nothing is deleted and the dialog stays open.
        if (actionSetupView!!.onItemCreated(itemCreated, activity!!, binding!!, true)) {
            // delete all old sidebar items of that sidebar
            val old = RxDBDataManagerImpl.itemsManager.getSidebarItems(sidebar, SidebarSorter)
            // More than one existing item is logged as an error, but only when the two logging
            // conditions also hold.
            if (old.size > 1 && L.b.b() && Timber.treeCount() > 0) {
                Timber.e("Single App Sidebar does have an unexpected sidebar item count: " + old.size)
            }
            // All old items are deleted before the insert, so the sidebar ends up with exactly the
            // new item.
            RxDBUpdateManagerProvider.get().deleteItems(*old.toTypedArray())

            // Assumes the setup view returned the Item variant; any other CreatedItem variant
            // throws ClassCastException.
            val oldItem = (itemCreated as IActionSetupView.CreatedItem.Item).item
            RxDBUpdateManagerProvider.get().insertItem(oldItem)

            // Listeners are notified before the dialog closes.
            sendEvent(EditActionEvent(sidebar))
            dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded after super; activity!! requires the fragment to be attached.
        actionSetupView?.onActivityResult(activity!!, requestCode, resultCode, data)
    }

    inner class EditActionEvent(
        sidebar: IDBSidebar
    ) : BaseDialogEvent(null, -1, null)
}
