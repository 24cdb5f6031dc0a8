/*
 * Defines the side page text size as an integer setting. The constructor registers its labels and
 * change callback, attaches a getter and setter for the global preference, and only then passes
 * itself to the database settings provider for sidebar binding. Each change asks the update
 * manager to refresh one sidebar's flag.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidepageTextSize<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidepageTextSize()
    {
        // The callback ignores the new value and refreshes the sidebar given by getSecondaryId of
        // the changed data, always passing false; 0, 100 and 1 are the numeric arguments.
        addNumber(R.string.sidepageTextSize, R.string.settings_sidebar_text_size, null, (id, activity, value, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), 0, 100, 1, R.string.number1_dp);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidepageTextSize(), (value) -> PrefManager.INSTANCE.getPreferenceManager().sidepageTextSize(value));
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarPageTextSize(this, true, true);
    }
}
