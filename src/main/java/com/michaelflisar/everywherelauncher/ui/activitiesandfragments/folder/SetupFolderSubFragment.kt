/*
 * Shows the items of one folder as a single-column list and lets the user add, edit and reorder
 * them. onCreate loads the folder from the "folderId" argument and subscribes to events, so it
 * must run before the adapter, FAB and list observable use the non-null folder. Clicking an item
 * opens an edit dialog, and s applies that dialog's result to the clicked adapter row. Drag
 * reordering writes each moved item's index into posX and posY, saves the items and refreshes the
 * folder's parent sidebar.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.folder

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.events.DirectEditSidebarEvent
import com.michaelflisar.everywherelauncher.db.events.FolderItemCreatedEvent
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.add.AddItemFragment
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.InAppDisplayedItem
import com.michaelflisar.everywherelauncher.ui.base.BaseListFragment
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSingleSidebarFolderBinding
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogEditSidebarItem
import com.michaelflisar.everywherelauncher.ui.rx.RxItemManager
import com.michaelflisar.everywherelauncher.ui.utils.SnackbarManagerImpl
import com.michaelflisar.rxbus2.RxBusBuilder
import com.michaelflisar.rxbus2.rx.RxBusMode
import com.michaelflisar.rxswissarmy.RxUtil
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.diff.DiffCallback
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction

class SetupFolderSubFragment : BaseListFragment<InAppDisplayedItem, FragmentSingleSidebarFolderBinding>(), DialogFragmentCallback {

    companion object {
        /**
         * Puts both ids into the fragment's arguments under the keys "sidebarId" and "folderId";
         * onCreate and s read "folderId" back.
         */
        fun newInstance(sidebarId: Long, folderId: Long): SetupFolderSubFragment {
            val fragment = SetupFolderSubFragment()
            val args = Bundle()
            args.putLong("sidebarId", sidebarId)
            args.putLong("folderId", folderId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreate and replaced when a matching DirectEditSidebarEvent arrives; the later
     * folder!! uses throw if it is still null.
     */
    private var folder: IDBFolder? = null
    /**
     * Stays null until the loadPhoneData callback in onCreate delivers a value.
     */
    private var phoneData: ILoadedPhoneData? = null
    override val diffCallback: DiffCallback<InAppDisplayedItem>? = null
    override val layoutId = R.layout.fragment_single_sidebar_folder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was created without arguments, as happens when newInstance is not
        // used.
        val folderId = arguments!!.getLong("folderId")
        folder = RxDBDataManagerProvider.get().loadFolder(folderId)

        val builder = RxBusBuilder.d(DirectEditSidebarEvent::class.java)
        builder.n(this)
        builder.k(this)
        builder.m(RxBusMode.Main)
        builder.h(Consumer<DirectEditSidebarEvent> { event ->
            val folder = event.folder
            // Events without a folder, or for another folder, are ignored. For example, with
            // folderId 5, an event carrying folder id 7 changes nothing.
            if (folder != null && folder.id == folderId) {
                this.folder = event.folder
                // Rebuilds the list from the updated folder; activity!! throws if the fragment is
                // detached when the event arrives.
                reloadItems(activity!!)
            }
        })

        RxUtil.h(FolderItemCreatedEvent::class.java, this).h(Consumer<FolderItemCreatedEvent> {
        })

        RxDataManagerProvider.instance.loadPhoneData(this, true, Consumer<ILoadedPhoneData> { phoneData = it })
    }

    override fun onInitAdapters() {
        // The add screen receives the current folder, so a null folder makes this click throw.
        getFab().setOnClickListener {
            AddItemFragment.WrapperActivity.startForFolder(activity!!, folder!!, R.id.fab)
        }
    }

    override fun onInitListeners() {
        fastAdapter!!.addEventHook(InAppDisplayedItem.IconClickEvent())
    }

    protected fun getFab(): FloatingActionButton = binding!!.fab

    /**
     * Returns an empty list; the real rows come from createItemsObservable.
     */
    override fun createItems(context: Context) = emptyList<InAppDisplayedItem>()

    override fun createItemsObservable(): Observable<List<InAppDisplayedItem>> {
        // The rows are built from the folder held at this moment, using the item touch helper,
        // which must already exist.
        return RxItemManager.observeFolderInAppViewItems(folder!!, Tools.u(context), itemTouchHelper!!, false)
    }

    override val emptyView: View get() = binding!!.tvEmpty
    override val progressBar: ProgressBar get() = binding!!.pbLoading
    override val recyclerView: RecyclerView get() = binding!!.rvSidebar
    /**
     * A span count of 1 and no grid mode give a plain vertical list.
     */
    override fun getSpanCount(context: Context) = 1
    override val isGridMode = false

    override fun s(event: BaseDialogEvent): Boolean {
        // If the inherited implementation already handled the event, it stops here.
        if (super<DialogFragmentCallback>.s(event)) {
            return true
        }
        val folderId = arguments!!.getLong("folderId")
        when (event) {
            is DialogEditSidebarItem.DialogSidebarItemChangedEvent -> {
                when (event.e()) {
                    // Reacts only to the same R.string.folder resource id that onItemClick passes
                    // to newFolderInstance.
                    R.string.folder -> {
                        if (event.folderItem != null) {
                            // event.position is the adapter position given to the dialog in
                            // onItemClick, so the new model replaces that row in place.
                            val item = itemAdapter!!.getAdapterItem(event.position)
                            item.model = event.folderItem!!
                            fastAdapter!!.notifyAdapterItemChanged(event.position)
                            // Throws if the folder has no parent id.
                            RxDBUpdateManagerImpl.updateSidebar(folder!!.parentId!!)
                        }
                        // The event counts as handled even when it carries no folder item.
                        return true
                    }
                }
            }
        }

        return false
    }

    override fun onItemClick(v: View?, adapter: IAdapter<InAppDisplayedItem>, item: InAppDisplayedItem, position: Int) {
        // Apps, widgets and shortcuts always open the edit dialog.
        if (item.item is IDBApp || item.item is IDBWidget || item.item is IDBShortcut) {
            val dialog = DialogEditSidebarItem.newFolderInstance(R.string.folder, item.item as IFolderItem, position)
            dialog.r2(activity!!)
        }
        if (item.item is IDBCustomItem) {
            // A custom item opens the dialog only if its action has a setup or is an
            // IActionWithCustomUI; otherwise a snackbar is shown instead.
            if (!(item.item as IDBCustomItem).getActionEnum().action().hasSetup() && (item.item as IDBCustomItem).getActionEnum().action() !is IAction.IActionWithCustomUI) {
                SnackbarManagerImpl.showSnackbar(binding!!, R.string.no_action_for_this_item)
            } else {
                val dialog = DialogEditSidebarItem.newFolderInstance(R.string.folder, item.item as IFolderItem, position)
                dialog.r2(activity!!)
            }
        }
    }

    override fun onItemsChanged(fromPosition: Int, toPosition: Int, dropped: Boolean) {
        // Reads the adapter's current order, which already reflects the drag.
        val items = itemAdapter!!.adapterItems
        val allitems = ArrayList<ISidebarItem>()

        // Stores the row's index as both posX and posY and collects the item for saving; the
        // Boolean it returns comes from add.
        val update: (Int) -> Boolean = {
            val item = items[it]
            item.item.posX = it
            item.item.posY = it
            allitems.add(item.item as ISidebarItem)
        }

        // After a drop, only the two end positions are rewritten. For example, a drop from 2 to 4
        // updates only the items at indexes 2 and 4.
        if (dropped) {
            update(fromPosition)
            update(toPosition)
        } else {
            // While the drag is still running, every index from fromPosition to toPosition is
            // rewritten, for example 1, 2 and 3 for a drag from 1 to 3. When fromPosition is
            // greater than toPosition, nothing is collected, and an empty list is saved.
            if (fromPosition <= toPosition) {
                for (i in fromPosition..toPosition) {
                    update(i)
                }
            }
        }

        // All changed items are saved in one call, then updateSidebar runs with the folder's parent
        // id, which must be non-null here or this throws.
        RxDBUpdateManagerImpl.saveItemsWithMode(allitems, BaseAction.PersistMode.Persist)
        RxDBUpdateManagerImpl.updateSidebar(folder!!.parentId!!)
    }

    /**
     * Nothing is done on each single move; positions are written in onItemsChanged.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
    }

}
