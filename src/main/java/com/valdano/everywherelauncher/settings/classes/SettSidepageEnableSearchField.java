/*
 * Connects the search-field switch of a sidebar's sidepage to the generic boolean setting. The
 * isDefault argument picks the app-wide preference or the Sidebar's own field, for both reading
 * and writing. The Sidebar's use-custom flag, kept by isUseCustom and setUseCustom, records which
 * of the two applies to it. A change posts a sidepage update for that sidebar.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseBooleanSetting;

public class SettSidepageEnableSearchField extends BaseBooleanSetting<Sidebar> {

    public SettSidepageEnableSearchField() {
        super(Sidebar.class, R.id.vEnableSearchField, R.id.setEnableSearchFieldDefault, R.id.setEnableSearchFieldCustom, R.id.setEnableSearchFieldUseCustom, R.string.setting_enable_search_field);
    }

    @Override
    public Boolean getValue(Sidebar item, boolean isDefault) {
        // Boolean.valueOf gives both branches type Boolean, so the Sidebar's value is returned as
        // is instead of being unboxed.
        return isDefault ? Boolean.valueOf(MainApp.getPrefs().enableSearchField()) : item.getEnableSearchField();
    }

    @Override
    public void setValue(Sidebar item, boolean isDefault, Boolean value) {
        if (isDefault)
            MainApp.getPrefs().enableSearchField(value);
        else
            item.setEnableSearchField(value);
    }

    @Override
    public boolean isUseCustom(Sidebar item) {
        return item.isUseCustomEnableSearchField();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean useCustom) {
        item.setUseCustomEnableSearchField(useCustom);
    }

    @Override
    public void onSettingChanged(int pageId, long id, long sidebarId, long elementId) {
        // Only sidebarId reaches the event. The flags are (false, true), as for most other
        // sidepage settings here.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withSidepage().withUpdateFlags(false, true));
    }
}
