/*
 * Serves as the launcher's settings provider, a single stateless object in which each call works
 * on its own. The fragment factories each build a fresh MySetup, set its styles and filter, and
 * pass it with a set of item ids to SettingsFragment.create. createFragmentView then takes such a
 * fragment and finds a view in its list. The remaining methods wrap sidebars and folders in
 * MyData, open the sidebar or handle dialogs by database id, and prepare the options menu.
 */
package com.michaelflisar.everywherelauncher.settings

import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.settings.dialogs.setup.DialogSettingsHandle
import com.michaelflisar.everywherelauncher.settings.dialogs.setup.DialogSettingsSidebar
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.ISettingsManager
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData
import com.michaelflisar.settings.enums.SettingType
import com.michaelflisar.settings.enums.SupportType
import com.michaelflisar.settings.old.SettingsFragment
import com.michaelflisar.settings.old.defaults.Setup
import com.michaelflisar.settings.old.fastadapter.settings.BaseSettingsItem
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil

object SettingsManagerImpl : ISettingsManager {

    /**
     * The global screen lists MySettings.settingsSetup.itemIds, with list style, dividers per
     * NotForSimpleOrCompactMode and showGlobalInfo set to false.
     */
    override fun getSettingsFragment(): Fragment {
        val setup = MySetup()
        setup.setDividerStyle(Setup.DividerStyle.NotForSimpleOrCompactMode)
        setup.setSettingsStyle(Setup.SettingsStyle.List)
        setup.setFilter(SettingsFilter(showGlobalInfo = false))
        return SettingsFragment.create(setup, false, MySettings.settingsSetup.itemIds)
    }

    /**
     * Unlike the global screen, this one sets no divider or settings style, passes true as the
     * second create argument and shows MySettingsSetup.sharedIds.
     */
    override fun getDefaultFragment(): Fragment {
        val setup = MySetup()
        setup.setFilter(SettingsFilter(null, -1,  true))
        return SettingsFragment.create(setup, true, MySettingsSetup.sharedIds)
    }

    override fun createFragmentView(fragment: Fragment): View? {
        // The casts require a SettingsFragment whose list uses a FastAdapter and a
        // LinearLayoutManager; any other type throws ClassCastException.
        val rv = (fragment as SettingsFragment).getRecyclerView()
        if (rv != null) {
            val adapter: FastAdapter<*> = rv.adapter as FastAdapter<*>
            val layoutManager = rv.layoutManager as LinearLayoutManager
            // Both positions come from the layout manager, so only rows currently on screen, even
            // partly, are checked, in top-to-bottom order.
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            // return the view of the first visible item that is neither an info item nor a custom only item
            for (i in first..last) {

                val item = adapter.getItem(i)
                if (item is BaseSettingsItem<*, *, *, *>) {
                    val setting = item.setting
                    if (setting.settingType != SettingType.Info && setting.supportType != SupportType.CustomOnly)
                        return layoutManager.findViewByPosition(i)
                }
            }
        }
        // Reached when the recycler view is null or no visible row passes the type checks.
        return null
    }

    /**
     * The first and third MyData slots stay null; getFolderData fills the third with the folder
     * and also records the index.
     */
    override fun getSidebarInfo(sidebar: IDBSidebar): Any = MyData(null, sidebar, null)

    override fun getFolderData(sidebar: IDBSidebar, folder: IDBFolder, index: Int): Any = MyData(null, sidebar, folder).setIndex(index)

    override fun getSidebarFragment(sidebar: IDBSidebar): Fragment {
        val setup = MySetup()
        setup.setDividerStyle(Setup.DividerStyle.NotForSimpleOrCompactMode)
        setup.setSettingsStyle(Setup.SettingsStyle.List)
        setup.setFilter(SettingsFilter(showGlobalInfo = false))
        // Sidepages get their own setting groups instead of the plain sidebar groups.
        return SettingsFragment.create(setup, false, if (sidebar.type.isSidepageType()) MySettings.settingsSetup.groupIds else MySettings.settingsSetup.listIds)
    }

    override fun openSidebarSettings(activity: FragmentActivity, sidebar: IDBSidebar, index: Int) {
        // The dialog is opened by sidebar id with false and the text about overwriting sidebar
        // settings.
        DialogSettingsSidebar.show(
                activity,
                sidebar.id,
                false,
                activity.getString(R.string.info_overwrite_settings_sidebar))
    }

    override fun showHandleSettings(activity: FragmentActivity, handle: IDBHandle, index: Int) {
        // Opens the same handle dialog as openHandleSettings, but passes true and the
        // adjust-handles text instead of false, the overwrite text and a trailing false.
        DialogSettingsHandle.show(
                activity,
                handle.id,
                true,
                activity.getString(R.string.info_adjust_handles))
    }

    override fun openHandleSettings(activity: FragmentActivity, handle: IDBHandle, index: Int) {
        DialogSettingsHandle.show(
                activity,
                handle.id,
                false,
                activity.getString(R.string.info_overwrite_settings_handles), false)
    }

    override fun inflateMenu(inflater: MenuInflater, activity: FragmentActivity, menu: Menu) {
        IconicsMenuInflaterUtil.inflate(inflater, activity, R.menu.menu_setting_list, menu)
        // The menu resource must contain menu_info and menu_compact, since a missing id gives null
        // and the property writes below would then throw.
        val menuInfo = menu.findItem(R.id.menu_info)
        menuInfo.isVisible = false
        val menuCompact = menu.findItem(R.id.menu_compact)
        // The check mark shows the stored compact preference as it is when the menu is inflated.
        menuCompact.isChecked = PrefManager.getPreferenceManager().useCompactSettings()
    }
}
