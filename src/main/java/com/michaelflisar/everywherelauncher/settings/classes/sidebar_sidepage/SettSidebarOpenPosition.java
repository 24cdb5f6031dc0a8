/*
 * Defines an integer list setting for the sidebar scroll position on open, with the options coming
 * from SidebarOpenPositionEnumHelper. The constructor defines the list with a callback, then wires
 * the global value to sidebarOpenPositionId on the preference manager. As its last step it binds
 * the entry through bindSidebarOpenPosition.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.SidebarOpenPositionEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarOpenPosition<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {
    public SettSidebarOpenPosition() {
        super();
        // The callback does not use value; it only passes getSecondaryId(data) and false to
        // updateSidebarFlag, so every sidebar entry in this package that has a callback reacts the
        // same way.
        addList(R.string.sidebarOpenPositionId, R.string.setting_sidebar_scroll_position_on_open, null, (id, activity, value, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), SidebarOpenPositionEnumHelper.INSTANCE, false);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarOpenPositionId(), t -> PrefManager.INSTANCE.getPreferenceManager().sidebarOpenPositionId(t));
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarOpenPosition(this, true, true);
    }
}
