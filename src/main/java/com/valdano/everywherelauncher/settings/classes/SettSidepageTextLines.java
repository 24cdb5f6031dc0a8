/*
 * Ties the number of text lines shown in a sidebar's sidepage to the generic number setting.
 * getValue and setValue go to the global preference when isDefault is true and to the Sidebar
 * otherwise. The Sidebar's use-custom flag, kept by isUseCustom and setUseCustom, selects the
 * source. Changes post a sidepage update event.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseNumberSetting;

public class SettSidepageTextLines extends BaseNumberSetting<Sidebar> {

    public SettSidepageTextLines() {
        // The numbers 0, 2 and 1 and a plain number label without a unit go to the base class.
        super(Sidebar.class, R.id.vSidepageTextLines, R.id.setSidepageTextLinesDefault, R.id.setSidepageTextLinesCustom, R.id.setSidepageTextLinesUseCustom, R.string.settings_sidebar_text_lines, 0, 2, 1, R.string.number1, false);
    }

    @Override
    public Integer getValue(Sidebar item, boolean isDefault) {
        // The boxed preference value keeps both branches Integer, so the Sidebar's value is not
        // unboxed.
        return isDefault ? Integer.valueOf(MainApp.getPrefs().sidepageTextLines()) : item.getSidepageTextLines();
    }

    @Override
    public void setValue(Sidebar item, boolean isDefault, Integer value) {
        if (isDefault)
            MainApp.getPrefs().sidepageTextLines(value);
        else
            item.setSidepageTextLines(value);
    }

    @Override
    public boolean isUseCustom(Sidebar item) {
        return item.isUseCustomSidepageTextLines();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean useCustom) {
        item.setUseCustomSidepageTextLines(useCustom);
    }

    @Override
    public void onSettingChanged(int pageId, long id, long sidebarId, long elementId) {
        // Only sidebarId is used, with the sidepage marker and flags (false, true).
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withSidepage().withUpdateFlags(false, true));
    }
}
