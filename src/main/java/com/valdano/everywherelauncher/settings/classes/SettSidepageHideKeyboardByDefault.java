/*
 * Ties the option to hide the keyboard when a sidebar's sidepage appears to the generic boolean
 * setting. getValue and setValue address the global preference when isDefault is true and the
 * Sidebar otherwise. The Sidebar's use-custom flag, accessed through isUseCustom and setUseCustom,
 * says which source is in force. Every change posts a sidepage UpdateSidebarEvent for that
 * sidebar.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseBooleanSetting;

public class SettSidepageHideKeyboardByDefault extends BaseBooleanSetting<Sidebar> {

    public SettSidepageHideKeyboardByDefault() {
        super(Sidebar.class, R.id.vHideKeyboardDefaultly, R.id.setHideKeyboardDefaultlyDefault, R.id.setHideKeyboardDefaultlyCustom, R.id.setHideKeyboardDefaultlyUseCustom, R.string.setting_hide_keyboard_defaultly);
    }

    @Override
    public Boolean getValue(Sidebar item, boolean isDefault) {
        // Boxing the preference keeps both branches Boolean, so the item's value is not unboxed by
        // the conditional.
        return isDefault ? Boolean.valueOf(MainApp.getPrefs().hideKeyboardDefaultly()) : item.getHideKeyboardDefaultly();
    }

    @Override
    public void setValue(Sidebar item, boolean isDefault, Boolean value) {
        if (isDefault)
            MainApp.getPrefs().hideKeyboardDefaultly(value);
        else
            item.setHideKeyboardDefaultly(value);
    }

    @Override
    public boolean isUseCustom(Sidebar item) {
        return item.isUseCustomHideKeyboardDefaultly();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean useCustom) {
        item.setUseCustomHideKeyboardDefaultly(useCustom);
    }

    @Override
    public void onSettingChanged(int pageId, long id, long sidebarId, long elementId) {
        // Only sidebarId is used. The sidepage marker and flags (false, true) match the other
        // layout-related sidepage settings.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withSidepage().withUpdateFlags(false, true));
    }
}
