/*
 * Defines the Integer list setting for the default contact action in a sidebar. The options come
 * from ContactDefaultActionEnumHelper, the global value sits in the contactDefaultActionId
 * preference, and the setting is bound per sidebar through the database settings provider.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.ContactDefaultActionEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarContactAction<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarContactAction() {
        // The selection is held as an Integer id. Changing it calls updateSidebarFlag with
        // getSecondaryId(data) and false, and the callback does not read the chosen value.
        addList(R.string.contactDefaultActionId, R.string.settings_contact_default_action, null, (value, activity, enabled, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), ContactDefaultActionEnumHelper.INSTANCE, false);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().contactDefaultActionId(), value -> PrefManager.INSTANCE.getPreferenceManager().contactDefaultActionId(value));
        // Binding runs last, once the list helper and the accessors are configured.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarContactDefaultAction(this, true, true);
    }
}
