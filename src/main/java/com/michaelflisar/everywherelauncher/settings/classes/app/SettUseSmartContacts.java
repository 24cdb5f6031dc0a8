/*
 * Defines the smart contacts boolean setting, stored in the smartContacts preference, with a
 * lightbulb icon and an info summary. Its change callback goes to the database update manager
 * instead of the sidebar manager. It updates a sidebar flag for the id taken from the callback's
 * extra argument.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettUseSmartContacts <SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>>  extends MySettData<Boolean, SettData, VH>
{
    public SettUseSmartContacts()
    {
        // The fourth lambda argument is named settData here. getSecondaryId turns it into the id
        // passed to updateSidebarFlag along with false, whatever the new switch value is.
        addBoolean(R.string.smartContacts, R.string.settings_smart_contacts, GoogleMaterial.Icon.gmd_lightbulb_outline, (view, activity, value, settData) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(settData), false));
        // Reads and writes the smartContacts preference for this switch.
        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().smartContacts(),
                newValue -> PrefManager.INSTANCE.getPreferenceManager().smartContacts(newValue)
        );
        setSummaryRes(R.string.settings_smart_contacts_info);
    }
}
