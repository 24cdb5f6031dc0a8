/*
 * Defines an integer settings entry for the sidebar fade transparency, which is shown as a
 * percentage. The constructor registers a number input with a change callback and sets a summary.
 * It then reads and writes the global value through sidebarFadeTransparencyPercent on the
 * preference manager, and binds the entry in DBSettingsProvider only after those parts are in
 * place.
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

public class SettSidebarFadeTransparency<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {
    public SettSidebarFadeTransparency() {
        super();
        // After the callback come 0, 100 and 5, in that order, plus the number1_percent string
        // resource; the callback drops the value and only calls updateSidebarFlag for
        // getSecondaryId(data).
        addNumber(R.string.sidebarFadeTransparencyPercent, R.string.settings_sidebar_fade_transparency, null, (id, activity, value, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), 0, 100, 5, R.string.number1_percent);
        setSummaryRes(R.string.settings_sidebar_fade_transparency_details);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarFadeTransparencyPercent(), t -> PrefManager.INSTANCE.getPreferenceManager().sidebarFadeTransparencyPercent(t));
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarFadeTransparency(this, true, true);
    }
}
