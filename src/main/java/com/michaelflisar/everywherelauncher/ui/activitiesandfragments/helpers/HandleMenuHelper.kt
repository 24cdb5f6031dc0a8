/*
 * Builds the popup menu for one launcher handle and routes the dialogs it opens back into database
 * changes through the RxBus. showMenuPopup assembles the menu sections from the dark-theme
 * preference and the setup edit mode, and each item calls a private helper. The rename and delete
 * helpers open dialogs whose id and Bundle params ("handleId", "index", "handleIndex") are the
 * contract with subscribeToRxBus. subscribeToRxBus must be active on the fragment for those
 * dialogs to have any effect, since it reloads the handle by id and updates or deletes it.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.helpers

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.michaelflisar.dialogs.classes.textOfRes
import com.michaelflisar.dialogs.classes.textOfString
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.dialogs.events.DialogInputEvent
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.dialogs.setups.DialogInput
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.interfaces.IHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.SettingsManagerProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle.HandlesListFragment
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleSubItem
import com.michaelflisar.everywherelauncher.ui.adapters.SetupAdapter
import com.michaelflisar.everywherelauncher.ui.utils.SnackbarManagerImpl
import com.michaelflisar.everywherelauncher.ui.utils.ViewUtil
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue
import com.michaelflisar.rxswissarmy.RxUtil
import io.reactivex.FlowableTransformer
import io.reactivex.functions.Consumer

object HandleMenuHelper {

    /**
     * The where clause requires the fragment to be a Fragment, an IRxBusQueue and a setup-adapter
     * parent at once. It is passed to RxUtil.busEvents for both the rename and the delete
     * subscription.
     */
    fun <T> subscribeToRxBus(
        fragment: T,
        setupAdapter: SetupAdapter<HandleHeaderItem, HandleSubItem<*>>
    ) where T : Fragment, T : IRxBusQueue, T : SetupAdapter.ISetupAdapterParent {
        // handle renaming
        RxUtil.busEvents(DialogInputEvent::class.java, fragment)
            .subscribeFiltered(Consumer<DialogInputEvent> { event ->
                if (event.id == R.id.menu_rename_handle) {
                    // Handle id bundled by showRenameDialog; a missing "handleId" or "index" param
                    // throws on !!.
                    val index = event.getParam<Int>("index")!!
                    // Read as a Long because showRenameDialog stores it with putLong under the
                    // same key.
                    val handleId = event.getParam<Long>("handleId")!!
                    // The handle is fetched fresh by id instead of reusing the menu's handle
                    // object, so the label is written onto the stored record.
                    val handle: IHandle = RxDBDataManagerImpl.handlesManager.getSingle(handleId)
                    // Takes the text from the input dialog; if the event carries no data, the
                    // label becomes empty.
                    handle.handleLabel = event.data?.getInput() ?: ""
                    // Persists the changed label through the shared update manager.
                    RxDBUpdateManagerProvider.get().updateItem(handle, true)
                }
            }, FlowableTransformer<DialogInputEvent, DialogInputEvent> {
                // Only rename events pass this filter, so the id check inside the consumer repeats
                // a condition that is already met.
                it.filter { event -> event.id == R.id.menu_rename_handle }
            })

        // handle deletion
        RxUtil.busEvents(DialogInfoEvent::class.java, fragment)
            .subscribe(Consumer<DialogInfoEvent> { event ->
                if (event.id == R.string.dlg_delete_handle_question && event.isPositive) {
                    // Reached only for the delete dialog's id and a positive answer, so Cancel
                    // leaves the handle in place. All three keys must match those put in
                    // confirmDeleteHandle, or !! throws.
                    val handleId = event.getParam<Long>("handleId")!!
                    val handleIndex = event.getParam<Int>("handleIndex")!!
                    val index = event.getParam<Int>("index")!!

                    // The handle is looked up by the id that was bundled when the dialog opened,
                    // then removed through the update manager.
                    val handle = RxDBDataManagerImpl.handlesManager.getSingle(handleId)

                    RxDBUpdateManagerProvider.get().deleteItem(handle)
                }
            })
    }

    /**
     * Outside edit mode the first section holds rename, adjust and delete. In edit mode delete
     * moves into a separate edit group next to copy, so it is listed exactly once either way. The
     * global-settings section is always added last.
     */
    fun showMenuPopup(activity: FragmentActivity, fragment: HandlesListFragment, binding: ViewDataBinding, view: View, handle: IDBHandle, index: Int) {
        val popupMenu = popupMenu {
            // The menu style follows the darkTheme preference, read each time the menu is built.
            style = if (PrefManager.prefs.darkTheme()) R.style.Widget_MPM_Menu_Dark else R.style.Widget_MPM_Menu
            section {
                item {
                    label = activity.getString(R.string.menu_rename)
                    iconDrawable = ViewUtil.createIconDrawable(activity, "gmd-text-format")
                    callback = {
                        showRenameDialog(activity, binding, view, handle, index)
                    }
                }
                item {
                    label = activity.getString(R.string.menu_adjust)
                    iconDrawable = ViewUtil.createIconDrawable(activity, "faw-sliders-h")
                    callback = {
                        adjustHandleSettings(activity, binding, view, handle, index)
                    }
                }
                // Delete is left out here in edit mode because the edit group below adds its own
                // delete item.
                if (!SetupProvider.instance.isEditMode()) {
                    item {
                        label = activity.getString(R.string.menu_delete)
                        iconDrawable = ViewUtil.createIconDrawable(activity, "gmd-delete")
                        callback = {
                            confirmDeleteHandle(activity, binding, view, handle, index)
                        }
                    }
                }
            }
            // This group is only built when the setup is in edit mode.
            if (SetupProvider.instance.isEditMode()) {
                section {
                    title = activity.getString(R.string.menu_edit_group)
                    item {
                        label = activity.getString(R.string.menu_copy)
                        iconDrawable = ViewUtil.createIconDrawable(activity, "gmd-content-copy")
                        callback = {
                            copyHandle(activity, binding, view, handle, index)
                        }
                    }
                    item {
                        label = activity.getString(R.string.menu_delete)
                        iconDrawable = ViewUtil.createIconDrawable(activity, "gmd-delete")
                        callback = {
                            confirmDeleteHandle(activity, binding, view, handle, index)
                        }
                    }
                }
            }
            section {
                title = activity.getString(R.string.menu_global_settings_group)
                item {
                    label = activity.getString(R.string.menu_overwrite_global_settings)
                    iconDrawable = ViewUtil.createIconDrawable(activity, "gmd-settings")
                    // Once the helper returns, the fragment's setup adapter collapses every
                    // expanded row.
                    callback = {
                        overwriteWithGlobalSettings(activity, binding, view, handle, index)
                        fragment.setupAdapter.collapseAll()
                    }
                }
            }
        }
        // The popup is anchored to the view that was passed in.
        popupMenu.show(activity, view)
    }

    private fun copyHandle(activity: FragmentActivity, binding: ViewDataBinding, view: View, handle: IDBHandle, index: Int) {
    }

    /**
     * Forwards the handle and its list position to the settings manager's showHandleSettings.
     */
    private fun adjustHandleSettings(activity: FragmentActivity, binding: ViewDataBinding, view: View, handle: IDBHandle, index: Int) {
        SettingsManagerProvider.instance.showHandleSettings(activity, handle, index)
    }

    private fun confirmDeleteHandle(activity: FragmentActivity, binding: ViewDataBinding, view: View, handle: IDBHandle, index: Int) {

        // at least one handle must remain
        if (RxDBDataManagerImpl.handlesManager.getList().size == 1) {
            // With exactly one handle in the list, a snackbar is shown on the binding and no
            // dialog opens.
            SnackbarManagerImpl.showSnackbar(binding, R.string.error_min_handles_count_reached)
        } else {

            // The dialog text counts from one, so handleIndex 0 is shown as handle 1.
            val handleIndex = handle.getIndex()
            val handleId = handle.id
            // The dialog id is the same string resource that the delete subscriber compares
            // against. A second message line is appended with a single space as separator.
            DialogInfo(
                R.string.dlg_delete_handle_question,
                textOfRes(R.string.dlg_delete_handle_title),
                textOfString(activity.getString(R.string.dlg_delete_handle_question_main, handleIndex + 1)),
                textOfRes(R.string.yes),
                textOfRes(R.string.cancel),
                params = Bundle().apply {
                    // These three keys are read back with !! by the delete subscriber, so renaming
                    // one here breaks deletion.
                    putInt("handleIndex", handleIndex)
                    putLong("handleId", handleId)
                    putInt("index", index)
                },
                message2 = textOfRes(R.string.dlg_delete_handle_question_warning),
                message2Separator = " "
            ).create().show(activity)
        }
    }

    /**
     * Delegates to the settings manager's openHandleSettings with the handle and its position. The
     * menu callback then collapses the adapter.
     */
    private fun overwriteWithGlobalSettings(activity: FragmentActivity, binding: ViewDataBinding, view: View, handle: IDBHandle, index: Int) {
        SettingsManagerProvider.instance.openHandleSettings(activity, handle, index)
    }

    private fun showRenameDialog(activity: FragmentActivity, binding: ViewDataBinding, view: View, handle: IDBHandle, index: Int) {
        // The dialog id R.id.menu_rename_handle is what the rename subscriber filters on. The
        // input is prefilled with the current label, and a null handleLabel throws on !! before
        // the dialog opens.
        DialogInput(
            id = R.id.menu_rename_handle,
            title = textOfRes(R.string.handle_label),
            content = DialogInput.InputField(
                null,
                textOfString(handle.handleLabel!!),
                null,
                true
            ),
            buttonPositive = textOfRes(R.string.save),
            params = Bundle().apply {
                putLong("handleId", handle.id)
                // The rename subscriber reloads the handle by the id above.
                putInt("index", index)
            }
        ).create().show(activity)
    }
}
