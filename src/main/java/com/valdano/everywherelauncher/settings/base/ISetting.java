/*
 * Specifies the contract every setting offers the settings list: resource ids for display, id
 * matching, creation of the FastAdapter item with its view id and layout, optional multi-setting
 * entries, and dialog hooks. BaseSetting implements the id, multi-setting and onDialogEvent parts.
 * Item creation, view id, layout and addMultiSettingForIds are left to subclasses.
 */
package com.valdano.everywherelauncher.settings.base;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.settings.fastadapter.settings.BaseSettingsItem;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;

public interface ISetting<T>
{
    int getTitleRes();
    int getSummaryRes();
    int getIconRes();
    int getColorRes();
    int getDescRes();
    boolean hasId(int id);

    // fast adapter item - base + item view type
    <P extends IItem & IExpandable> BaseSettingsItem<P, T, ?, ?> createSettingItem(boolean global, BaseSettingsManagerFragment fragment, boolean showStar);
    int getItemViewId();
    int getLayoutRes();

    // multisettings: special mode of some settings that correspond to multiple entries
    boolean hasMultiSettings();
    int getMultiSettingCount();
    MultiSettingData getMultiSetting(int position);

    // dialogs
    boolean onDialogEvent(int dialogId, FragmentActivity activity, BaseDialogEvent event, Handle h, Sidebar s, Folder f);
    /**
     * An id of -1 means no handle, sidebar or folder, which is how BaseSetting.addMultiSettingFor
     * converts null objects.
     */
    void addMultiSettingForIds(int dialogId, FragmentActivity activity, long handleId, long sidebarId, long folderId);
}
