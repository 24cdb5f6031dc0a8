/*
 * Defines the new app mode setting as an integer list whose entries come from
 * NewAppModeEnumHelper. The selected id is kept in the newAppModeId preference. No change callback
 * and no summary are set, so this class only ties the list, the icon and the storage together.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.NewAppModeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettNewAppMode<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettNewAppMode()
    {
        // The arguments are key, title, icon, a null callback, the enum helper that supplies the
        // entries, and false.
        addList(R.string.newAppModeId, R.string.new_app_mode, GoogleMaterial.Icon.gmd_add_circle_outline, null, NewAppModeEnumHelper.INSTANCE, false);
        // The stored integer is the id chosen from the helper's entries, read and written through
        // newAppModeId.
        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().newAppModeId(),
                newValue -> PrefManager.INSTANCE.getPreferenceManager().newAppModeId(newValue)
        );
    }
}
