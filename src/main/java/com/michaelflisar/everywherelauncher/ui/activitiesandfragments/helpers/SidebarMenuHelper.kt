/*
 * Builds the popup menu for one sidebar entry of a setup list, opens the dialogs its items lead
 * to, and writes those dialogs' results to the database. Each dialog opened here stores the
 * adapter position under INDEX_KEY in its Bundle. subscribeToRxBus reads that value back to find
 * the HandleSubItem in the SetupAdapter, so the item must still sit at that position when the
 * result arrives. Move and copy take two steps: a handle list dialog, then a DialogHandleTrigger
 * whose HandleChangedEvent does the final write. Results reach a consumer only when the event's
 * e() matches the id the dialog was created with.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.helpers

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.classes.b
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.dialogs.events.DialogInputEvent
import com.michaelflisar.dialogs.events.DialogListEvent
import com.michaelflisar.dialogs.interfaces.DialogFragment
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.dialogs.setups.DialogInput
import com.michaelflisar.dialogs.setups.DialogList
import com.michaelflisar.dialogs.setups.DialogProgress
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.enums.SidebarTypeMain
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.db.utils.HandleUtil
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.rx.RxTransformers
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.SettingsManagerProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.sidebar.SetupSidebarFragment
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleSubItem
import com.michaelflisar.everywherelauncher.ui.adapters.SetupAdapter
import com.michaelflisar.everywherelauncher.ui.classes.ParcelableTextImageItem
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogEditAction
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogEditAllAppsContactsSidebar
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogHandleTrigger
import com.michaelflisar.everywherelauncher.ui.utils.ViewUtil
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.interfaces.IRxBusQueue
import com.michaelflisar.rxswissarmy.RxUtil
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

object SidebarMenuHelper {
    /**
     * Bundle keys shared by the dialog setups built here and the event consumers in
     * subscribeToRxBus, which reads them through the public getters below. INDEX_KEY holds the
     * adapter position, INDEX2_KEY the chosen handle's index in the handle list, and MOVE_KEY
     * whether the step was a move rather than a copy.
     */
    private const val INDEX_KEY = "index"
    private const val INDEX2_KEY = "index2"
    private const val MOVE_KEY = "move"

    val indexKey: String
        get() = INDEX_KEY

    val index2Key: String
        get() = INDEX2_KEY

    val moveKey: String
        get() = MOVE_KEY

    private fun showDeleteDialog(
        activity: FragmentActivity,
        binding: ViewDataBinding,
        view: View,
        sidebar: IDBSidebar?,
        position: Int
    ) {
        // The id R.id.menu_delete_sidebar is what the DialogInfoEvent consumer checks before
        // deleting. The question text is picked from the sidebar's main type, so a Sidepage gets
        // question_delete_sidepage. sidebar is asserted non-null even though the parameter is
        // nullable.
        DialogFragment.r2(
            DialogInfo(
                R.id.menu_delete_sidebar,
                a(R.string.delete),
                a(
                    when (sidebar!!.type.getMainType()) {
                        SidebarTypeMain.Sidebar -> R.string.question_delete_sidebar
                        SidebarTypeMain.Sidepage -> R.string.question_delete_sidepage
                        SidebarTypeMain.SidebarAction -> R.string.question_delete_action
                    }
                ),
                a(R.string.yes),
                a(R.string.cancel),
                args = Bundle().apply { putInt(INDEX_KEY, position) }
            ).d(),
            activity
        )
    }

    private fun showMoveOrCopyDialog(
        move: Boolean,
        activity: FragmentActivity,
        binding: ViewDataBinding,
        view: View,
        sidebar: IDBSidebar,
        position: Int,
        title: String
    ) {
        // Each handle becomes one list entry in the same order as the handle list. The chosen
        // entry's index can therefore be used directly as a position in that list when the result
        // comes back.
        val entries = ArrayList<ParcelableTextImageItem>()

        var selectedIndex = -1
        // blockingFirst waits on the calling thread for the first handle list the observable
        // emits.
        val handles = RxDBDataManagerProvider.get().observeHandles(true).blockingFirst()
        for (i in handles.indices) {
            val txt = HandleUtil.getHandleDescription(handles[i])
            // An empty handle label counts as no sub text, the same as null.
            val subText = handles[i].handleLabel?.let { if (it.length == 0) null else it }
            entries.add(
                ParcelableTextImageItem(
                    selectedIndex, GoogleMaterial.Icon.gmd_check.name, selectedIndex, txt, subText
                )
            )
            // Records which handle currently owns this sidebar, so the single-choice list opens
            // with it selected. If no handle's id equals parentId, the value stays -1.
            if (handles[i].id == sidebar.parentId)
                selectedIndex = i
        }


        // The setup id is a string resource, R.string.menu_move_sidebar or R.string.menu_copy, and
        // the DialogListEvent consumer uses that same id to tell move from copy.
        DialogFragment.r2(
            DialogList(
                if (move) R.string.menu_move_sidebar else R.string.menu_copy,
                b(title),
                entries.map<ParcelableTextImageItem, DialogList.Item> { DialogList.Item.Custom(it) },
                cancelTitle = a(R.string.cancel),
                selectedId = selectedIndex,
                singleChoice = true,
                iconColor = ThemeProvider.instance.getIconColor(),
                iconColorMode = PorterDuff.Mode.MULTIPLY,
                args = Bundle().apply { putInt(INDEX_KEY, position) }
            ).d(), activity
        )
    }

    private fun applyGlobalSettings(
        activity: FragmentActivity,
        binding: ViewDataBinding,
        view: View,
        sidebar: IDBSidebar,
        position: Int
    ) {
        // Hands the sidebar and its adapter position straight to the settings manager. No result
        // comes back through subscribeToRxBus.
        SettingsManagerProvider.instance.openSidebarSettings(activity, sidebar, position)
    }

    private fun showRenameDialog(
        activity: FragmentActivity,
        binding: ViewDataBinding,
        view: View,
        sidebar: IDBSidebar,
        position: Int
    ) {
        // The input field starts with the current name, or empty text when the name is null. The
        // R.id.menu_rename_sidebar id routes the result to the rename consumer.
        DialogFragment.r2(
            DialogInput(
                R.id.menu_rename_sidebar,
                a(R.string.menu_rename),
                DialogInput.InputField(null, b(sidebar.name ?: ""), null),
                args = Bundle().apply { putInt(INDEX_KEY, position) }
            ).d(),
            activity
        )
    }

    fun showEditTriggerDialog(
        activity: FragmentActivity,
        binding: ViewDataBinding,
        view: View,
        sidebar: IDBSidebar,
        position: Int
    ) {
        // Uses the AutoCorrect mode and the R.string.menu_edit_trigger id. The HandleChangedEvent
        // consumer in subscribeToRxBus keeps only events carrying R.string.select_new_trigger, so
        // it ignores results from this dialog.
        DialogFragment.r2(
            DialogHandleTrigger.create(
                R.string.menu_edit_trigger,
                R.string.menu_edit_trigger,
                sidebar.parentId,
                sidebar.id,
                DialogHandleTrigger.Companion.Mode.AutoCorrect,
                bundle = Bundle().apply { putInt(INDEX_KEY, position) }
            ),
            activity
        )
    }

    fun editSidebar(
        activity: FragmentActivity,
        binding: ViewDataBinding,
        view: View,
        sidebar: IDBSidebar,
        position: Int
    ) {
        // Chooses the editor by sidebar type, checked in this order: recent types, then "all"
        // types, then SidebarAction, and every other type opens
        // SetupSidebarFragment.WrapperActivity.
        if (sidebar.type.isRecentType()) {
            // While setup is running, a recent type only shows an information dialog with id -1,
            // which no consumer here handles. Outside setup it opens the full editor activity.
            if (SetupProvider.instance.isSetupRunning()) {
                DialogFragment.r2(
                    DialogInfo(
                        -1,
                        a(if (sidebar.type.isSidepageType()) R.string.menu_edit_sidepage else R.string.menu_edit_sidebar),
                        b(
                            activity.getString(
                                R.string.info_recent_apps_edit_apps,
                                activity.getString(
                                    if (sidebar.type.isSidepageType())
                                        R.string.sidepage
                                    else
                                        R.string.sidebar
                                )
                            )
                        )
                    ).d(),
                    activity
                )
            } else {
                SetupSidebarFragment.WrapperActivity.start(activity, sidebar.id)
            }
        } else if (sidebar.type.isAllType()) {
            // During setup, "all" types get the DialogEditAllAppsContactsSidebar dialog instead of
            // the full editor activity.
            if (SetupProvider.instance.isSetupRunning()) {
                DialogFragment.r2(
                    DialogEditAllAppsContactsSidebar.newInstance(sidebar.id),
                    activity
                )
            } else {
                SetupSidebarFragment.WrapperActivity.start(activity, sidebar.id)
            }
        } else if (sidebar.type == SidebarType.SidebarAction) {
            // Action sidebars are always edited in DialogEditAction, whether or not setup is
            // running.
            DialogFragment.r2(
                DialogEditAction.newInstance(sidebar.id),
                activity
            )
        } else {
            SetupSidebarFragment.WrapperActivity.start(activity, sidebar.id)
        }
    }


    fun showMenuPopup(
        activity: FragmentActivity,
        binding: ViewDataBinding,
        view: View,
        sidebar: IDBSidebar,
        position: Int
    ) {

        // Renaming is offered only for normal types, and never for SidebarAction.
        val allowRename =
            sidebar.type.isNormalType() && sidebar.type != SidebarType.SidebarAction
        // Despite its name, this flag decides only whether the global settings group is added. The
        // trigger item in the first group is always present.
        val allowTriggerChange = sidebar.type != SidebarType.SidebarAction

        val builder = MaterialPopupMenuBuilder()
        // The menu style follows the dark theme preference.
        builder.c(if (PrefManager.prefs.darkTheme()) R.style.Widget_MPM_Menu_Dark else R.style.Widget_MPM_Menu)
        // First group: the edit item (labelled menu_edit_action for SidebarAction), rename if
        // allowed, and edit trigger. For example, a SidebarAction entry shows edit, edit trigger,
        // copy, move and delete, but no rename and no global settings.
        builder.b {
            b {
                g(activity.getString(if (sidebar.type == SidebarType.SidebarAction) R.string.menu_edit_action else R.string.menu_edit_entries))
                f(ViewUtil.createIconDrawable(activity, "gmd-edit"))
                c { editSidebar(activity, binding, view, sidebar, position) }
            }
            if (allowRename) {
                b {
                    g(activity.getString(R.string.menu_rename))
                    f(ViewUtil.createIconDrawable(activity, "gmd-text-format"))
                    c { showRenameDialog(activity, binding, view, sidebar, position) }
                }
            }
            b {
                g(activity.getString(R.string.menu_edit_trigger))
                f(ViewUtil.createIconDrawable(activity, "gmd-gesture"))
                c {
                    showEditTriggerDialog(
                        activity,
                        binding,
                        view,
                        sidebar,
                        position
                    )
                }
            }
        }
        // Second group, always added: copy, move and delete.
        builder.b {
            c(activity.getString(R.string.menu_edit_group))
            b {
                g(activity.getString(R.string.menu_copy))
                f(ViewUtil.createIconDrawable(activity, "gmd-content-copy"))
                c {
                    // The dialog title comes from e() in this item's scope and is asserted
                    // non-null.
                    val title = e()!!
                    showMoveOrCopyDialog(
                        false,
                        activity,
                        binding,
                        view,
                        sidebar,
                        position,
                        title
                    )
                }
            }
            b {
                g(activity.getString(R.string.menu_move))
                f(ViewUtil.createIconDrawable(activity, "cmd-cursor-move"))
                c {
                    val title = e()!!
                    showMoveOrCopyDialog(
                        true,
                        activity,
                        binding,
                        view,
                        sidebar,
                        position,
                        title
                    )
                }
            }
            b {
                g(activity.getString(R.string.menu_delete))
                f(ViewUtil.createIconDrawable(activity, "gmd-delete"))
                c { showDeleteDialog(activity, binding, view, sidebar, position) }
            }
        }
        // Third group, added only for types other than SidebarAction.
        if (allowTriggerChange) {
            builder.b {
                c(activity.getString(R.string.menu_global_settings_group))
                b {
                    g(activity.getString(R.string.menu_overwrite_global_settings))
                    f(ViewUtil.createIconDrawable(activity, "gmd-settings"))
                    c {
                        applyGlobalSettings(
                            activity,
                            binding,
                            view,
                            sidebar,
                            position
                        )
                    }
                }
            }
        }
        // The menu is built only after all groups are added, and it is tied to the passed view.
        builder.a().a(activity, view)
    }

    /**
     * Registers four consumers on the fragment, one per dialog event type. The adapter passed in
     * must be the one whose positions were stored under INDEX_KEY when the dialogs were opened.
     * Every consumer casts the stored values with !! and as, so an event without the expected keys
     * throws.
     */
    fun <T> subscribeToRxBus(
        fragment: T,
        setupAdapter: SetupAdapter<HandleHeaderItem, HandleSubItem<*>>)where T : Fragment, T : IRxBusQueue, T : SetupAdapter.ISetupAdapterParent {
        // Deletes only when the event carries the delete id and h() is true, then calls
        // SidebarManagerProvider.instance.open().
        RxUtil.h(DialogInfoEvent::class.java, fragment)
            .h(
                Consumer { event ->
                    if (event.e() == R.id.menu_delete_sidebar && event.h()) {
                        val index = event.c(indexKey)!! as Int
                        // The adapter item is cast unchecked to HandleSubItem<IDBSidebar>, so the
                        // stored position must point at a sidebar sub item and not at a handle
                        // header.
                        val item = setupAdapter.itemAdapter.getAdapterItem(index) as HandleSubItem<IDBSidebar>
                        RxDBUpdateManagerProvider.get().deleteItem(item.model)
                        SidebarManagerProvider.instance.open()
                    }
                }
            )

        RxUtil.h(DialogInputEvent::class.java, fragment)
            .i(
                Consumer { event ->
                    if (event.e() == R.id.menu_rename_sidebar) {
                        val index = event.c(indexKey)!! as Int
                        val item = setupAdapter.itemAdapter.getAdapterItem(index) as HandleSubItem<IDBSidebar>
                        // A null input result is stored as an empty name.
                        item.model.name = event.i()?.c() ?: ""
                        RxDBUpdateManagerProvider.get().updateItem(
                            item.model as IDBBase,
                            true
                        )
                    }
                },
                FlowableTransformer<DialogInputEvent, DialogInputEvent> { upstream ->
                    upstream.filter { it.e() == R.id.menu_rename_sidebar }
                }
            )

        RxUtil.h(DialogListEvent::class.java, fragment)
            .i(
                Consumer { event ->
                    if (event.e() == R.string.menu_move_sidebar || event.e() == R.string.menu_copy) {
                        val index = event.c(indexKey)!! as Int
                        val item = setupAdapter.itemAdapter.getAdapterItem(index) as HandleSubItem<IDBSidebar>
                        val sidebar = item.model
                        // id is the chosen list index, not a database id. It indexes the freshly
                        // loaded handle list, which must have the same order as when the list
                        // dialog was built.
                        val id = event.i()?.c()!!
                        val move = event.e() == R.string.menu_move_sidebar
                        val handles = RxDBDataManagerProvider.get().observeHandles(true).blockingFirst()
                        val handle = handles[id]
                        // Moving to the sidebar's current handle does nothing. Copying to the same
                        // handle still continues, so a sidebar can be copied onto its own handle
                        // with a new trigger.
                        if (move && handle.id == sidebar.parentId) {
                            // nothing to do - move operation to the same handle
                        } else {
                            // Carries the adapter position, the handle index and the move flag
                            // into the trigger dialog, so the HandleChangedEvent consumer can
                            // rebuild the whole operation.
                            val args = Bundle().apply {
                                putInt(indexKey, index)
                                putInt(index2Key, id)
                                putBoolean(moveKey, move)
                            }
                            // Created with R.string.select_new_trigger, the only id the
                            // HandleChangedEvent filter below lets through, and with
                            // ForceValidSelection mode.
                            val dialog = DialogHandleTrigger.create(
                                R.string.select_new_trigger,
                                R.string.select_new_trigger,
                                handle.id,
                                sidebar.id,
                                DialogHandleTrigger.Companion.Mode.ForceValidSelection,
                                false,
                                args
                            )
                            DialogFragment.r2(dialog, fragment.activity!!)
                        }
                    }
                },
                FlowableTransformer<DialogListEvent, DialogListEvent> { upstream ->
                    upstream.filter { it.e() == R.string.menu_move_sidebar || it.e() == R.string.menu_copy }
                }
            )

        // Last step of move or copy. It reloads the handle list and the target handle's sidebars,
        // then applies the change only for a trigger no sidebar on that handle already uses.
        RxUtil.h(DialogHandleTrigger.HandleChangedEvent::class.java, fragment)
            .i(
                Consumer { event ->
                    val move = event.c(moveKey)!! as Boolean
                    val index = event.c(indexKey)!! as Int
                    val item = setupAdapter.itemAdapter.getAdapterItem(index) as HandleSubItem<IDBSidebar>
                    val sidebar = item.model
                    val index2 = event.c(index2Key)!! as Int
                    // Looks up the target handle again by the index stored under INDEX2_KEY, so
                    // the handle order must not change between the two dialogs.
                    val handles = RxDBDataManagerProvider.get().observeHandles(true).blockingFirst()
                    val handle = handles[index2]
                    val trigger = event.trigger
                    // Collects the triggers already taken on the target handle. For example, if
                    // that handle's sidebars use triggers X and Y, choosing X only logs a message,
                    // while choosing Z goes on to the move or copy.
                    val triggers =
                        RxDBDataManagerProvider.get()
                            .observeSidebarsOfHandle(handle.id, true)
                            .blockingFirst()
                            .map { it.handleTrigger }
                    if (trigger != null && !triggers.contains(trigger)) {
                        // A move changes the existing sidebar's trigger and parent handle in place
                        // and saves it. Its id stays the same.
                        if (move) {
                            sidebar.handleTrigger = trigger
                            sidebar.parentId = handle.id
                            RxDBUpdateManagerProvider.get().updateItem(sidebar, true)
                        } else {
                            // A copy shows a progress dialog first, with id -1, and then starts
                            // creating the copy.
                            DialogFragment.r2(
                                DialogProgress(
                                    -1,
                                    a(R.string.dialog_copying_item_title),
                                    a(R.string.dialog_copying_item_text),
                                    true
                                ).f(), fragment.activity!!
                            )
                            // Subscribing with a BiConsumer means the callback runs on both
                            // success and error, so DialogProgress.o.a() is called in either case.
                            RxDBUpdateManagerProvider.get().observeCreateCopy(sidebar, handle, trigger)
                                .compose(RxTransformers.onObserveThreadsSingle())
                                .subscribe(BiConsumer { _, _ -> DialogProgress.o.a() })
                        }
                    } else
                        L {
                            "WTF - move trigger should always force to select a valid trigger!"
                        }
                },
                FlowableTransformer<DialogHandleTrigger.HandleChangedEvent, DialogHandleTrigger.HandleChangedEvent> { upstream ->
                    upstream.filter { it.e() == R.string.select_new_trigger }
                }
            )
    }
}
