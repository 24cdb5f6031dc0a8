/*
 * Presents a two-level picker for adding an item to a sidebar or folder. Level 0 lists action
 * groups, and level 1 lists the entries of the chosen group, loaded asynchronously and narrowed by
 * a search view. The nested WrapperActivity builds the fragment from its intent extras and owns
 * the options menu, which offers a list/grid toggle on level 0 and a close button on level 1. The
 * level, the selected group id and the last search term are kept in @State fields, and updateViews
 * rebinds the single shared FastAdapter to whichever RecyclerView matches the current level.
 * Clicks flow through onItemClicked into handleItemAction, which hands a PosCalcData to the item
 * manager; both item-created events and setup callbacks end in showItemAddedInfo.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.events.ItemCreatedEvent
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.item.classes.PosCalcData
import com.michaelflisar.everywherelauncher.item.interfaces.IItemSetupParent
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.rx.RxTransformers
import com.michaelflisar.everywherelauncher.service.interfaces.events.SettingWithPermissionsEvent
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.AddableItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.SimpleHeaderItem
import com.michaelflisar.everywherelauncher.ui.animation.ActivityAnimations
import com.michaelflisar.everywherelauncher.ui.base.BaseFragment
import com.michaelflisar.everywherelauncher.ui.base.BaseFragmentWrapperActivity
import com.michaelflisar.everywherelauncher.ui.classes.PermissionCallback
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentAddItemBinding
import com.michaelflisar.everywherelauncher.ui.interfaces.IBackPressHandlingFragment
import com.michaelflisar.everywherelauncher.ui.interfaces.ITitleProvider
import com.michaelflisar.everywherelauncher.ui.utils.ActionUIUtil
import com.michaelflisar.everywherelauncher.ui.utils.SnackbarManagerImpl
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxswissarmy.RxUtil
import com.michaelflisar.swissarmy.utils.Tools
import com.michaelflisar.swissarmy.utils.ViewUtil
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ItemFilterListener
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import com.michaelflisar.everywherelauncher.db.enums.SidebarType

/**
 * Acts as title provider, back-press handler, dialog event receiver and IItemSetupParent, so the
 * item manager can report finished setups back through applySetup.
 */
class AddItemFragment : BaseFragment<FragmentAddItemBinding>(), ITitleProvider, IBackPressHandlingFragment, DialogFragmentCallback, IItemSetupParent
{
    // The ordinal travels as the ARG_TYPE int and is decoded with Type.values(), so reordering
    // these constants changes what existing callers pass.
    enum class Type
    {
        Sidebar,
        Folder
    }

    companion object {
        /**
         * The argument keys must match the ones read in onCreateFragment, and type must be a Type
         * ordinal.
         */
        fun newInstance(rowId: Long, type: Int, pos: Int, posLs: Int): AddItemFragment {
            val fragment = AddItemFragment()
            val args = Bundle()
            args.putInt("ARG_TYPE", type)
            args.putLong("ARG_ROW_ID", rowId)
            args.putInt("ARG_POS", pos)
            args.putInt("ARG_POS_LS", posLs)
            fragment.arguments = args
            return fragment
        }
    }

    // One ItemAdapter/FastAdapter pair serves both levels; updateViews attaches it to only one
    // RecyclerView at a time.
    private lateinit var itemAdapter: ItemAdapter<IItem<*>>
    private lateinit var fastAdapter: FastAdapter<IItem<*>>
    // Cache of the level 0 list; null means addableItems rebuilds it on next access.
    private var items: List<IItem<*>>? = null
    // 0 shows the action groups and 1 shows the entries of group subItemId; onItemClicked and
    // canHandleBackPress move between exactly these two values.
    @State var level = 0
    // Size of the last non-empty level 1 list, used as the total in the count text, e.g. "3 / 12".
    private var level1ItemCount = 0
    // Subscription of the running level 1 load; disposed before a new load, on going back and in
    // onDestroy.
    private var loadDisposable: Disposable? = null
    private lateinit var type: Type
    // The -1 defaults hold until onCreateFragment reads the arguments.
    private var rowId = -1L
    private var position = -1
    private var positionLs = -1


