/*
 * Builds a list setting for how a sidebar fades while a folder is open: choices come from
 * SidebarFadeWithOpenedFolderModeEnumHelper, the global id sits in the shared preferences, and a
 * per-sidebar id with enabled flag sits in Sidebar columns; it is the one setting in this group
 * that also attaches an info text.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar_sidepage;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.SidebarFadeWithOpenedFolderModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarFadeIfFolderIsOpenMode <SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettSidebarFadeIfFolderIsOpenMode()
    {
        super();

        // The lambda passes value, activity, user-triggered flag and data on to
        // saveFadeIfFolderIsOpenMode; false closes the initList arguments after the enum helper
        // companion.
        initList(R.string.sidebarFadeModeIfFolderIsOpenId, R.string.sidebar_fade_with_opened_folder_mode, null, (i, a, k, d) -> saveFadeIfFolderIsOpenMode(i, a, k, d), SidebarFadeWithOpenedFolderModeEnumHelper.Companion, false);
        // Adds the info string resource for this mode, passing true alongside it.
        setInfo(R.string.sidebar_fade_with_opened_folder_mode_info, true);
        setGlobalAccessors(SettSidebarFadeIfFolderIsOpenMode::getSidebarFadeModeIfFolderIsOpenId, SettSidebarFadeIfFolderIsOpenMode::setSidebarFadeModeIfFolderIsOpenId);

        // Binds the sidebar's custom fade mode id column and its enabled column, reached through
        // getDbSidebar.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarFadeIfFolderIsOpenMode::getDbSidebar, Sidebar.CUSTOM_SIDEBAR_FADE_MODE_IF_FOLDER_IS_OPEN_ID, Sidebar.CUSTOM_SIDEBAR_FADE_MODE_IF_FOLDER_IS_OPEN_ID_ENABLED);
    }

    private void saveFadeIfFolderIsOpenMode(int value, Activity activity, boolean userTriggered, MyData data) {
        // The selected id is not used directly; the item from getItem(data) is what the update
        // manager gets.
        RxDBUpdateManagerImpl.Companion.update(getItem(data));
    }

    private static Integer getSidebarFadeModeIfFolderIsOpenId() {
        return PrefManager.Companion.getPrefs().sidebarFadeModeIfFolderIsOpenId();
    }

    private static boolean setSidebarFadeModeIfFolderIsOpenId(Integer value)
    {
        return PrefManager.Companion.getPrefs().sidebarFadeModeIfFolderIsOpenId(value);
    }

    private static IDBSidebar getDbSidebar(MyData data) {return data.getSidebar();}
}
