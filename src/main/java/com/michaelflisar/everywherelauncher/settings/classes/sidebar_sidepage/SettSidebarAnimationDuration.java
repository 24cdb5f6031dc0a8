/*
 * Defines the Integer number setting for the sidebar animation duration. The global value is
 * stored in the sidebarAnimationDuration preference, and the setting is bound per sidebar through
 * the database settings provider.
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

public class SettSidebarAnimationDuration<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarAnimationDuration() {
        // Passes 10, 5000 and 10 as the number arguments with the number1_ms label. A change calls
        // updateSidebarFlag with getSecondaryId(data) and false, and the callback never reads the
        // new value.
        addNumber(R.string.sidebarAnimationDuration, R.string.settings_sidebar_animation_duration, null, (value, activity, enabled, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), 10, 5000, 10, R.string.number1_ms);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarAnimationDuration(), value -> PrefManager.INSTANCE.getPreferenceManager().sidebarAnimationDuration(value));
        // The binding is made only after the accessors exist.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarAnimationDuration(this, true, true);
    }
}
