/*
 * Edits four grid dimensions of a sidebar's sidepage as one multi-number setting: columns and rows
 * in portrait, then columns and rows in landscape. The constructor registers one child per
 * dimension. getValues and setValues exchange a four-element list whose positions follow that
 * registration order. The values come from the global preferences when isDefault is true and from
 * the Sidebar otherwise. A single use-custom flag on the Sidebar covers all four values, and any
 * change posts a sidepage update event.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseMultiNumberSetting;

import java.util.Arrays;
import java.util.List;

public class SettSidepageGrid extends BaseMultiNumberSetting<Sidebar> {

    public SettSidepageGrid() {
        // The parent reuses the portrait-columns view ids, the same ids the first child registers
        // below. The numbers 2, 20 and 1 and both label strings go to the base class once for all
        // children.
        super(Sidebar.class, R.id.vSidepageGrid, R.id.setSidepagePortraitColsDefault, R.id.setSidepagePortraitColsCustom, R.id.setSidepageGridUseCustom, R.string.settings_sidepage_cols_rows, 2, 20, 1, R.string.number1, R.string.number4_grid, false);
        // Child order fixes the list indices: 0 portrait columns, 1 portrait rows, 2 landscape
        // columns, 3 landscape rows.
        addChild(R.string.settings_sidepage_cols_portrait, R.id.setSidepagePortraitColsDefault, R.id.setSidepagePortraitColsCustom);
        addChild(R.string.settings_sidepage_rows_portrait, R.id.setSidepagePortraitRowsDefault, R.id.setSidepagePortraitRowsCustom);
        addChild(R.string.settings_sidepage_cols_landscape, R.id.setSidepageLandscapeColsDefault, R.id.setSidepageLandscapeColsCustom);
        addChild(R.string.settings_sidepage_rows_landscape, R.id.setSidepageLandscapeRowsDefault, R.id.setSidepageLandscapeRowsCustom);
    }

    @Override
    protected List<Integer> getValues(Sidebar item, boolean isDefault) {
        if (isDefault) {
            // Arrays.asList returns a fixed-size list: set works, but add or remove throws
            // UnsupportedOperationException.
            return Arrays.asList(
                    MainApp.getPrefs().sidepageCols(),
                    MainApp.getPrefs().sidepageRows(),
                    MainApp.getPrefs().sidepageColsLandscape(),
                    MainApp.getPrefs().sidepageRowsLandscape()
            );
        } else {
            // The per-sidebar fields use the same four-position order as the preference branch.
            return Arrays.asList(
                    item.getSidepageCols(),
                    item.getSidepageRows(),
                    item.getSidepageColsLandscape(),
                    item.getSidepageRowsLandscape()
            );
        }
    }

    @Override
    protected void setValues(Sidebar item, boolean isDefault, List<Integer> values) {
        if (isDefault) {
            // Expects at least four entries in the index order above. A shorter list throws
            // IndexOutOfBoundsException after the earlier preferences have already been written.
            MainApp.getPrefs().sidepageCols(values.get(0));
            MainApp.getPrefs().sidepageRows(values.get(1));
            MainApp.getPrefs().sidepageColsLandscape(values.get(2));
            MainApp.getPrefs().sidepageRowsLandscape(values.get(3));
        } else {
            // The same index mapping applies to the Sidebar fields, with the same need for four
            // entries.
            item.setSidepageCols(values.get(0));
            item.setSidepageRows(values.get(1));
            item.setSidepageColsLandscape(values.get(2));
            item.setSidepageRowsLandscape(values.get(3));
        }
    }

    @Override
    protected boolean isUseCustom(Sidebar item) {
        // One flag governs all four dimensions, so they are either all custom or all taken from
        // the defaults.
        return item.isUseCustomSidepageGrid();
    }

    @Override
    protected void setUseCustom(Sidebar item, boolean useCustom) {
        item.setUseCustomSidepageGrid(useCustom);
    }

    @Override
    public void onSettingChanged(int pageId, long id, long sidebarId, long elementId) {
        // The event goes to the sidebar by id with the sidepage marker and flags (false, true);
        // the other ids are ignored.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withSidepage().withUpdateFlags(false, true));
    }
}
