/*
 * Lists the items of one sidebar, loaded from the database and sorted with SidebarSorter,
 * optionally keeping only folders. Each item is converted to a list item by SettingsUIProvider.
 * newInstance first builds the dialog through createWithSetup, then writes sidebarId, folderOnly,
 * isSettingDialog and global into its arguments, which createItems and onItemClicked read back. A
 * click either produces a DialogFastAdapterEvent for SettingsManager.k().g or is passed to the
 * base handler. This dialog does not dismiss itself.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.michaelflisar.dialogs.classes.asText
import com.michaelflisar.dialogs.events.DialogFastAdapterEvent
import com.michaelflisar.dialogs.setups.DialogFastAdapter
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.ui.base.BaseFastAdapterDialogFragment
import com.michaelflisar.everywherelauncher.ui.providers.SettingsUIProvider
import com.michaelflisar.settings.old.SettingsManager
import com.michaelflisar.swissarmy.utils.ListUtils
import com.michaelflisar.swissarmy.utils.SearchUtil
import com.mikepenz.fastadapter.IItem

class DialogSelectSidebarItem : BaseFastAdapterDialogFragment() {

    /**
     * The parcel carries only the wrapped InternalSetup, which the Creator restores with this
     * class's loader.
     */
    class DialogSelectSidebarItemSetup(private val setup: DialogFastAdapter.InternalSetup) : DialogFastAdapter(setup) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(setup, flags)
        }

        companion object {
            @JvmField
            val CREATOR = Creator()

            class Creator : Parcelable.Creator<DialogSelectSidebarItemSetup> {
                override fun createFromParcel(source: Parcel) = DialogSelectSidebarItemSetup(
                    source.readParcelable(DialogSelectSidebarItemSetup::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<DialogSelectSidebarItemSetup?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Every click reaches this method, null items included. The mode flags come from the fragment
     * arguments, not from the setup's extra.
     */
    override fun onItemClicked(item: IItem<*>?, position: Int?, subPosition: Int?) {
        arguments!!.let { args ->
            if (args.getBoolean("isSettingDialog")) {
                val global = arguments!!.getBoolean("global")
                // An event is built only when both item and subPosition are present; otherwise a
                // click in setting mode is ignored.
                val data = if (item != null && subPosition != null) {
                    DialogFastAdapterEvent.Data(item, subPosition)
                } else {
                    null
                }
                data?.let {
                    SettingsManager.k().g(
                        setup.id,
                        activity,
                        DialogFastAdapterEvent(setup, position, data),
                        global
                    )
                }
            } else
                super.onItemClicked(item, position, subPosition)
        }
    }

    override fun createItems(): ArrayList<IItem<*>> {
        // These keys are set only by newInstance. A dialog made by createWithSetup alone gets the
        // defaults: sidebarId 0 and folderOnly false.
        val id = arguments!!.getLong("sidebarId")
        val folderOnly = arguments!!.getBoolean("folderOnly")
        val sidebar = RxDBDataManagerProvider.get().loadSidebar(id)
        var items = RxDBDataManagerProvider.get().loadSidebarItems(sidebar, SidebarSorter)
        if (folderOnly) {
            // When folderOnly is set, only IDBFolder entries are kept, in their sorted order.
            items = SearchUtil.findAll(items) { (it is IDBFolder) }
        }
        // Each database item becomes a list item through the provider, and the cast assumes that
        // result is an IItem.
        return ListUtils.convertList(items) { SettingsUIProvider.instance.createItem(it) as IItem<*> }
    }

    companion object {
        fun newInstance(id: Int, sidebarId: Long, folderOnly: Boolean, isSettingDialog: Boolean, global:Boolean, params: Bundle?): DialogSelectSidebarItem {
            // The title switches between a folder prompt and an item prompt.
            val title = asText(if (folderOnly) R.string.select_folder else R.string.select_item)
            val btnPositive = asText(R.string.cancel)
            val setup = DialogFastAdapter.InternalSetup(
                id = id,
                title = title,
                btnPositive = btnPositive,
                extra = params,
                checkItemContent = true,
                selectable = true
            )
            val dialog = createWithSetup(
                DialogSelectSidebarItemSetup(
                    setup
                )
            )
            // This assumes applySetup left a non-null arguments bundle; the four keys are added to
            // it so they survive fragment recreation.
            dialog.arguments!!.let {
                it.putLong("sidebarId", sidebarId)
                it.putBoolean("folderOnly", folderOnly)
                it.putBoolean("isSettingDialog", isSettingDialog)
                it.putBoolean("global", global)
            }
            return dialog
        }

        /**
         * This does not set the sidebar keys, so createItems would read their defaults.
         */
        fun createWithSetup(setup: DialogSelectSidebarItemSetup): DialogSelectSidebarItem {
            val dialog = DialogSelectSidebarItem()
            dialog.applySetup(setup)
            return dialog
        }
    }
}
