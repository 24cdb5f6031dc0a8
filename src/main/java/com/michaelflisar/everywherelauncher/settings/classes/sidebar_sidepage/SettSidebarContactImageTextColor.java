/*
 * Defines the Integer colour setting for the text on the default contact image. It is stored
 * globally in the contactDefaultImageTextColor preference and bound per sidebar through
 * bindSidebarContactDefaultImageTextColor.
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

public class SettSidebarContactImageTextColor<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarContactImageTextColor() {
        // The colour is held as an Integer. Any change calls updateSidebarFlag for the sidebar id
        // from getSecondaryId(data), with false, and ignores the picked value.
        addColor(R.string.contactDefaultImageTextColor, R.string.settings_contact_image_text_color, null, (value, activity, enabled, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().contactDefaultImageTextColor(), value -> PrefManager.INSTANCE.getPreferenceManager().contactDefaultImageTextColor(value));
        // The database binding is made only once the global accessors are configured.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarContactDefaultImageTextColor(this, true, true);
    }
}
