/*
 * Edits four numbers of the sidepage grid as one grouped number setting: columns and rows in
 * portrait, then columns and rows in landscape. The constructor registers one labelled pair of
 * default and custom ids for each number. getValue and setValue move all four together as a list
 * in that same order. Depending on useDefault they use the app-wide preferences or the given
 * Sidebar. One per-sidebar flag covers custom use for the whole group, and addMultiSettingForIds
 * sends an UpdateSidebarEvent for the sidebar id.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidepage;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseMultiNumberSetting;

import java.util.Arrays;
import java.util.List;

public class SettSidepageGrid extends BaseMultiNumberSetting<Sidebar>
{
    public SettSidepageGrid()
    {
        // The default and custom ids given here are those of the portrait-columns entry, which is
        // the first of the four registered below.
        super(Sidebar.class, R.id.vSidepageGrid, R.id.setSidepagePortraitColsDefault, R.id.setSidepagePortraitColsCustom, R.id.setSidepageGridUseCustom, R.string.settings_sidepage_cols_rows, null, 2, 20, 1, R.string.number1, R.string.number4_grid, false);
        // The order of these calls matches list indices 0 to 3 in getValue and setValue: portrait
        // cols, portrait rows, landscape cols, landscape rows. Keep all three in step when adding
        // or moving an entry.
        addMultiSetting(R.string.settings_sidepage_cols_portrait, R.id.setSidepagePortraitColsDefault, R.id.setSidepagePortraitColsCustom);
        addMultiSetting(R.string.settings_sidepage_rows_portrait, R.id.setSidepagePortraitRowsDefault, R.id.setSidepagePortraitRowsCustom);
        addMultiSetting(R.string.settings_sidepage_cols_landscape, R.id.setSidepageLandscapeColsDefault, R.id.setSidepageLandscapeColsCustom);
        addMultiSetting(R.string.settings_sidepage_rows_landscape, R.id.setSidepageLandscapeRowsDefault, R.id.setSidepageLandscapeRowsCustom);
    }

    @Override
    protected List<Integer> getValue(Sidebar option, boolean useDefault)
    {
        // Arrays.asList gives a fixed-size list of four. A caller may replace entries but cannot
        // add or remove them.
        if (useDefault)
            return Arrays.asList(MainApp.getPrefs().sidepageCols(), MainApp.getPrefs().sidepageRows(), MainApp.getPrefs().sidepageColsLandscape(), MainApp.getPrefs().sidepageRowsLandscape());
        else
            return Arrays.asList(option.getSidepageCols(), option.getSidepageRows(), option.getSidepageColsLandscape(), option.getSidepageRowsLandscape());
    }

    @Override
    protected void setValue(Sidebar option, boolean useDefault, List<Integer> values)
    {
        if (useDefault)
        {
            // values needs at least four entries. A shorter list throws from get after the earlier
            // fields are already written, which leaves the store partly updated.
            MainApp.getPrefs().sidepageCols(values.get(0));
            MainApp.getPrefs().sidepageRows(values.get(1));
            MainApp.getPrefs().sidepageColsLandscape(values.get(2));
            MainApp.getPrefs().sidepageRowsLandscape(values.get(3));
        }
        else
        {
            option.setSidepageCols(values.get(0));
            option.setSidepageRows(values.get(1));
            option.setSidepageColsLandscape(values.get(2));
            option.setSidepageRowsLandscape(values.get(3));
        }
    }

    @Override
    protected boolean isUseCustom(Sidebar option)
    {
        // A single flag serves all four numbers. There is no separate custom flag per column or
        // row value.
        return option.getSidepageGridUseCustom();
    }

    @Override
    protected void setUseCustom(Sidebar option, boolean value)
    {
        option.setSidepageGridUseCustom(value);
    }

    @Override
    public void addMultiSettingForIds(int mSettingsMode, FragmentActivity activity, long sidebarHandleId, long sidebarId, long sidebarFolderId)
    {
        BusProvider.getInstance().c(new UpdateSidebarEvent(sidebarId).updateSidepage().setUpdateFlags(false, true));
    }
}
