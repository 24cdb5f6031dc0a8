/*
 * Connects the text size of a sidebar's sidepage to the generic number setting. isDefault routes
 * reads and writes to the global preference or to the Sidebar passed in. The Sidebar's use-custom
 * flag, handled by isUseCustom and setUseCustom, chooses between the two. Every change posts a
 * sidepage update for that sidebar.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseNumberSetting;

public class SettSidepageTextSize extends BaseNumberSetting<Sidebar> {

    public SettSidepageTextSize() {
        // The numbers 0, 100 and 1, the dp label and a final true go to the base class, matching
        // the icon size setting apart from the first number.
        super(Sidebar.class, R.id.vSidepageTextSize, R.id.setSidepageTextSizeDefault, R.id.setSidepageTextSizeCustom, R.id.setSidepageTextSizeUseCustom, R.string.settings_sidebar_text_size, 0, 100, 1, R.string.number1_dp, true);
    }

    @Override
    public Integer getValue(Sidebar item, boolean isDefault) {
        // Boxing the preference value makes the conditional's type Integer, so the Sidebar's value
        // passes through without unboxing.
        return isDefault ? Integer.valueOf(MainApp.getPrefs().sidepageTextSize()) : item.getSidepageTextSize();
    }

    @Override
    public void setValue(Sidebar item, boolean isDefault, Integer value) {
        if (isDefault)
            MainApp.getPrefs().sidepageTextSize(value);
        else
            item.setSidepageTextSize(value);
    }

    @Override
    public boolean isUseCustom(Sidebar item) {
        return item.isUseCustomSidepageTextSize();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean useCustom) {
        item.setUseCustomSidepageTextSize(useCustom);
    }

    @Override
    public void onSettingChanged(int pageId, long id, long sidebarId, long elementId) {
        // The event carries the sidepage marker and flags (false, true); pageId, id and elementId
        // are not used.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withSidepage().withUpdateFlags(false, true));
    }
}
