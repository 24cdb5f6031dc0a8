/*
 * Defines the sidebar background style as a list setting whose Integer value is an id offered by
 * BackgroundModeEnumHelper. The app-wide id is kept in the preference manager, and the database
 * settings binder wires up the per-sidebar value. A change flags the sidebar found through
 * getSecondaryId(values).
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.BackgroundModeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarBackgroundMode <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarBackgroundMode() {
        // The enum helper supplies the choices, and false is passed as the list's final option.
        addList(
                R.string.backgroundModeId,
                R.string.sidebar_background_style,
                null,
                (id, activity, data, values) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(values), false),
                BackgroundModeEnumHelper.INSTANCE,
                false);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().backgroundModeId(), data -> PrefManager.INSTANCE.getPreferenceManager().backgroundModeId(data));
        // Called last, after the list type and the global accessors are set on this instance.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarBackgroundMode(this, true, true);
    }
}
