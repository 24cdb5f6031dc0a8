package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.sidebar

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.events.DirectEditSidebarEvent
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.add.AddItemFragment
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.folder.SetupFolderFragment
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.InAppDisplayedItem
import com.michaelflisar.everywherelauncher.ui.base.BaseListFragment
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSingleSidebarAppsBinding
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogEditSidebarItem
import com.michaelflisar.everywherelauncher.ui.rx.RxItemManager
import com.michaelflisar.everywherelauncher.ui.utils.SnackbarManagerImpl
import com.michaelflisar.rxswissarmy.RxUtil
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.diff.DiffCallback
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction

/**
 * Page 0 of the sidebar setup: the sidebar's items, reordered by drag and drop, edited on click and
 * extended with the add button. Sidepages show their items in a grid.
 */
class SetupSidebarSubFragment : BaseListFragment<InAppDisplayedItem, FragmentSingleSidebarAppsBinding>(), DialogFragmentCallback {

    companion object {
        /**
         * The id is stored as argument so it survives fragment recreation.
         */
        fun newInstance(sidebarId: Long): SetupSidebarSubFragment {
            val fragment = SetupSidebarSubFragment()
            val args = Bundle()
            args.putLong("sidebarId", sidebarId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var sidebar: IDBSidebar
    override val diffCallback: DiffCallback<InAppDisplayedItem>? = null
    override val layoutId = R.layout.fragment_single_sidebar_apps

    override fun onCreate(savedInstanceState: Bundle?) {
        // The sidebar is needed by the base class' view setup, so it is loaded first.
        val sidebarId = arguments!!.getLong("sidebarId")
        sidebar = RxDBDataManagerProvider.get().loadSidebar(sidebarId)
        super.onCreate(savedInstanceState)

        // An edit of this sidebar from elsewhere replaces the held sidebar and reloads the list.
        RxUtil.h(DirectEditSidebarEvent::class.java, this).h(Consumer<DirectEditSidebarEvent> { event ->
            val s = event.sidebar
            if (s != null && s.id == sidebarId && event.folder == null) {
                sidebar = s
                reloadItems(activity!!)
            }
        })
    }

    override val recyclerView: RecyclerView
        get() = binding!!.recyclerView
    override val progressBar: ProgressBar
        get() = binding!!.pbLoading
    override val emptyView: View
        get() = binding!!.tvEmpty

    override val isGridMode: Boolean
        get() = sidebar.type.isSidepageType()

    override fun getSpanCount(context: Context) = if (isGridMode) sidebar.columnCount else 1

    override fun onInitAdapters() {
        binding!!.fab.setOnClickListener {
            // New items go behind the current ones.
            val count = itemAdapter!!.adapterItemCount
            AddItemFragment.WrapperActivity.startForSidebar(activity!!, sidebar, R.id.fab, count, count)
        }
    }

    override fun onInitListeners() {
        fastAdapter!!.addEventHook(InAppDisplayedItem.IconClickEvent())
    }

    /**
     * The list starts empty; content arrives through createItemsObservable.
     */
    override fun createItems(context: Context) = emptyList<InAppDisplayedItem>()

    override fun createItemsObservable(): Observable<List<InAppDisplayedItem>> {
        // Needs itemTouchHelper, which the base class sets up before subscribing.
        return RxItemManager.observeSidebarInAppViewItems(sidebar, isGridMode, itemTouchHelper!!, false)
    }

    /**
     * Events the base class handles stop here. Of the rest, only a sidebar-item change tagged
     * R.string.sidebar is consumed.
     */
    override fun s(event: BaseDialogEvent): Boolean {
        if (super<DialogFragmentCallback>.s(event)) {
            return true
        }
        if (event is DialogEditSidebarItem.DialogSidebarItemChangedEvent && event.e() == R.string.sidebar) {
            if (event.sidebarItem != null) {
                // The row at the event's position is updated in place and only that row is
                // refreshed.
                val item = itemAdapter!!.getAdapterItem(event.position)
                item.model = event.sidebarItem!!
                fastAdapter!!.notifyAdapterItemChanged(event.position)
            }
            return true
        }
        return false
    }

    override fun onItemClick(view: View?, adapter: IAdapter<InAppDisplayedItem>, item: InAppDisplayedItem, position: Int) {
        val sidebarItem = item.item as ISidebarItem
        when {
            // A folder opens its own setup screen.
            sidebarItem is IDBFolder -> SetupFolderFragment.WrapperActivity.start(activity!!, sidebar.id, sidebarItem.id, position)
            // Custom items can only be edited if their action has settings or is editable.
            sidebarItem is IDBCustomItem && !sidebarItem.getActionEnum().action().hasSetup() && sidebarItem.getActionEnum().action() !is IAction.IActionWithCustomUI ->
                SnackbarManagerImpl.showSnackbar(binding!!, R.string.no_action_for_this_item)
            else -> DialogEditSidebarItem.newSidebarInstance(R.string.sidebar, sidebarItem, position).r2(activity!!)
        }
    }

    override fun onItemMoved(oldPosition: Int, newPosition: Int) {
    }

    /**
     * In grid mode a drop swaps two slots, so only those two are saved; in a list every item from
     * oldPosition to newPosition gets its new index.
     */
    override fun onItemsChanged(oldPosition: Int, newPosition: Int, gridMode: Boolean) {
        val items = itemAdapter!!.adapterItems
        val changed = ArrayList<ISidebarItem>()
        val update: (Int) -> Unit = {
            val item = items[it].item
            item.posX = it
            item.posY = it
            changed.add(item as ISidebarItem)
        }
        if (gridMode) {
            update(oldPosition)
            update(newPosition)
        } else {
            for (i in oldPosition..newPosition)
                update(i)
        }
        RxDBUpdateManagerImpl.saveItemsWithMode(changed, BaseAction.PersistMode.Persist)
    }
}
