/*
 * Builds the item list for a picker dialog over one sidebar and decides where a pick goes.
 * createData reads the sidebarId and folderOnly arguments that newInstance stores. It loads that
 * sidebar's items from the item cache, sorted by SidebarSorter, and passes them through
 * SearchUtil.b with an IDBFolder test when folderOnly is set. It then wraps each item as an
 * editable InAppDisplayedItem. The click override reads the isSettingDialog argument to choose
 * between SettingsManager and the base dialog's handling. Create the fragment with newInstance,
 * because both methods read arguments with !! and throw when the bundle is missing.
 */
package com.valdano.everywherelauncher.fragments.dialogs

import com.valdano.everywherelauncher.R
import com.michaelflisar.dialogs.fastadapter.DialogFastAdapter
import com.michaelflisar.everywherelauncher.core.interfaces.enums.InAppDisplayItemMode
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.InAppDisplayedItem
import com.michaelflisar.recyclerviewpreferences.SettingsManager
import com.michaelflisar.swissarmy.interfaces.IConverter
import com.michaelflisar.swissarmy.utils.ListUtils
import com.michaelflisar.swissarmy.utils.SearchUtil
import com.mikepenz.fastadapter.IItem

/*
 * This can be used to select a folder or the complete sidebar item
 */
class DialogSelectSidebarItem : DialogFastAdapter() {
    override fun createData(): ArrayList<IItem<*, *>> {
        // Bundle getters return 0 and false for absent keys, so a bundle built without these keys
        // reads as sidebar id 0 with folderOnly false.
        val sidebarId = arguments!!.getLong("sidebarId")
        val folderOnly = arguments!!.getBoolean("folderOnly")

        // The cast to IDBSidebar throws right here if getById returns null or another type.
        val sidebar = RxDBDataManagerImpl.getSidebarManager().getById(sidebarId) as IDBSidebar
        val items = RxDBDataManagerImpl.getItemCacheManager().getSortedItems(sidebar, SidebarSorter)
        val rootItems = if (folderOnly) SearchUtil.b(items) { it is IDBFolder } else items
        // Each element is cast to IFolderOrSidebarItem, so every entry in rootItems must implement
        // that interface or the conversion throws.
        val converter = IConverter<ISidebarItem, InAppDisplayedItem> {
            InAppDisplayedItem(InAppDisplayItemMode.Editable, it as IFolderOrSidebarItem, false)
        }
        return ListUtils.convertList(rootItems, converter)
    }

    /**
     * When isSettingDialog is true, the base class handling is skipped. The position, activity and
     * a DialogFastAdapterEvent built from the same click go to SettingsManager together with the
     * global flag.
     */
    override fun a(position: Int, item: IItem<*, *>, subPosition: Int) {
        if (arguments!!.getBoolean("isSettingDialog")) {
            val global = arguments!!.getBoolean("global")
            SettingsManager.a().a(position, requireActivity(), DialogFastAdapterEvent(al(), position, item, subPosition),
                global)
        } else {
            super.a(position, item, subPosition)
        }
    }

    companion object {
        fun newInstance(
                requestCode: Int,
                sidebarId: Long,
                folderOnly: Boolean,
                isSettingDialog: Boolean,
                global: Boolean
        ): DialogSelectSidebarItem {
            val fragment = DialogSelectSidebarItem()
            // The title follows folderOnly: R.string.select_folder for folder picking, otherwise
            // R.string.select_item, with R.string.cancel passed as well.
            val args = DialogFastAdapter.a(fragment, requestCode, if (folderOnly) R.string.select_folder else R.string.select_item, R.string.cancel)
            args.putLong("sidebarId", sidebarId)
            args.putBoolean("folderOnly", folderOnly)

            // These two flags are read only by the click override, not by createData.
            args.putBoolean("isSettingDialog", isSettingDialog)
            args.putBoolean("global", global)

            fragment.m(true)
            fragment.g(args)
            return fragment
        }
    }
}
