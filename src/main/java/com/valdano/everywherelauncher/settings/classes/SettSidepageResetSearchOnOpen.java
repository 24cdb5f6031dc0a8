/*
 * Binds the option to reset a sidepage's search when the sidebar opens to the generic boolean
 * setting. With isDefault true, getValue and setValue use the global preference; otherwise they
 * use the Sidebar's own field. The Sidebar's use-custom flag, handled by isUseCustom and
 * setUseCustom, decides which of the two applies. Changes post a sidepage update for the sidebar.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseBooleanSetting;

public class SettSidepageResetSearchOnOpen extends BaseBooleanSetting<Sidebar> {

    public SettSidepageResetSearchOnOpen() {
        super(Sidebar.class, R.id.vSidepageResetSearchOnOpen, R.id.setSidepageResetSearchOnOpenDefault, R.id.setSidepageResetSearchOnOpenCustom, R.id.setSidepageResetSearchOnOpenUseCustom, R.string.settings_sidepage_reset_search_on_open);
    }

    @Override
    public Boolean getValue(Sidebar item, boolean isDefault) {
        // Boolean.valueOf gives both branches type Boolean, so the per-sidebar value passes
        // through without unboxing.
        return isDefault ? Boolean.valueOf(MainApp.getPrefs().sidepageResetSearchOnOpen()) : item.getSidepageResetSearchOnOpen();
    }

    @Override
    public void setValue(Sidebar item, boolean isDefault, Boolean value) {
        if (isDefault)
            MainApp.getPrefs().sidepageResetSearchOnOpen(value);
        else
            item.setSidepageResetSearchOnOpen(value);
    }

    @Override
    public boolean isUseCustom(Sidebar item) {
        return item.isUseCustomSidepageResetSearchOnOpen();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean useCustom) {
        item.setUseCustomSidepageResetSearchOnOpen(useCustom);
    }

    @Override
    public void onSettingChanged(int pageId, long id, long sidebarId, long elementId) {
        // Unlike the other sidepage settings, this posts the sidepage marker with flags (false,
        // false). The ids other than sidebarId are ignored.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withSidepage().withUpdateFlags(false, false));
    }
}
