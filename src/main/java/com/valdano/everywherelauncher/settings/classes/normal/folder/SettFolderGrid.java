/*
 * Per-folder grid size setting that edits two numbers at once, columns and rows. Each number comes
 * either from the app-wide preferences or from the Folder itself, depending on useGlobal. Values
 * travel as a two-element list in a fixed order: index 0 is columns and index 1 is rows. A single
 * custom flag covers both numbers, so a folder customises columns and rows together or not at all.
 */
package com.valdano.everywherelauncher.settings.classes.normal.folder;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.base.custom.BaseMultiNumberSetting;

import java.util.Arrays;
import java.util.List;

public class SettFolderGrid extends BaseMultiNumberSetting<Folder> {

    public SettFolderGrid() {
        super(Folder.class, R.id.vFolderColsOrRows,
                R.id.setFolderColsDefault,
                R.id.setFolderColsCustom,
                R.id.setFolderColsOrRowsUseCustom,
                R.string.settings_folder_cols_rows,
                null,
                1, 20, 1, R.string.number1, R.string.number2, false);
        // Columns are registered before rows, which is the same order loadValue and storeValue use
        // for list positions 0 and 1.
        addMultiSetting(R.string.settings_folder_cols, R.id.setFolderColsDefault, R.id.setFolderColsCustom);
        addMultiSetting(R.string.settings_folder_rows, R.id.setFolderRowsDefault, R.id.setFolderRowsCustom);
    }

    @Override
    protected List<Integer> loadValue(Folder item, boolean useGlobal) {
        // Arrays.asList returns a fixed-size list, so elements can be replaced but not added or
        // removed. Example: a global grid of 4 columns and 5 rows loads as [4, 5].
        return useGlobal
                ? Arrays.asList(MainApp.getPrefs().folderCols(), MainApp.getPrefs().folderRows())
                : Arrays.asList(item.getCols(), item.getRows());
    }

    @Override
    protected void storeValue(Folder item, boolean useGlobal, List<Integer> values) {
        // The list must hold at least two elements. A one-element list writes the columns and then
        // throws IndexOutOfBoundsException on the rows, leaving the pair half updated.
        if (useGlobal) {
            MainApp.getPrefs().folderCols(values.get(0));
            MainApp.getPrefs().folderRows(values.get(1));
        } else {
            item.setCols(values.get(0));
            item.setRows(values.get(1));
        }
    }

    @Override
    protected boolean hasValue(Folder item) {
        // One flag answers for both numbers. There is no separate check for columns or rows.
        return item.isColsOrRowsCustom();
    }

    @Override
    protected void saveValue(Folder item, boolean useGlobal) {
        item.setColsOrRowsCustom(useGlobal);
    }

    @Override
    public void addMultiSettingForIds(int identifier, FragmentActivity activity, long globalId, long itemId, long parentItemId) {
        // Posts the refresh event for itemId only, with flags (true, false).
        BusProvider.getInstance().post(new UpdateSidebarEvent(itemId).setFlags(true, false));
    }

}
