/*
 * Connects the icon size of a sidebar's sidepage to the generic number setting. isDefault routes
 * reads and writes either to the global preference or to the Sidebar passed in. The Sidebar's
 * use-custom flag, kept by isUseCustom and setUseCustom, selects which source it uses. Changes
 * post a sidepage update event for that sidebar.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseNumberSetting;

public class SettSidepageIconSize extends BaseNumberSetting<Sidebar> {

    public SettSidepageIconSize() {
        // The dp label and the numbers 4, 100 and 1 go to the base class. The last argument is
        // true here, where the vibrate duration passes false.
        super(Sidebar.class, R.id.vSidepageIconSize, R.id.setSidepageIconSizeDefault, R.id.setSidepageIconSizeCustom, R.id.setSidepageIconSizeUseCustom, R.string.settings_sidebar_icon_size, 4, 100, 1, R.string.number1_dp, true);
    }

    @Override
    public Integer getValue(Sidebar item, boolean isDefault) {
        // The boxed preference value makes the conditional's type Integer, so the Sidebar's value
        // is not unboxed.
        return isDefault ? Integer.valueOf(MainApp.getPrefs().sidepageIconSize()) : item.getSidepageIconSize();
    }

    @Override
    public void setValue(Sidebar item, boolean isDefault, Integer value) {
        if (isDefault)
            MainApp.getPrefs().sidepageIconSize(value);
        else
            item.setSidepageIconSize(value);
    }

    @Override
    public boolean isUseCustom(Sidebar item) {
        return item.isUseCustomSidepageIconSize();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean useCustom) {
        item.setUseCustomSidepageIconSize(useCustom);
    }

    @Override
    public void onSettingChanged(int pageId, long id, long sidebarId, long elementId) {
        // The event is posted with the sidepage marker and flags (false, true); pageId, id and
        // elementId are unused.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withSidepage().withUpdateFlags(false, true));
    }
}
