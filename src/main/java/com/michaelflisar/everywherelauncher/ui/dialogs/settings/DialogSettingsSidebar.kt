/*
 * Settings dialog for a single sidebar, opened through show with the base arguments and no dim
 * option. The sidebar is loaded by itemId. Its sidebarType then picks both the title and which set
 * of setting ids fills the list, and al wraps the sidebar in MyData.
 */
package com.michaelflisar.everywherelauncher.ui.dialogs.settings

import androidx.fragment.app.FragmentActivity
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SettingsManagerProvider
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.SidebarTypeMain
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.settings.MyData
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseDialogSettings

class DialogSettingsSidebar : BaseDialogSettings<IDBSidebar>() {

    companion object {
        fun show(activity: FragmentActivity, itemId: Long, customValuesOnly: Boolean, info: String?) {
            DialogSettingsSidebar().also { it.arguments = BaseDialogSettings.createArgs(itemId, customValuesOnly, info) }.show(activity.supportFragmentManager, DialogSettingsSidebar.javaClass.name)
        }
    }

    override fun loadItem() = loadSidebar()
    /**
     * This reads item, so it depends on the base class loading item before it builds the settings
     * fragment. Sidepage types get the sidepage ids, and every other type gets the subpage ids.
     */
    override fun getSettingIds() = if (item!!.sidebarType.isSidepage) SettingsManagerProvider.getInstance().getSidepageSettingIds() else SettingsManagerProvider.getInstance().getSubpageSettingIds()

    fun loadSidebar(): IDBSidebar {
        // The cast throws if the lookup returns null or a type other than IDBSidebar.
        return RxDBDataManagerImpl.sidebarManager.getSingle(itemId) as IDBSidebar
    }

    override fun getTitleText(): String {
        // Used as an expression, so this when has to cover every SidebarTypeMain value.
        return when (item!!.sidebarType.type) {
            SidebarTypeMain.Sidebar -> getString(R.string.menu_edit_sidebar)
            SidebarTypeMain.Sidepage -> getString(R.string.menu_edit_sidepage)
            SidebarTypeMain.SidebarAction -> getString(R.string.menu_edit_action)
        }
    }

    override fun al(): Any? {
        // The sidebar goes in the second slot of MyData, and the first and third slots are null.
        return MyData(null, item, null)
    }
}
