/*
 * Shows the settings dialog for one sidebar, which is loaded by id. The option ids and the title
 * shown both depend on the sidebar's type.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs.setup

import androidx.fragment.app.FragmentActivity
import com.michaelflisar.everywherelauncher.db.enums.SidebarTypeMain
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.settings.MySettings
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.dialogs.BaseDialogSettings
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData

class DialogSettingsSidebar : BaseDialogSettings<IDBSidebar>() {
    companion object {
        /**
         * This dialog has no dim parameter, unlike the handle dialog, so it keeps whatever dimming
         * the base dialog sets.
         */
        fun show(activity: FragmentActivity, itemId: Long, customValuesOnly: Boolean, info: String?) {
            val dlg = DialogSettingsSidebar()
            dlg.arguments = BaseDialogSettings.createArguments(itemId, customValuesOnly, info)
            dlg.show(activity.supportFragmentManager, DialogSettingsSidebar::class.java.name)
        }
    }

    override fun loadItem(): IDBSidebar = RxDBDataManagerProvider.get().loadSidebar(itemId)

    /**
     * The sidebar fills the second MyData slot, and the other two slots stay null.
     */
    override fun createData(): Any = MyData(null, item, null)
    override val settingsIds: ArrayList<Int>
        get() = if (item!!.type.isSidepageType()) MySettings.settingsSetup.groupIds else MySettings.settingsSetup.listIds
    override val title: String?
        get() {
        // This when has no else branch, so adding a SidebarTypeMain value stops compilation until
        // a title branch for it exists here.
        return when (item!!.type.getMainType()) {
            SidebarTypeMain.Sidebar -> getString(R.string.menu_edit_sidebar)
            SidebarTypeMain.Sidepage -> getString(R.string.menu_edit_sidepage)
            SidebarTypeMain.SidebarAction -> getString(R.string.menu_edit_action)
        }
    }
}
