/*
 * Defines the Integer colour setting for the default contact image. It is kept globally in the
 * contactDefaultImageColor preference and bound per sidebar through
 * bindSidebarContactDefaultImageColor.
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

public class SettSidebarContactImageColor<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarContactImageColor() {
        // Changing the colour calls updateSidebarFlag with the id from getSecondaryId(data) and
        // false. The new colour is not passed along by this callback.
        addColor(R.string.contactDefaultImageColor, R.string.settings_contact_image_color, null, (value, activity, enabled, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().contactDefaultImageColor(), value -> PrefManager.INSTANCE.getPreferenceManager().contactDefaultImageColor(value));
        // Binding happens last, after the key, callback and accessors are set.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarContactDefaultImageColor(this, true, true);
    }
}
