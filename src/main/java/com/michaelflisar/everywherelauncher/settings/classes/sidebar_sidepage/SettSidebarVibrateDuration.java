/*
 * Defines an integer setting for the vibration duration when a sidebar opens. The constructor
 * defines a number input with a callback and routes the global value through vibrateDuration on
 * the preference manager. It then binds the entry with bindSidebarOpenVibrationDuration as the
 * last step.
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

public class SettSidebarVibrateDuration<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {
    public SettSidebarVibrateDuration() {
        super();
        // The integers 10, 2000 and 1 follow the callback, together with the number1_ms resource;
        // compared with the transparency entry's 0, 100 and 5, this one starts at 10.
        addNumber(R.string.vibrateDuration, R.string.setting_vibrate_on_sidebar_open_duration, null, (id, activity, value, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), 10, 2000, 1, R.string.number1_ms);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().vibrateDuration(), t -> PrefManager.INSTANCE.getPreferenceManager().vibrateDuration(t));
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarOpenVibrationDuration(this, true, true);
    }
}