    // Parent Vars
    var sidebar: IDBSidebar? = null // loaded for both types, for Type.Folder it's the parent sidebar of the folder
        private set
    private var folder: IDBFolder? = null // can be null, this info is only available if initialized as Type.Folder

    // Navigation / Persist
    @State var subItemId: Int = -1 // id of the selected action group
    // The search term is cleared only when a different group is opened, so reopening the same
    // group keeps the previous term.
    @State var lastLevel1SearchTerm = ""
    @State var lastLevel1GroupId = -1

    override val layoutId = R.layout.fragment_add_item
    // Resolved once on first access through the application context.
    private val titleText by lazy {
        AppProvider.app.getContext().getString(R.string.add_element)
    }
    override fun getTitle(): String = titleText
    // On level 1 the subtitle is the name of the group with id subItemId.
    override fun getSubtitle(): String? {
            return if (level == 0)
                null
            else
                ActionManagerProvider.actionManager.getGroupHelper().getById(subItemId).name
        }

    // Maps the local Type onto the ParentType that the action and item helpers expect.
    private val parentType: ParentType
        get() = when (type) {
            Type.Sidebar -> ParentType.Sidebar
            Type.Folder -> ParentType.Folder
        }

    // Null while the fragment is not attached, which is why callers use safe calls.
    private val wrapperActivity: WrapperActivity?
        get() = activity as WrapperActivity?

    // -----------------
    // Private Helper
    // -----------------

    private fun showLoading()
    {
        // show loading
        ViewUtil.e(View.GONE, false, binding!!.llEmpty)
        ViewUtil.e(View.VISIBLE, true, binding!!.pbLoading)
        // Clears the count text so a stale "x / y" is not shown while entries load.
        clearItemCountText()
    }

    // Each ItemCreatedEvent is routed to showItemAddedInfo together with the sidebar loaded in
    // onCreateFragment.
    private fun registerEvents(savedInstanceState: Bundle?)
    {
        RxUtil.h(ItemCreatedEvent::class.java, this)
            .h(object : Consumer<ItemCreatedEvent> {
                @Throws(Exception::class)
                override fun accept(event: ItemCreatedEvent) {
                    // post message to the user
                    if (L.b.b() && Timber.treeCount() > 0) {
                        Timber.d("${this@AddItemFragment} - ItemCreatedEvent: ${event.item}")
                    }
                    showItemAddedInfo(event.item, sidebar)
                }
            })
    }

    // Dropping the cache makes addableItems rebuild with the current list/grid preference, and the
    // level 0 layout manager is recreated because createLayoutManager chooses linear or grid from
    // that same preference.
    private fun reloadLevel0()
    {
        items = null
        // could also reload items here for level 0, but it does not make any difference
        // rather just recreate the layout manager
        updateViews()
        binding!!.rvItemsLvl0.layoutManager = createLayoutManager(0)
    }

    // Binding the shared adapter to one RecyclerView and setting null on the other keeps a single
    // adapter from being attached to two views at once.
    private fun updateViews()
    {
        // show the views of the current level
        binding!!.coordinatorLvl0.setVisibility(if (level == 0) View.VISIBLE else View.GONE)
        binding!!.coordinatorLvl1.setVisibility(if (level == 1) View.VISIBLE else View.GONE)

        binding!!.rvItemsLvl0.adapter = if (level == 0) fastAdapter else null
        binding!!.rvItemsLvl1.adapter = if (level == 1) fastAdapter else null

        // reload adapter content or clear adapter and load content
        if (level == 0)
        {
            binding!!.pbLoading.visibility = View.GONE
            binding!!.llEmpty.visibility = View.GONE
            // Level 0 is served from the cached list, so no loading indicator is needed.
            itemAdapter.set(addableItems)
        }
        else
        {
            showLoading()
            // The old level 1 entries are removed and the list scrolled to the top before the
            // asynchronous load refills it.
            itemAdapter.clear()
            binding!!.rvItemsLvl1.scrollToPosition(0)
            val data = ActionManagerProvider.actionManager.getGroupHelper().getById(subItemId)
            loadLevel1(data)
        }

        // Subtitle and menu item visibility both depend on the level, so they are refreshed after
        // every switch.
        wrapperActivity?.updateActionBar()
        wrapperActivity?.updateMenuItems(level)
    }

