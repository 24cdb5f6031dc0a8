/*
 * Defines an integer colour setting for the highlighted sidebar text. It follows the same
 * constructor order as SettSidebarTextColor: colour definition, global accessors, then a database
 * binding. The difference is that it uses the sidebarTextHighlightColor preference and
 * bindSidebarTextHighlightColor.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarTextHighlightColor<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {
    public SettSidebarTextHighlightColor() {
        super();
        // Same callback as the other sidebar entries: the value is ignored and updateSidebarFlag
        // runs with getSecondaryId(data) and false.
        addColor(R.string.sidebarTextHighlightColor, R.string.settings_sidebar_text_highlight_color, null, (id, activity, value, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarTextHighlightColor(), t -> PrefManager.INSTANCE.getPreferenceManager().sidebarTextHighlightColor(t));
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarTextHighlightColor(this, true, true);
    }
}
