/*
 * Edits a Sidebar's column and row counts as one setting with two numeric inputs, each registered
 * through addMultiSetting with its own default and custom view ids. Values travel as a two-element
 * list in the order columns, rows, which matches the order of the two registrations. As in the
 * single-value settings, pDefault picks the app preferences or the Sidebar. A single shared flag
 * controls whether both counts come from the sidebar.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseMultiNumberSetting;

import java.util.Arrays;
import java.util.List;

public class SettSidebarGrid extends BaseMultiNumberSetting<Sidebar> {
    public SettSidebarGrid() {
        super(Sidebar.class, R.id.vSidebarColsOrRows, R.id.setSidebarColsDefault, R.id.setSidebarColsCustom, R.id.setSidebarColsOrRowsUseCustom, R.string.settings_sidebar_columns_or_rows, null, 1, 20, 1, R.string.number1, R.string.number2, false);

        addMultiSetting(R.string.settings_sidebar_columns, R.id.setSidebarColsDefault, R.id.setSidebarColsCustom);
        addMultiSetting(R.string.settings_sidebar_rows, R.id.setSidebarRowsDefault, R.id.setSidebarRowsCustom);
    }

    @Override
    protected List<Integer> getValue(Sidebar pSidebar, boolean pDefault) {
        // Arrays.asList yields a fixed-size list, so callers can replace elements but cannot add
        // or remove them.
        return pDefault ? Arrays.asList(MainApp.getPrefs().sidebarCols(), MainApp.getPrefs().sidebarRows()) : Arrays.asList(pSidebar.getSidebarCols(), pSidebar.getSidebarRows());
    }

    @Override
    protected void setValue(Sidebar pSidebar, boolean pDefault, List<Integer> pValue) {
        // pValue must hold at least two elements, with index 0 as columns and index 1 as rows. For
        // example, [4, 6] sets 4 columns and 6 rows, and a shorter list throws
        // IndexOutOfBoundsException.
        if (pDefault) {
            MainApp.getPrefs().sidebarCols(pValue.get(0));
            MainApp.getPrefs().sidebarRows(pValue.get(1));
        } else {
            pSidebar.setSidebarCols(pValue.get(0));
            pSidebar.setSidebarRows(pValue.get(1));
        }
    }

    @Override
    protected boolean isUsingCustom(Sidebar pSidebar) {
        return pSidebar.getSidebarGridUseCustom();
    }

    @Override
    protected void setUsingCustom(Sidebar pSidebar, boolean pUseCustom) {
        pSidebar.setSidebarGridUseCustom(pUseCustom);
    }

    @Override
    public void addMultiSettingForIds(int pMultiSettingStringId, FragmentActivity pActivity, long pHandleId, long pSidebarId, long pFolderId) {
        BusProvider.getInstance().post(new UpdateSidebarEvent(pSidebarId).withFullUpdate().withUpdates(false, true));
    }
}