    // -----------------
    // Private Helper
    // -----------------

    private val addableItems: List<IItem<*>>
        get() {
            // Built lazily: ForFolder is chosen when a folder was loaded, and the entry style is
            // ListPadding or Grid depending on the listAddItemDialog preference.
            if (items == null) {
                items = ActionUIUtil.getActionGroupItems(
                    true,
                    if (folder != null) ActionUIUtil.Target.ForFolder else ActionUIUtil.Target.Default,
                    parentType,
                    true,
                    if (PrefManager.prefs.listAddItemDialog()) AddableItem.Type.ListPadding else AddableItem.Type.Grid
                )
            }
            return items!!
        }

    private fun setupFilter()
    {
        // Filtering applies to level 1 only; level 0 is never filtered.
        if (level == 1)
        {
            // Empty constraints and headers always pass, anything other than an AddableItem is
            // hidden, and the rest match by case-insensitive substring in label or description,
            // e.g. "cam" keeps an entry labelled "Camera".
            itemAdapter.itemFilter.filterPredicate = filter@{ item: IItem<*>, constraint: CharSequence? ->
                if (constraint.isNullOrEmpty() || item is SimpleHeaderItem) return@filter true
                else if (item !is AddableItem) return@filter false
                item.addableItem.label.toLowerCase().contains(constraint.toString().toLowerCase())
                        || item.addableItem.description?.toLowerCase()?.contains(constraint.toString().toLowerCase()) ?: false
            }
            // Keeps the count text in step with the filter, e.g. 3 matches of 12 entries gives "3
            // / 12", and a reset gives "12 / 12".
            itemAdapter.itemFilter.itemFilterListener = object : ItemFilterListener<IItem<*>> {
                override fun onReset() {
                    updateItemCountText(level1ItemCount, level1ItemCount)
                }

                override fun itemsFiltered(constraint: CharSequence?, results: List<IItem<*>>?) {
                    updateItemCountText(results?.size ?: 0, level1ItemCount)
                }
            }

            // let's filter again
            itemAdapter.filter(lastLevel1SearchTerm)
            // With an empty term the full count is written directly, e.g. "12 / 12".
            if (lastLevel1SearchTerm.isEmpty())
                updateItemCountText(level1ItemCount, level1ItemCount)
        }
    }

    // An empty result only shows the empty view; the adapter keeps whatever it held, which on
    // level 1 is the list cleared by updateViews.
    private fun onItemsLoaded(items: List<IItem<*>>)
    {
        // reload content and add updated items
        if (items.isEmpty()) {
            ViewUtil.e(View.VISIBLE, true, binding!!.llEmpty)
        } else {
            ViewUtil.e(View.GONE, true, binding!!.llEmpty)

            // On level 1 the total is recorded and the current search term reapplied, so a
            // restored query filters the fresh entries at once.
            itemAdapter.setNewList(items)
            if (level == 1) {
                level1ItemCount = items.size
                setupFilter()
            }
        }
        // hide loading
        ViewUtil.e(View.GONE, true, binding!!.pbLoading)
    }

