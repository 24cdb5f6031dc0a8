/*
 * Declares the settings contract whose single shared implementation lives in
 * SettingsManagerProvider. Some methods take an activity plus a handle or sidebar and an index,
 * some return fragments or a fragment's view, and one fills an options menu.
 */
package com.michaelflisar.everywherelauncher.settings.interfaces.providers

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

interface ISettingsManager {
    fun showHandleSettings(activity: FragmentActivity, handle: IDBHandle, index: Int)
    fun openSidebarSettings(activity: FragmentActivity, sidebar: IDBSidebar, index: Int)
    fun openHandleSettings(activity: FragmentActivity, handle: IDBHandle, index: Int)
    fun createFragmentView(fragment: Fragment): View?
    fun getDefaultFragment(): Fragment
    fun getSettingsFragment(): Fragment
    fun getSidebarFragment(sidebar: IDBSidebar): Fragment
    /**
     * The result is typed as Any, so callers must cast it to whatever the implementation returns.
     */
    fun getSidebarInfo(sidebar: IDBSidebar): Any
    fun getFolderData(sidebar: IDBSidebar, folder: IDBFolder, index: Int): Any
    fun inflateMenu(inflater: MenuInflater, activity: FragmentActivity, menu: Menu)
}
