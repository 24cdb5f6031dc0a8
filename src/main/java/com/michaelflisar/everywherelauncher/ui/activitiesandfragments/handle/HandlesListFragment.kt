/*
 * Shows the app's handles as a list of expandable headers, each with sidebar rows beneath it, and
 * lets the user switch handles on or off, open handle and sidebar menus, add sidebars and start
 * the drag-and-drop handle setup. onCreate builds the SetupAdapter with its click and switch
 * hooks, then subscribes to the data streams and bus events that feed and update it. onViewBound
 * later attaches that same adapter to the RecyclerView, so the adapter must exist before the view
 * is bound. Two saved fields are shared across the class: expandedPosition, the adapter position
 * of the expanded header, and selected, which is passed to every
 * PersistantHighlightUtil.postHighlight call.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evernote.android.state.State
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.db.AddSidebarEvent
import com.michaelflisar.everywherelauncher.db.HandleSetupEvent
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.rx.RxTransformers
import com.michaelflisar.everywherelauncher.service.interfaces.events.ServiceEnabledInSetup
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarEnabledEvent
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.helpers.HandleMenuHelper
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.helpers.SidebarMenuHelper
import com.michaelflisar.everywherelauncher.ui.adapteritems.decorators.SetupHeaderDecorator
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleSetupHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleSubItem
import com.michaelflisar.everywherelauncher.ui.adapters.SetupAdapter
import com.michaelflisar.everywherelauncher.ui.base.BaseFragment
import com.michaelflisar.everywherelauncher.ui.databinding.FragmentSetupBinding
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogAddSidebar
import com.michaelflisar.everywherelauncher.ui.rx.RxItemManager
import com.michaelflisar.everywherelauncher.ui.tooltip.TooltipUtil
import com.michaelflisar.everywherelauncher.ui.utils.PersistantHighlightUtil
import com.michaelflisar.everywherelauncher.ui.utils.SnackbarManagerImpl
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import com.michaelflisar.rxswissarmy.RxUtil
import com.michaelflisar.swissarmy.utils.Tools
import com.michaelflisar.swissarmy.utils.ViewUtil
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.CustomEventHook
import com.mikepenz.itemanimators.SlideDownAlphaAnimator
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Acts as the SetupAdapter's parent. clearSelection, getSelectedPositions and setSelectedPosition
 * are all backed by the single expandedPosition field, so at most one header counts as selected.
 */
class HandlesListFragment : BaseFragment<FragmentSetupBinding>(), SetupAdapter.ISetupAdapterParent {


    // ------------------------
    // States
    // ------------------------

    override val layoutId = R.layout.fragment_setup
    /**
     * Assigned in onCreate. onViewBound, onResume, onPageShown and the bus handlers all read it
     * afterwards, so none of them may run before onCreate.
     */
    lateinit var setupAdapter: SetupAdapter<HandleHeaderItem, HandleSubItem<*>>

    @State
    var firstSetData = false

    /**
     * Set only by updateSelection. It is passed to every postHighlight call, so highlights follow
     * whether this page's button is selected.
     */
    @State
    var selected = false

    /**
     * Adapter position of the expanded header, or -1 for none. Row 0 is a setup header, so handle
     * index n sits at position n + 1, and callers subtract 1 to get back a handle index.
     */
    @State
    var expandedPosition = -1

    // ------------------------
    // Lifecycle
    // ------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        skipTutorialCheck()