    // Disposing the previous subscription first means a result for an earlier group is not
    // delivered into the current list.
    fun loadLevel1(group: IActionGroupEnum)
    {
        // clear disposable
        loadDisposable?.dispose()
        loadDisposable = null

        // Opening a different group clears the search term both in state and in the visible search
        // view.
        if (lastLevel1GroupId != group.id)
        {
            lastLevel1SearchTerm = ""
            lastLevel1GroupId = group.id
            binding?.searchView?.setQuery(lastLevel1SearchTerm, false)
        }

        // Empty leaves the views as they are, MissingPermission asks for contacts access, and Data
        // subscribes to the single that delivers the entries.
        val result = ActionUIUtil.getActionItems(group, true, false, parentType, false)
        when (result)
        {
            is ActionUIUtil.Result.Empty ->
            {

            }
            is ActionUIUtil.Result.MissingPermission ->
            {
                // When at level 1 this returns to level 0 before the permission request is shown.
                canHandleBackPress()
                Permission.ReadContacts.requestWithCallback(activity!!, PermissionCallback { isGranted ->
                    if (L.b.b() && Timber.treeCount() > 0) {
                        Timber.d("PERMISSION GRANTED!")
                    }
                    // The grant result is broadcast through the event manager so other listeners
                    // can react to the new permission state.
                    val event = SettingWithPermissionsEvent(-1, 90, isGranted)
                    EventManagerProvider.eventManager.post(event)
                })
            }
            is ActionUIUtil.Result.Data ->
            {
                // RxTransformers sets the threads of the single; the result lands in
                // onItemsLoaded.
                loadDisposable = result.single
                    .compose(RxTransformers.onObserveThreadsSingle())
                    .subscribe(Consumer<List<IItem<*>>> { items -> onItemsLoaded(items) })
            }
        }
    }

    // item is null when a group without entries was chosen directly on level 0.
    private fun handleItemAction(iage: IActionGroupEnum, item: IItem<*>?)
    {
        val addableItem: IAddableItem? = when (item) {
            is AddableItem -> item.addableItem
            else -> null
        }
        // action group can't be used in the current state
        if (!iage.resolveState(binding!!).isAllowed)
            return

        val state = addableItem?.resolveState(binding!!)
        // A disallowed entry is never added; only a MissingPermission state also starts a
        // permission request.
        if (state != null && !state.isAllowed) {
            if (state == IAddableItem.State.MissingPermission) {
                addableItem?.requestPermission()
            }
            return
        }

        // Sidebar, folder and the two positions tell the item manager where the new item goes;
        // this fragment is passed as the setup parent.
        val posCalcData = PosCalcData(sidebar, folder, position, positionLs)
        ItemManagerProvider.getInstance().addItem(this, iage, addableItem, posCalcData, parentType)
    }

    // -----------------
    // Adapter
    // -----------------

    fun onItemClicked(item: IItem<*>)
    {
        // On level 0 a group with entries opens level 1 and a group without entries is added as it
        // is; on level 1 the clicked entry is added under group subItemId.
        if (level == 0) {
            if (item is AddableItem) {
                val action = item.addableItem as IActionGroupEnum
                if (action.getData(parentType, true, false).hasItems()) {
                    subItemId = action.id
                    level++
                    updateViews()
                } else {
                    handleItemAction(action, null)
                }
            }
        } else {
            val action = ActionManagerProvider.actionManager.getGroupHelper().getById(subItemId)
            handleItemAction(action, item)
        }
    }

    // -----------------
    // Overriden Fragment Methods
    // -----------------

    override fun onCreateFragment(savedInstanceState: Bundle?)
    {
        // Type is decoded from its ordinal, and for Type.Folder the folder must have a non-null
        // parentId to find its sidebar.
        rowId = arguments!!.getLong("ARG_ROW_ID")
        type = Type.values()[arguments!!.getInt("ARG_TYPE")]

        position = arguments!!.getInt("ARG_POS")
        positionLs = arguments!!.getInt("ARG_POS_LS")

        when (type) {
            Type.Sidebar -> {
                // Parent data is loaded here, before any view is bound, because parentType,
                // addableItems and PosCalcData all depend on it.
                sidebar = RxDBDataManagerProvider.get().loadSidebar(rowId)
            }
            Type.Folder -> {
                folder = RxDBDataManagerProvider.get().loadFolder(rowId)
                // For a folder, sidebar holds the folder's parent sidebar, which showItemAddedInfo
                // needs.
                sidebar = RxDBDataManagerProvider.get().loadSidebar(folder!!.parentId!!)
            }
        }

        itemAdapter = ItemAdapter<IItem<*>>()

        fastAdapter = FastAdapter.with(itemAdapter)
        // Returning true marks every click as consumed.
        fastAdapter.onClickListener = { _: View?, _: IAdapter<IItem<*>>, item: IItem<*>, _: Int ->
            onItemClicked(item)
            true
        }

        registerEvents(savedInstanceState)
    }

