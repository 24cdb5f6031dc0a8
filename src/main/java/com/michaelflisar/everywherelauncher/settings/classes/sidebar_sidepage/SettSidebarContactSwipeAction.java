/*
 * Defines the Integer list setting for the default contact swipe action. The choices come from
 * ContactSwipeActionEnumHelper, the global value sits in the contactDefaultSwipeActionId
 * preference, and the setting is bound per sidebar through bindSidebarContactDefaultSwipeAction.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.ContactSwipeActionEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarContactSwipeAction<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarContactSwipeAction() {
        // The action is held as an Integer id. Any change calls updateSidebarFlag for the sidebar
        // from getSecondaryId(data), passing false, while value, activity and enabled go unused.
        addList(R.string.contactDefaultSwipeActionId, R.string.settings_contact_default_swipe_action, null, (value, activity, enabled, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), ContactSwipeActionEnumHelper.INSTANCE, false);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().contactDefaultSwipeActionId(), value -> PrefManager.INSTANCE.getPreferenceManager().contactDefaultSwipeActionId(value));
        // Binding comes last, once the list helper, the callback and the global accessors are in
        // place on this object.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarContactDefaultSwipeAction(this, true, true);
    }
}
