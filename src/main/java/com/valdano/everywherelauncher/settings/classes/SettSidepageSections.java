/*
 * Connects the switch for showing sections in a sidebar's sidepage to the generic boolean setting.
 * isDefault selects the global preference or the Sidebar's field for reading and writing. The
 * Sidebar's use-custom flag, accessed by isUseCustom and setUseCustom, says which of the two holds
 * for it. A change posts a sidepage update event for that sidebar.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseBooleanSetting;

public class SettSidepageSections extends BaseBooleanSetting<Sidebar> {

    public SettSidepageSections() {
        super(Sidebar.class, R.id.vSidepageSections, R.id.setShowSectionsDefault, R.id.setShowSectionsCustom, R.id.setShowSectionsUseCustom, R.string.setting_show_sections);
    }

    @Override
    public Boolean getValue(Sidebar item, boolean isDefault) {
        // Boxing the preference keeps the conditional's type Boolean, so the Sidebar's value is
        // not unboxed.
        return isDefault ? Boolean.valueOf(MainApp.getPrefs().sidepageShowSections()) : item.getSidepageShowSections();
    }

    @Override
    public void setValue(Sidebar item, boolean isDefault, Boolean value) {
        if (isDefault)
            MainApp.getPrefs().sidepageShowSections(value);
        else
            item.setSidepageShowSections(value);
    }

    @Override
    public boolean isUseCustom(Sidebar item) {
        return item.isUseCustomSidepageShowSections();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean useCustom) {
        item.setUseCustomSidepageShowSections(useCustom);
    }

    @Override
    public void onSettingChanged(int pageId, long id, long sidebarId, long elementId) {
        // The event carries the sidepage marker and flags (false, true); only sidebarId is used.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withSidepage().withUpdateFlags(false, true));
    }
}
