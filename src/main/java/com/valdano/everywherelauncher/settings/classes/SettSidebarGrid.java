package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseMultiNumberSetting;

import java.util.Arrays;
import java.util.List;

/**
 * Edits two numbers, columns and rows, as one setting of a Sidebar, either for that sidebar or for
 * the global preferences.
 */
public class SettSidebarGrid extends BaseMultiNumberSetting<Sidebar> {

    public SettSidebarGrid() {
        // Custom values run from 1 to 20 in steps of 1, so neither columns nor rows can be set to
        // zero here.
        super(
                Sidebar.class,                  // settings class
                R.id.vSidebarColsOrRows,        // root view id
                R.id.setSidebarColsDefault,     // id of the row for setting to follow global
                R.id.setSidebarColsCustom,      // id of the row for setting to follow custom value
                R.id.setSidebarColsOrRowsUseCustom, // id of the view indicating whether to use the custom setting

                R.string.settings_sidebar_columns_or_rows,      // setting title string resource
                1,                              // min. value for the custom values
                20,                             // max. value for the custom values
                1,                              // interval for the custom values
                R.string.number1,               // string resource for number formatting
                R.string.number2,               // string resource for number formatting
                false
        );
        // Item order fixes the list indices: columns is index 0 and rows is index 1, the same
        // order getValue returns and setValue reads.
        addItem(R.string.settings_sidebar_columns, R.id.setSidebarColsDefault, R.id.setSidebarColsCustom);
        addItem(R.string.settings_sidebar_rows, R.id.setSidebarRowsDefault, R.id.setSidebarRowsCustom);
    }

    @Override
    protected List<Integer> getValue(Sidebar object, boolean forGlobal) {
        // With forGlobal the sidebar object is ignored and both numbers come from the app-wide
        // preferences.
        if (forGlobal)
            return Arrays.asList(MainApp.getPrefs().sidebarCols(), MainApp.getPrefs().sidebarRows());
        else
            return Arrays.asList(object.getCols(), object.getRows());
    }

    @Override
    protected void setValue(Sidebar object, boolean forGlobal, List<Integer> val) {
        // Expects val to hold at least two entries, columns first; a shorter list throws
        // IndexOutOfBoundsException before anything is written.
        if (forGlobal) {
            MainApp.getPrefs().sidebarCols(val.get(0));
            MainApp.getPrefs().sidebarRows(val.get(1));
        } else {
            object.setCols(val.get(0));
            object.setRows(val.get(1));
        }
    }

    @Override
    protected boolean isUseCustom(Sidebar object) {
        return object.getUseCustomGrid();
    }

    @Override
    protected void setUseCustom(Sidebar object, boolean val) {
        object.setUseCustomGrid(val);
    }

    @Override
    public void onSettingChanged(int settingId, long handleId, long sidebarId, long itemId) {
        // Asks for a layout update as well as a data update, and only for the changed sidebar;
        // handleId and itemId are not used.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withLayoutUpdate().withDataUpdate(false, true));
    }
}
