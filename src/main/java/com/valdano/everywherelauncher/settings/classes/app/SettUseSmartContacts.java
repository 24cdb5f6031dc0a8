/*
 * Shows the smart-contacts flag as a boolean settings entry stored in the shared prefs. On each
 * change, it passes the entry's current value to the database update manager. This is the only
 * boolean entry here whose callback forwards the value itself rather than just triggering a
 * refresh.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettUseSmartContacts<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettUseSmartContacts() {
        initBool(com.valdano.everywherelauncher.R.string.smartContacts, com.valdano.everywherelauncher.R.string.settings_smart_contacts, GoogleMaterial.Icon.gmd_lightbulb_outline, (checkBox, updateRequest, isChecked, data) -> {
            // getValue(data) reads the entry's value through the inherited accessor, so the update
            // manager receives the value as it is when the callback runs.
            RxDBUpdateManagerImpl.INSTANCE.onSmartContactsChanged(getValue(data));
        });
        // The accessors below bind the flag to PrefManager's smartContacts getter and setter.
        setValueHandling(SettUseSmartContacts::getSmartContacts, SettUseSmartContacts::setSmartContacts);
        setInfo(com.valdano.everywherelauncher.R.string.settings_smart_contacts_info);
    }

    private static Boolean getSmartContacts() { return PrefManager.INSTANCE.getPrefs().smartContacts(); }

    /**
     * Unboxing the Boolean means null input throws NullPointerException.
     */
    private static boolean setSmartContacts(Boolean value) { return PrefManager.INSTANCE.getPrefs().smartContacts(value.booleanValue()); }
}
