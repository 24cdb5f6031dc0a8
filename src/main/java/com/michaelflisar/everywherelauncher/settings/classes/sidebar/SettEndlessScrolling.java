/*
 * Defines a boolean setting for endless sidebar scrolling, configured entirely in its constructor.
 * The app-wide value lives in the preference manager, and the database settings binder wires up
 * the value stored for each sidebar. A change calls the update manager to flag the sidebar found
 * through getSecondaryId(values).
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettEndlessScrolling<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettEndlessScrolling() {
        // The callback passes false to updateSidebarFlag along with the sidebar id taken from the
        // callback's values.
        addBoolean(
                R.string.endlessSidebarScrolling,
                R.string.settings_sidebar_endless_scroll,
                null,
                (id, activity, data, values) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(values), false)
        );
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().endlessSidebarScrolling(), data -> PrefManager.INSTANCE.getPreferenceManager().endlessSidebarScrolling(data));
        // Binding comes last, after the boolean type and the global accessors are already set on
        // this instance.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarEndlessScrolling(this, true, true);
    }
}
