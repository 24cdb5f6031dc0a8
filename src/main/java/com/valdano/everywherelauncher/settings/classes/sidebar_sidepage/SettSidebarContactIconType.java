/*
 * Defines a contact-icon-mode setting stored as an Integer id and chosen from the ContactIconMode
 * enum helper. Unlike the settings that call withGlobalValueStorage, this one reads and writes its
 * global value through explicit accessors on the app preferences. Per-sidebar values bind to the
 * Sidebar table model.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar_sidepage;

import android.support.v7.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.core.enums.ContactIconMode;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarContactIconType<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarContactIconType() {
        // refresh the sidebar whenever the value changes
        addListSetting(R.string.contactIconModeId, R.string.settings_contact_icon_type, null, (activity, o) ->
                        BusManager.post(new UpdateSidebarEvent(getSidebarId((MyData) o)).setShowFlags(true, false)),
                new ContactIconMode.EnumHelper());
        // the global value lives in the app preferences
        setGlobalValueAccessors(
                SettSidebarContactIconType::getContactIconModeId,
                id -> MainApp.getPrefs().contactIconModeId(id)
        );
        // The value column is listed before its custom flag, in the same order as the other
        // sidebar settings.
        bindProperties(
                data -> data.sidebarTableModel,
                Sidebar.contactIconMode,
                Sidebar.hasCustomContactIconMode
        );
    }

    /**
     * It is package-private and static so the constructor can use it as a method reference, and it
     * asks the preferences for the current id on every call.
     */
    static Integer getContactIconModeId() {
        return MainApp.getPrefs().contactIconModeId();
    }
}