    // Each level gets its own layout manager, and the search view is restored from the saved term
    // before updateViews binds the adapter for the restored level.
    override fun onViewBound(
        binding: FragmentAddItemBinding,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // setup recylcerview
        binding.rvItemsLvl0.layoutManager = createLayoutManager(0)
        binding.rvItemsLvl1.layoutManager = createLayoutManager(1)

        // setup search view
        binding.searchView.setQuery(lastLevel1SearchTerm, false)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Typing and submitting both store the term and reapply the filter, so the state
            // always holds the visible query.
            override fun onQueryTextChange(newText: String?): Boolean {
                lastLevel1SearchTerm = newText ?: ""
                setupFilter()
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                lastLevel1SearchTerm = query ?: ""
                setupFilter()
                return true
            }
        })

        updateViews()
    }

    // Disposing here stops a pending level 1 load from touching the binding after the fragment is
    // gone.
    override fun onDestroy()
    {
        loadDisposable?.dispose()
        loadDisposable = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // -----------------
    // Public Helper Methods
    // -----------------

    fun showItemAddedInfo(item: IFolderOrSidebarItem, sidebar: IDBSidebar?)
    {
        // Needs a loaded sidebar. Action sidebars, which hold a single item, close the whole activity after an add,
        // while the others stay open and show a snackbar.
        if (sidebar!!.type == SidebarType.SidebarAction)
        {
            // close items on action sidebars
            activity?.finish()
        }
        else
        {
            // show info to user
            SnackbarManagerImpl.showSnackbar(binding!!, getString(R.string.info_item_added, item.getName()))
        }
    }

    // Builds "count / total", e.g. 3 of 12 gives "3 / 12"; an ArrayIndexOutOfBoundsException while
    // setting the text is logged and the text cleared instead.
    fun updateItemCountText(count: Int, total: Int) {
        val txt = "$count / $total"
        try {
            binding?.filterText?.text = txt
        } catch (e: ArrayIndexOutOfBoundsException) {
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.d(e)
            }
            clearItemCountText()
        }
    }

    fun clearItemCountText() {
        binding?.filterText?.text = ""
    }

    // Level 1 is always a vertical list; level 0 is a list when the listAddItemDialog preference
    // is set and a grid otherwise, with 6 columns when Tools.u returns true and 4 when it returns
    // false.
    fun createLayoutManager(level: Int): RecyclerView.LayoutManager
    {
        val columns = if (Tools.u(activity!!)) 6 else 4
        val addElementsAsList = level == 1 || PrefManager.prefs.listAddItemDialog()
        return if (addElementsAsList)
            LinearLayoutManager(binding!!.root.context, LinearLayoutManager.VERTICAL, false)
        else
        {
            val lm = GridLayoutManager(binding!!.root.context, columns, LinearLayoutManager.VERTICAL, false)
            lm.spanCount = columns
            // Headers span the full row while each entry takes one span, e.g. with 4 columns a
            // header uses 4 spans; the lookup reads from fastAdapter, the adapter bound to the
            // visible level.
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = fastAdapter.getItem(position)
                    return if (item is SimpleHeaderItem) columns else 1
                }
            }
            lm
        }
    }

    // -----------------
    // Interface Implementations
    // -----------------

    override fun canHandleBackPress(): Boolean
    {
        // return to level 0
        if (level == 1)
        {
            // The pending load is disposed before stepping back so a late level 1 result does not
            // replace the level 0 list.
            loadDisposable?.dispose()
            loadDisposable = null
            level--
            updateViews()
            return true
        }

        // return to normal back navigation -> do not handle back press
        return false
    }

    // Always reports the press as handled, so the system back action never closes the fragment
    // from here.
    override fun onBackPressed(): Boolean
    {
        // do nothing on back press => navigation works via up button
        return true
    }

    // Gives the item manager first chance at each dialog event with the same position data used
    // for adding, and returns whether it handled it.
    override fun s(dialog: BaseDialogEvent): Boolean
    {
        val posCalcData = PosCalcData(sidebar, folder, position, positionLs)
        if (ItemManagerProvider.getInstance().handleDialogEvent(this, dialog, posCalcData))
            return true

        return false
    }

    // Reached when the item manager finishes setting up an item, ending in the same feedback as an
    // ItemCreatedEvent.
    override fun applySetup(item: IFolderOrSidebarItem, sidebar: IDBSidebar)
    {
        showItemAddedInfo(item, sidebar)
    }

    // -----------------
    // Wrapper Activity
    // -----------------

    class WrapperActivity : BaseFragmentWrapperActivity<AddItemFragment>(), DialogFragmentCallback
    {
        companion object {
            /**
             * Uses the same extra keys that createFragment reads and passes on to newInstance.
             */
            fun startForSidebar(activity: Activity, data: IDBSidebar, position: Int, pos: Int, posLs: Int)
            {
                val i = Intent(activity, WrapperActivity::class.java)
                i.putExtra("ARG_TYPE", Type.Sidebar.ordinal)
                i.putExtra("ARG_ROW_ID", data.id)
                i.putExtra("ARG_POS", pos)
                i.putExtra("ARG_POS_LS", posLs)
                ActivityAnimations.startWithTransition(activity, i)
            }

            /**
             * Only type and row id are set, so createFragment reads -1 for both positions.
             */
            fun startForFolder(activity: Activity, data: IDBFolder, position: Int)
            {
                val i = Intent(activity, WrapperActivity::class.java)
                i.putExtra("ARG_TYPE", Type.Folder.ordinal)
                i.putExtra("ARG_ROW_ID", data.id)
                ActivityAnimations.startWithTransition(activity, i)
            }
        }

        // Filled in onCreateOptionsMenu; until then updateMenuItems changes nothing through its
        // safe calls.
        private var closeMenuItem: MenuItem? = null
        private var toggleStyleMenuItem: MenuItem? = null

        // Results are forwarded to the item manager only while setup is not active.
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (!SetupProvider.instance.isActive()) {
                ItemManagerProvider.getInstance().handleActivityResult(this, requestCode, resultCode, data)
            }
        }

        // Missing extras fall back to -1 before being packed into the fragment arguments.
        override fun createFragment(): AddItemFragment {
            val rowId = intent.getLongExtra("ARG_ROW_ID", -1L)
            val type = intent.getIntExtra("ARG_TYPE", -1)
            val position = intent.getIntExtra("ARG_POS", -1)
            val positionLs = intent.getIntExtra("ARG_POS_LS", -1)
            return newInstance(rowId, type, position, positionLs)
        }

        override fun onCreateOptionsMenu(menu: Menu?): Boolean
        {
            if (menu != null)
            {
                IconicsMenuInflaterUtil.inflate(menuInflater, this, R.menu.menu_add_item, menu)
                closeMenuItem = menu.findItem(R.id.menu_close)
                toggleStyleMenuItem = menu.findItem(R.id.menu_toggle_add_item_style)
            }

            // Syncs visibility with the fragment's level, which may be 1 after a state restore.
            updateMenuItems(fragment.level)

            return super.onCreateOptionsMenu(menu)
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean
        {
            when (item.itemId) {
                R.id.menu_toggle_add_item_style -> {
                    // Flips the list/grid preference and rebuilds level 0 so the new style shows
                    // at once.
                    PrefManager.prefs.listAddItemDialog(!PrefManager.prefs.listAddItemDialog())
                    fragment.reloadLevel0()
                    return true
                }
                R.id.menu_close -> {
                    finish()
                    return true
                }
                else -> return super.onOptionsItemSelected(item)
            }
        }

        // Close is shown only on level 1 and the style toggle only on level 0.
        fun updateMenuItems(level: Int) {
            closeMenuItem?.isVisible = level == 1
            toggleStyleMenuItem?.isVisible = level == 0
        }
    }
}
