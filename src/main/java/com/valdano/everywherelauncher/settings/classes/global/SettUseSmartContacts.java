/*
 * App-wide on/off setting for smart contacts, read from and written to a single preference. Unlike
 * the long-press toggles beside it, its activity action has work to do: it posts an
 * UpdateSidebarEvent on the shared bus, so the sidebars can react to the new value.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlyBooleanSetting;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettUseSmartContacts extends BaseGlobalOnlyBooleanSetting {

    public SettUseSmartContacts() {
        super(R.string.settings_smart_contacts, R.string.settings_smart_contacts, GoogleMaterial.Icon.gmd_lightbulb_outline);
        // Sorting uses the info text resource, not the title resource passed to the constructor.
        setSortIndex(R.string.settings_smart_contacts_info);
    }

    @Override
    protected Boolean getGlobalValue() {
        return MainApp.getPrefs().smartContacts();
    }

    @Override
    protected void storeGlobalValue(Boolean value) {
        MainApp.getPrefs().smartContacts(value);
    }

    @Override
    public void handleActivityAction(FragmentActivity activity) {
        // refresh all sidebars
        BusProvider.getInstance().post(new UpdateSidebarEvent(null));
    }
}