        // Anonymous subclass that routes header selection and sub-item clicks to the menu helpers.
        // Clicks on icons inside rows are handled by the event hooks added below.
        setupAdapter = object :
            SetupAdapter<HandleHeaderItem, HandleSubItem<*>>(this@HandlesListFragment, true) {

            override fun onHeaderSelected(item: HandleHeaderItem?, position: Int, select: Boolean) {
                // Selecting posts this header's handle and scrolls the header to the top of the
                // list with offset 0. item must be non-null whenever select is true, because of
                // the !!.
                if (select) {
                    PersistantHighlightUtil.postHighlight(
                        item!!.handle,
                        this@HandlesListFragment.selected,
                        this@HandlesListFragment.isResumed
                    )
                    (binding?.rvItems?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(position, 0)
                } else {
                    // Deselecting posts null, so no handle stays highlighted.
                    PersistantHighlightUtil.postHighlight(null, this@HandlesListFragment.selected, this@HandlesListFragment.isResumed)
                }
            }

            override fun onSubItemClicked(item: HandleSubItem<*>, position: Int, v: View?): Boolean {
                // Only plain sidebar rows open the editor on a row click. SidebarSetup rows and
                // any other types do nothing here, because their buttons are handled by the click
                // hook.
                when (item.itemType) {
                    HandleSubItem.Type.SidebarSetup -> {
                    }
                    HandleSubItem.Type.Sidebar -> {
                        SidebarMenuHelper.editSidebar(
                            activity!!,
                            binding!!,
                            v!!,
                            item.model as IDBSidebar,
                            position
                        )
                    }
                    else -> {
                    }
                }
                // Returns true for every sub-item type, including the ones ignored above.
                return true
            }

            override fun onUnhandledClick(
                v: View?,
                adapter: IAdapter<IItem<*>>?,
                item: IItem<*>?,
                position: Int
            ) {
            }
        }
        // Binds the menu icon of each handle header through onBind, and several views of the other
        // row kinds through onBindMany. onClick then picks the action first by item type and then
        // by view id.
        setupAdapter.addEventHook(object : ClickEventHook<IItem<*>>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return if (viewHolder is HandleHeaderItem.ViewHolder) viewHolder.binding.ivMenu else null
            }

            override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View>? {
                return if (viewHolder is HandleSetupHeaderItem.ViewHolder) {
                    arrayOf(
                        viewHolder.binding.ivInfo,
                        viewHolder.binding.btSetupHandles
                    ).asList()
                } else if (viewHolder is HandleSubItem.SidebarSetupHeaderViewHolder) {
                    arrayOf(
                        viewHolder.binding.ivInfo,
                        viewHolder.binding.btAddElement
                    ).asList()
                } else if (viewHolder is HandleSubItem.SidebarViewHolder) {
                    arrayOf(
                        viewHolder.binding.ivMenu,
                        viewHolder.binding.ivIcon
                    ).asList()
                } else null
            }

            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<IItem<*>>,
                item: IItem<*>
            ) {
                // The handle's adapter position is passed along so the popup's actions can refer
                // back to this row.
                if (item is HandleHeaderItem) {
                    HandleMenuHelper.showMenuPopup(
                        activity!!,
                        this@HandlesListFragment,
                        binding!!,
                        v,
                        item.handle,
                        position
                    )
                } else if (item is HandleSubItem<*>) {
                    // Sidebar rows and sidebar setup header rows are both HandleSubItem, so the
                    // view holder class is what tells them apart. If no holder is found for the
                    // position, neither branch runs and the click is ignored.
                    val vh =
                        binding!!.rvItems.findViewHolderForAdapterPosition(position)
                    if (vh is HandleSubItem.SidebarViewHolder) {
                        if (v.id == R.id.ivMenu) {
                            SidebarMenuHelper.showMenuPopup(
                                activity!!,
                                binding!!,
                                v,
                                item.model as IDBSidebar,
                                position
                            )
                        } else if (v.id == R.id.ivIcon) {
                            SidebarMenuHelper.showEditTriggerDialog(
                                activity!!,
                                binding!!,
                                v,
                                item.model as IDBSidebar,
                                position
                            )
                        }
                    } else if (vh is HandleSubItem.SidebarSetupHeaderViewHolder) {
                        if (v.id == R.id.ivInfo) {
                            // The tooltip is anchored to btAddElement even though ivInfo was
                            // tapped. The handle number in the text is 1-based, so handle index 2
                            // reads as 3.
                            TooltipUtil.show(
                                activity, this@HandlesListFragment,
                                vh.binding.btAddElement,
                                getString(R.string.info_add_sidebar, (item.parent as HandleHeaderItem).handle.getIndex() + 1)
                            )
                        } else if (v.id == R.id.btAddElement) {
                            // The dialog receives the 0-based handle index of the parent header.
                            DialogAddSidebar.newInstance(
                                (item.parent as HandleHeaderItem).handle.getIndex()
                            ).r2(activity!!)
                        }
                    }
                } else if (item is HandleSetupHeaderItem) {
                    if (v.id == R.id.ivInfo) {
                        // The tooltip is anchored to the setup button of the same row.
                        val vh =
                            binding!!.rvItems.findViewHolderForAdapterPosition(position) as HandleSetupHeaderItem.ViewHolder
                        TooltipUtil.show(
                            activity, this@HandlesListFragment,
                            vh.binding.btSetupHandles,
                            getString(R.string.info_setup_handles)
                        )
                    } else if (v.id == R.id.btSetupHandles) {
                        // Subtracting 1 turns the expanded adapter position back into a handle
                        // index: position 3 gives handle 2. With nothing expanded, -1 becomes -2.
                        HandleSetupDragDropActivity.launch(
                            activity!!,
                            expandedPosition - 1
                        )
                    }
                }
            }
        })
        // Attaches a checked-change listener to each handle header's enable switch.
        setupAdapter.addEventHook(object :
            CustomEventHook<IItem<*>>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return if (viewHolder is HandleHeaderItem.ViewHolder) viewHolder.binding.swEnabled else null
            }

            // The item is looked up from the view holder when the switch changes, not when the
            // listener is attached. A recycled holder therefore acts on the header it currently
            // shows.
            override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
                (view as Switch).setOnCheckedChangeListener { compoundButton, isChecked ->

                    val item =
                        getItem(viewHolder) as HandleHeaderItem

                    // When the switch already matches the stored flag, nothing is written. The
                    // same check means the revert to unchecked below does not start a second
                    // write, since wasEnabled is then false.
                    val wasEnabled = item.handle.isEnabled
                    if (isChecked != wasEnabled) {
                        if (!isChecked) {
                            // disabling a handle is allowed immediately
                            enableHandle(item, isChecked, false)
                        } else {

                            // check if the pro version is needed to enable this handle
                            val handles =
                                RxDBDataManagerImpl.handlesManager.getList()
                            // handleMigration gets the full handle list and the target handle. A
                            // true result enables the handle at once without touching the others.
                            // Otherwise the switch is reverted, and a later DialogInfoEvent
                            // carrying the same string id can still enable the handle.
                            if (VersionManagerProvider.get().handleMigration(
                                    R.string.info_what_offers_pro_version,
                                    activity!!,
                                    handles,
                                    item.handle,
                                    true
                                )
                            ) {
                                enableHandle(item, isChecked, false)
                            } else {
                                // need to undo option change
                                compoundButton.setChecked(false)
                            }
                        }
                    }
                }
            }
        })
        // Both subscriptions use setupAdapter, so they have to follow its assignment above.
        observeData(false)
        subscribeToRxBus(false)
    }

    override fun onPause() {
        super.onPause()
        // Posts null through the two-argument overload, so the handle highlight is dropped while
        // the page is paused.
        PersistantHighlightUtil.postHighlight(null, selected)
    }

    override fun onResume() {
        super.onResume()
        // Re-posts the selected header's handle. It is null when no header is selected.
        PersistantHighlightUtil.postHighlight(
            (setupAdapter.selectedHeader as HandleHeaderItem?)?.handle,
            selected
        )
    }

    /**
     * Called when the page has scrolled fully into view: highlights the selected header's handle.
     */
    fun onPageShown() {
        PersistantHighlightUtil.postHighlight((setupAdapter.selectedHeader as HandleHeaderItem?)?.handle, selected)
    }

    // ------------------------
    // Implementation
    // ------------------------

    override fun clearSelection() {
        // Resets only the stored position. The adapter's own selected header is not changed here.
        expandedPosition = -1
    }

    override fun getSelectedPositions(): ArrayList<Int> {
        // Returns an empty list when nothing is expanded, otherwise a list holding exactly one
        // position.
        return if (expandedPosition == -1) arrayListOf<Int>() else arrayListOf(expandedPosition)
    }

    fun observeData(forceUpdate: Boolean) {
        // Shows each state message from the handles manager as a snackbar. Debug logging also
        // requires L.b() and at least one planted Timber tree.
        RxDisposableManager.addDisposable(this, RxDBDataManagerImpl.handlesManager.observeState().subscribe(Consumer {
            it.message?.let { message ->
                SnackbarManagerImpl.showSnackbar(binding!!, message)
                if (L.b() && Timber.treeCount() > 0) {
                    Timber.d("HandleListFragment - Message: $message")
                }
            }
        }))
        // Every emission of combined handle and sidebar items replaces the adapter data.
        // forceUpdate is passed straight through, and RxTransformers.onObserveThreads sets the
        // threads the stream runs on.
        RxDisposableManager.a(
            this,
            RxItemManager.observeHandleAndSidebarInAppViewItems(
                forceUpdate,
                true
            )
                .compose(RxTransformers.onObserveThreads())
                .subscribe(Consumer { data ->
                    setupAdapter.setData(
                        binding?.rvItems,
                        data,
                        firstSetData
                    )
                    // After the first emission, every later setData call receives false.
                    firstSetData = false
                    // Progress Bar wird nur bei erstem mal angezeigt
                    binding?.progressBar?.visibility = View.GONE
                })
        )
    }

    /**
     * Prepares the RecyclerView and the banner shown when the service is off. The adapter it
     * attaches was already built in onCreate.
     */
    override fun onViewBound(
        binding: FragmentSetupBinding,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // Applies page_padding at top and bottom. With clipping to padding turned off, rows are
        // still drawn inside the padded area while scrolling.
        binding.rvItems.setPadding(
            0,
            resources.getDimension(R.dimen.page_padding).toInt(),
            0,
            resources.getDimension(R.dimen.page_padding).toInt()
        )
        binding.rvItems.setClipToPadding(false)
        binding.rvItems.setHorizontalFadingEdgeEnabled(false)
        binding.rvItems.setVerticalFadingEdgeEnabled(false)
        binding.rvItems.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val dp = Tools.a(1f, activity)
        binding.rvItems.addItemDecoration(
            SetupHeaderDecorator(
                8 * dp,
                16 * dp,
                8 * dp
            )
        )
        binding.rvItems.itemAnimator = SlideDownAlphaAnimator()
        // Attaches the adapter built in onCreate, so data that has already arrived shows up right
        // away.
        binding.rvItems.adapter = setupAdapter

        // The request passes this fragment to SidebarManagerProvider.
        binding.vNotEnabled.btEnable.setOnClickListener { SidebarManagerProvider.instance.enableSidebar(this@HandlesListFragment)}

        // Sets the initial banner state with no delay. Later bus events update it again.
        updateNotEnabledView(false)
    }

    /**
     * Stores the button state. When deselected, it posts null no matter which header is selected.
     */
    fun updateSelection(buttonSelected: Boolean) {

        selected = buttonSelected
        PersistantHighlightUtil.postHighlight(
            if (selected) (setupAdapter.selectedHeader as HandleHeaderItem?)?.handle else null,
            buttonSelected,
            isResumed
        )
    }

    /**
     * The menu helpers subscribe first. The handlers below then keep the banner, the selection and
     * the sidebars in step with bus events.
     */
    fun subscribeToRxBus(forceUpdate: Boolean) {
        HandleMenuHelper.subscribeToRxBus(this, setupAdapter)
        SidebarMenuHelper.subscribeToRxBus(this, setupAdapter)

        // A SidebarEnabledEvent updates the banner with a delay, while a ServiceEnabledInSetup
        // event updates it at once.
        RxUtil.h(
            SidebarEnabledEvent::class.java,
            this
        ).h { updateNotEnabledView(true) }
        RxUtil.h(
            ServiceEnabledInSetup::class.java,
            this
        ).h { updateNotEnabledView(false) }
        // Handles the end of handle setup: it re-selects a header and refreshes the sidebars whose
        // triggers changed.
        RxUtil.h(
            HandleSetupEvent::class.java,
            this
        ).h { event ->
            clearSelection()
            // blockingFirst waits on the current thread until the handle list emits once.
            val handles = RxDBDataManagerProvider
                .get()
                .observeHandles(true)
                .blockingFirst() as List<IDBHandle>
            var handleIndex = event.handleIndex
            // An index beyond the current handle count falls back to the first handle, which gives
            // position 1.
            if (handleIndex >= handles.size)
                handleIndex = 0
            // The adapter has one extra row before the first handle header, so handle index n sits at
            // position n + 1. The setup launch below passes expandedPosition - 1 to undo this. An
            // index of -1 stays -1 and means nothing is selected.
            val position = if (handleIndex == -1) handleIndex else handleIndex + 1
            // Only stores the position. For example, handleIndex 2 becomes position 3, and -1
            // stays -1.
            setSelectedPosition(position)
            // Chooses the singular or plural word by count, so 1 reads "handle" and 2 reads
            // "handles". Each changed sidebar id is then passed to updateSidebar on its own.
            val changedSidebarsSize = event.changedSidebars.size
            if (changedSidebarsSize > 0) {
                SnackbarManagerImpl.showInfo(
                    binding!!,
                    getString(
                        R.string.info_sidebar_triggers_updated,
                        changedSidebarsSize,
                        getString(if (changedSidebarsSize > 1) R.string.handles else R.string.handle)
                    ),
                    0
                )
                for (sidebarId in event.changedSidebars) {
                    RxDBUpdateManagerProvider.get().updateSidebar(sidebarId)
                }
            }
        }
        // Adding a sidebar opens the sidebar manager.
        RxUtil.h(
            AddSidebarEvent::class.java,
            this
        ).h { SidebarManagerProvider.instance.open() }
        // Matches the dialog by the same string id that was passed to handleMigration in the
        // switch listener.
        RxUtil.h(
            DialogInfoEvent::class.java,
            this
        ).h { event ->
            // result of the pro version info dialog -> enable the handle in this case
            if (event.e() == R.string.info_what_offers_pro_version) {
                // The id is compared below with each header's handle.id.
                val handleId = event.c(VersionManagerProvider.get().getVersionText())!! as Long

                if (event.h()) {
                    // Gathers every handle header currently in the adapter. If no header has the
                    // id, first throws NoSuchElementException.
                    val selectedHeaders = arrayListOf<IItem<*>>()
                    for (i in 0 until setupAdapter.itemCount) {
                        val item = setupAdapter.getItem(i)
                        if (item is HandleHeaderItem) selectedHeaders.add(item)
                    }
                    val item: HandleHeaderItem =
                        selectedHeaders.first { (it as HandleHeaderItem).handle.id == handleId } as HandleHeaderItem
                    // Enables the handle with singleOnly set, so every other handle is switched
                    // off in the same write.
                    enableHandle(item, true, true, true)
                }
            }
        }
    }

    /**
     * Works in one of two modes. With singleOnly set and enable true, it disables every other
     * handle in one batch. Otherwise it flips only this handle, and only when its flag differs.
     */
    private fun enableHandle(
        item: HandleHeaderItem,
        enable: Boolean,
        singleOnly: Boolean,
        showUndoInfo: Boolean = true
    ) {
        // Logging is written only when the logger returned by L.c exists, L.b() holds and at least
        // one Timber tree is planted.
        val logger = L.c { PrefManager.prefs.advancedDebugging() }
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("Enable handle ${item.handle.getIndex() + 1}: $enable | singleOnly: $singleOnly")
        }
        // For example, with three handles where only handle 0 is on, enabling handle 2 sets 0 off
        // and 2 on. Handle 1 is already off and left alone, so two entities are written.
        if (singleOnly && enable) {
            // disable all handles, but this one
            val selectedHeaders = arrayListOf<IItem<*>>()
            for (i in 0 until setupAdapter.itemCount) {
                val item = setupAdapter.getItem(i)
                if (item is HandleHeaderItem) selectedHeaders.add(item)
            }
            // The handle objects held by the headers are changed in place before they are written.
            val entities = selectedHeaders.mapNotNull {
                val it = it as HandleHeaderItem
                val shouldBeEnabled = it == item
                if (shouldBeEnabled != it.handle.isEnabled) {
                    val e = it.handle
                    e.isEnabled = shouldBeEnabled
                    e
                } else null
            }
            entities.forEach {
                val entityLogger = L.c { PrefManager.prefs.advancedDebugging() }
                if (entityLogger != null && entityLogger.b() && Timber.treeCount() > 0) {
                    Timber.d("Enable handle ${it.getIndex() + 1}: $enable | singleOnly: $singleOnly")
                }
            }
            // All changed handles go in one updateItems call, and no undo message is attached.
            RxDBUpdateManagerProvider.get().updateItems(entities, true)
        } else {
            // just update handle
            if (item.handle.isEnabled != enable) {
                // If the handle is already in the requested state, nothing is written and no
                // message is shown.
                val handle = item.handle
                handle.isEnabled = enable
                // The message shows a 1-based handle number, so index 0 reads as handle 1.
                // No message is passed when showUndoInfo is false.
                val undoInfo: String? =
                    if (showUndoInfo) getString(if (enable) R.string.info_handle_enabled else R.string.info_handle_disabled, item.handle.getIndex() + 1) else null
                // The handle and its optional message are passed to updateItem together.
                RxDBUpdateManagerProvider.get().updateItem(handle, true, undoInfo)
            }
        }
    }

    /**
     * Hides the not-enabled banner when sidebarServiceEnabled is true and shows it otherwise. The
     * delayed flag is passed through to ViewUtil.e.
     */
    private fun updateNotEnabledView(delayed: Boolean) {
        if (PrefManager.prefs.sidebarServiceEnabled()) {
            ViewUtil.e(View.GONE, delayed, binding!!.vNotEnabled.root)
        } else {
            ViewUtil.e(View.VISIBLE, delayed, binding!!.vNotEnabled.root)
        }
    }

    /**
     * Stores only the position and does not touch the adapter. HandleSetupEvent passes handle
     * index + 1, or -1 for no selection.
     */
    override fun setSelectedPosition(position: Int) {
        expandedPosition = position
    }
}
