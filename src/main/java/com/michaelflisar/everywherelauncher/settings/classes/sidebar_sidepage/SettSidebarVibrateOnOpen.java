/*
 * Defines a boolean setting that controls whether the device vibrates when a sidebar opens. The
 * constructor adds the boolean with a sidebar update callback and sets a details summary. It links
 * the global value to vibrateOnOpen on the preference manager, then binds the entry with
 * bindSidebarVibrateOnOpen.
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

public class SettSidebarVibrateOnOpen<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {
    public SettSidebarVibrateOnOpen() {
        super();
        addBoolean(R.string.vibrateOnOpen, R.string.setting_vibrate_on_sidebar_open, null, (id, activity, value, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));
        setSummaryRes(R.string.setting_vibrate_on_sidebar_open_details);
        // The getter uses vibrateOnOpen() and the setter passes b to vibrateOnOpen(b), so the
        // global value's reads and writes share the one preference key method.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().vibrateOnOpen(), b -> PrefManager.INSTANCE.getPreferenceManager().vibrateOnOpen(b));
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarVibrateOnOpen(this, true, true);
    }

}
