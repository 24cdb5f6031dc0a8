/*
 * Shows a grid of handle triggers, grouped under headers, and lets the user pick one for a
 * sidebar, then reports the choice through a HandleChangedEvent. The caller's settings go into the
 * fragment arguments in create; createData, onClick and the info-dialog subscription in onCreate
 * read them back. A tap goes through onPosClicked, which may save the trigger directly, refuse it,
 * or open an exchange prompt. Confirming that prompt comes back through onCreate's subscription to
 * applyTrigger, which swaps triggers between two sidebars of the same handle. A toolbar toggle
 * switches between a two-column and a four-column compact layout.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.michaelflisar.dialogs.classes.asText
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.dialogs.fragments.DialogFastAdapterFragment
import com.michaelflisar.dialogs.setups.DialogFastAdapter
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.SimpleHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.TriggerItem
import com.michaelflisar.everywherelauncher.ui.base.BaseFastAdapterDialogFragment
import com.michaelflisar.everywherelauncher.ui.classes.TriggerItemWithData
import com.michaelflisar.rxswissarmy.RxUtil
import com.michaelflisar.swissarmy.utils.ListUtils
import com.michaelflisar.swissarmy.utils.SearchUtil
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import java.util.Arrays

class DialogHandleTrigger : BaseFastAdapterDialogFragment() {

    companion object {

        enum class Mode {
            NoAutoCorrect,
            AutoCorrect,
            ForceValidSelection,
        }

        /**
         * Stores mode by its ordinal, and onPosClicked indexes enumValues with it, so reordering
         * Mode entries changes what existing arguments mean.
         */
        fun create(id: Int, titleRes: Int?, handleId: Long?, sidebarId: Long, mode: Mode, setTrigger: Boolean = true, bundle: Bundle? = null): DialogHandleTrigger {
            val dialog = create(DialogHandleTriggerSetup(DialogFastAdapter.InternalSetup(id, asText(titleRes ?: R.string.trigger), asText(R.string.cancel), extra = bundle, withToolbar = true, withToolbarMenu = true)))
            dialog.arguments!!.putLong("handleId", handleId!!)
            dialog.arguments!!.putLong("sidebarId", sidebarId)
            dialog.arguments!!.putInt("mode", mode.ordinal)
            dialog.arguments!!.putBoolean("setTrigger", setTrigger)
            return dialog
        }

        fun create(setup: DialogHandleTriggerSetup): DialogHandleTrigger {
            return DialogFastAdapterFragment.create(setup) { DialogHandleTrigger() }
        }
    }

    // Event Helpers

    class HandleChangedEvent : BaseDialogEvent {

        var trigger: HandleTrigger? = null
            private set

        /**
         * Only the trigger is kept on the event.
         */
        constructor(dialog: DialogHandleTrigger, trigger: HandleTrigger, oldTriggers: List<HandleTrigger>, handleId: Long?, sidebarIds: List<Long>) : super(dialog.setup, dialog.setup.id) {
            this.trigger = trigger
        }

        constructor(id: Int) : super(null, id)
    }

    class DialogHandleTriggerSetup(private val setup: DialogFastAdapter.InternalSetup) : DialogFastAdapter(setup) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DialogHandleTriggerSetup> = object : Parcelable.Creator<DialogHandleTriggerSetup> {

                // Reads back the single wrapped InternalSetup that writeToParcel writes, so the
                // two must stay in the same order and type.
                override fun createFromParcel(source: Parcel) = DialogHandleTriggerSetup(source.readParcelable(DialogHandleTriggerSetup::class.java.classLoader)!!)
                override fun newArray(size: Int) = arrayOfNulls<DialogHandleTriggerSetup>(size)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(setup, flags)
        }
    }

    // Other

    override fun onDialogViewCreated(v: View, adapter: ItemAdapter<IItem<*>>) {
        toolbar!!.inflateMenu(R.menu.menu_dialog_trigger)
        toolbar!!.menu.findItem(R.id.menu_compact).isChecked = PrefManager.prefs.compactTriggerDialog()
        // Each click flips the stored compact preference rather than reading the item's checked
        // state, so preference and checkbox stay in step. Every TriggerItem's hidden flag is
        // updated, the span count is re-applied to the existing layout manager, and the whole list
        // is redrawn.
        toolbar!!.setOnMenuItemClickListener { item ->
            val compact = !PrefManager.prefs.compactTriggerDialog()
            item.isChecked = compact
            PrefManager.prefs.compactTriggerDialog(compact)
            for (i in 0 until adapter.adapterItemCount) {
                val adapterItem = adapter.getAdapterItem(i)
                if (adapterItem is TriggerItem) {
                    adapterItem.hidden = compact
                }
            }
            val recyclerView = this.recyclerView!!
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            setupSpanSize(layoutManager)
            fastAdapter!!.notifyAdapterDataSetChanged()
            return@setOnMenuItemClickListener true
        }
    }

    override fun configureDialog(builder: MaterialDialog) {
        // With auto-dismiss off, the dialog closes only through the explicit dismiss() calls in
        // onClick and applyTrigger.
        builder.cancelable(true)
            .noAutoDismiss()
    }

    override fun createData(): ArrayList<IItem<*>> {
        val handleId = arguments!!.getLong("handleId")
        val sidebarId = arguments!!.getLong("sidebarId")
        // A sidebarId of -1 means no sidebar, so only the list of the handle's sidebars is used.
        val sidebar = if (sidebarId != -1L) RxDBDataManagerImpl.sidebarsManager.getSingle(sidebarId) else null
        val sidebars = RxDBDataManagerImpl.sidebarsManager.getItemsOfParent(handleId)

        val hiddenTriggers = PrefManager.prefs.compactTriggerDialog()

        val items: ArrayList<IItem<*>> = ArrayList()
        // Needs at least one trigger item, because the grouping below reads items[0] directly.
        items.addAll(ListUtils.convert(TriggerItemWithData.createItems(sidebars, sidebar?.handleTrigger)) { TriggerItem(it, hiddenTriggers) })

        // insert a header item in front of each trigger group
        var group = (items[0] as TriggerItem).item.handleTrigger.group
        // Headers are added only where the group changes between neighbouring items, so each group
        // gets one header only if its triggers come out next to each other. Example: groups A, A,
        // B become header A, A, A, header B, B.
        items.add(0, SimpleHeaderItem(group.nameResId))
        val iterator = items.listIterator()
        // Skips the header just inserted at index 0 so the loop starts on the first trigger.
        iterator.next()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val newGroup = (item as TriggerItem).item.handleTrigger.group
            if (newGroup != group) {
                // Steps back before the current item so add() puts the header in front of it, then
                // next() moves past that item again so the loop does not see it twice.
                iterator.previous()
                iterator.add(SimpleHeaderItem(newGroup.nameResId))
                iterator.next()
                group = newGroup
            }
        }

        return items
    }

    /**
     * Compact mode shows four triggers per row, normal mode two.
     */
    private fun getSpanCount() = if (PrefManager.prefs.compactTriggerDialog()) 4 else 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handles the confirm button of the "trigger already in use" prompt opened by
        // onPosClicked, which shares the id R.string.trigger and carries the chosen triggerId in
        // its extras.
        RxUtil.observeEvent(DialogInfoEvent::class.java, this).subscribe({ event ->
            if (event.id == R.string.trigger && event.posClicked) {
                val handleId = arguments!!.getLong("handleId")
                val sidebarId = arguments!!.getLong("sidebarId")

                val triggerId = event.getExtra<Int>("triggerId")!!

                applyTrigger(handleId, sidebarId, triggerId)
            }
        }, { flowable -> flowable.filter { it.id == R.string.trigger } })
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val lm = GridLayoutManager(activity, getSpanCount())
        // Uses the same span setup as the compact toggle, so first layout and later toggles agree.
        setupSpanSize(lm)
        return lm
    }

    override fun onClick(item: IItem<*>, position: Int?, relativePosition: Int?) {
        when (item) {
            is TriggerItem -> {
                val handleId = arguments!!.getLong("handleId")
                val sidebarId = arguments!!.getLong("sidebarId")
                val sidebar = if (sidebarId != -1L) RxDBDataManagerImpl.sidebarsManager.getSingle(sidebarId) else null
                // Closes the dialog only when onPosClicked accepted the trigger. When it opens the
                // exchange prompt or shows the toast, this dialog stays open.
                if (onPosClicked(item.handleTrigger, handleId, sidebarId, sidebar)) {
                    dismiss() // close
                }
            }
        }
    }

    private fun setupSpanSize(lm: GridLayoutManager) {
        lm.spanCount = getSpanCount()
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A trigger takes one cell. A header or any other item takes the full row, so with
                // four columns each header sits alone above rows of four triggers.
                return when (fastAdapter!!.getItem(position)) {
                    is TriggerItem -> 1
                    else -> lm.spanCount
                }
            }
        }
    }

    // Handle Selection

    private fun onPosClicked(newTrigger: HandleTrigger, handleId: Long?, sidebarId: Long?, sidebar: IDBSidebar?): Boolean {
        if (!VersionManagerProvider.get().canTrigger(activity!!, newTrigger, true)) {
            return false
        } else {
            // `used` below is true when a different sidebar of the same handle already has this
            // trigger. AutoCorrect then asks to exchange and ForceValidSelection refuses with a
            // toast. NoAutoCorrect goes on and assigns the trigger anyway.
            val mode = enumValues<Mode>()[arguments!!.getInt("mode")]
            val setTrigger = arguments!!.getBoolean("setTrigger")
            if (handleId != null) {
                val used = SearchUtil.contains(RxDBDataManagerImpl.sidebarsManager.getItemsOfParent(handleId)) { it.id != sidebarId && it.handleTrigger == newTrigger }
                if (used && mode == Mode.AutoCorrect) {
                    DialogInfo(
                        R.string.trigger,
                        asText(R.string.dlg_trigger_already_in_use_title),
                        asText(R.string.dlg_trigger_already_in_use_text_replace),
                        asText(R.string.exchange),
                        negButton = asText(R.string.select_another_one),
                        relatedData = Bundle().apply {
                            putInt("triggerId", newTrigger.id)
                        }
                    )
                        .create()
                        .show(activity!!)
                    // Returning false keeps this dialog open. The swap itself happens later in
                    // applyTrigger, and only if the user confirms.
                    return false
                } else if (used && mode == Mode.ForceValidSelection) {
                    Toast.makeText(activity, R.string.info_select_free_trigger, Toast.LENGTH_SHORT).show()
                    return false
                }
            }
            // Saving is skipped only in ForceValidSelection mode with setTrigger false. The event
            // below is still sent, so the caller can apply the choice itself.
            val doSetTrigger = mode != Mode.ForceValidSelection || setTrigger
            if (doSetTrigger && sidebar != null) {
                sidebar.handleTrigger = newTrigger
                RxDBUpdateManagerImpl.updateSidebarMode(sidebar, BaseAction.PersistMode.Persist)
            }
            sendEvent(HandleChangedEvent(this, newTrigger, Arrays.asList(newTrigger), handleId, Arrays.asList(sidebarId!!)))
            return true
        }
    }

    // Update

    private fun applyTrigger(handleId: Long, sidebarId: Long, triggerId: Int) {
        val trigger = HandleTrigger.getById(triggerId)
        // Checks the trigger again because this path starts from the prompt's stored id, not from
        // a tap that onPosClicked already checked.
        if (!VersionManagerProvider.get().canTrigger(activity!!, trigger, true)) {
            return
        }
        val sidebar = RxDBDataManagerImpl.sidebarsManager.getSingle(sidebarId)
        val changedSidebars = ArrayList<IDBSidebar>()
        val changedSidebarIds = ArrayList<Long>()
        val oldTriggers = ArrayList<HandleTrigger>()

        // 1) does a sidebar exist with the trigger we selected?
        // 2) if yes => trade the two triggers
        if (handleId != -1L) {
            // A handleId of -1 skips the swap search, and only the chosen sidebar is changed.
            val sidebars = RxDBDataManagerImpl.sidebarsManager.getItemsOfParent(handleId)
            // Swap step: another sidebar of the same handle that already uses the chosen trigger
            // receives sidebar's current trigger. This must run before sidebar.handleTrigger is
            // overwritten below, or both sidebars would end up with the new trigger.
            for (i in 0 until sidebars.size) {
                if (sidebars[i].handleTrigger == trigger) {
                    sidebars[i].handleTrigger = sidebar.handleTrigger
                    changedSidebarIds.add(sidebars[i].id)
                    oldTriggers.add(sidebars[i].handleTrigger)
                    changedSidebars.add(sidebars[i])
                    // Only the first matching sidebar gets the swapped trigger.
                    break
                }
            }
        }

        sidebar.handleTrigger = trigger

        // 3) store
        changedSidebarIds.add(sidebar.id)
        oldTriggers.add(sidebar.handleTrigger)
        changedSidebars.add(sidebar)
        // The swapped sidebar, if any, and the chosen sidebar are persisted together, then each is
        // refreshed by id.
        RxDBUpdateManagerImpl.saveItemsWithMode(changedSidebars, BaseAction.PersistMode.Persist)

        changedSidebars.forEach {
            RxDBUpdateManagerImpl.updateSidebar(it.id)
        }

        // 4) information about new trigger
        sendEvent(HandleChangedEvent(this, trigger, oldTriggers, if (handleId != -1L) handleId else null, changedSidebarIds))

        dismiss()
    }
}
