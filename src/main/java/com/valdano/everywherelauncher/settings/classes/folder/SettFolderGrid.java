/*
 * Edits a folder's grid as a pair of numbers, columns first and rows second, shown by the custom
 * two-number row. The global pair is kept in the folderCols and folderRows preferences, and a
 * folder's own pair is kept in its cols and rows fields plus a gridEnabled flag. Each per-folder
 * write changes the folder object and then persists it through the database update manager. Each
 * change posts a redraw for the owning sidebar.
 */
package com.valdano.everywherelauncher.settings.classes.folder;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.settings.custom.TwoNumberSetting;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettFolderGrid<SettData extends ISettData<TwoNumberSetting.Data, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<TwoNumberSetting.Data, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>> extends MySettData<TwoNumberSetting.Data, SettData, VH>
{
    // -----------------
    // Limits and labels of the two numbers
    // -----------------

    private int minValue = 1;
    /**
     * The same limits and labels are packed into every Data built here, so the global and
     * per-folder editors both allow 1 to 20 in steps of 1.
     */
    private int maxValue = 20;
    private int stepSize = 1;
    private int label1Res = R.string.number1;
    private int label2Res = R.string.number2;
    private int hint1Res = R.string.settings_folder_cols;
    private int hint2Res = R.string.settings_folder_rows;

    /**
     * The constructor registers the default, custom and enabled handlers; createSetting below
     * swaps the text row created by init for the two-number editor.
     */
    public SettFolderGrid()
    {
        // setting
        init(MySettData.Type.Text, -1, R.string.settings_folder_cols_rows, null, null, null, null, null, this::onSettingChanged);
        // default value
        withDefaultValue(this::getNumbers, SettFolderGrid::setNumbers);
        // custom support
        withCustomValue(this::readNumbers, SettFolderGrid::saveNumbers);
        // enabled support
        withEnabledState(SettFolderGrid::isEnabledFor, SettFolderGrid::setEnabledFor);
        // extra
        setInfo(R.string.settings_folder_cols_rows_info);
    }

    // ---------------------
    // Setting
    // ---------------------

    private void onSettingChanged(int resId, Activity activity, boolean isActive, MyData data)
    {
        // Any change to either number or to the enabled flag triggers a redraw of the sidebar that
        // contains this folder.
        BusManager.post(new UpdateSidebarView(getSidebarId(data), true, false));
    }

    // ----------------
    // Default value support
    // ----------------

    private TwoNumberSetting.Data getNumbers()
    {
        // Builds the editor state from the global preferences: value1 is the column count and
        // value2 the row count, for example 4 and 5 for a 4 by 5 grid.
        return new TwoNumberSetting.Data(
                PrefManager.INSTANCE.getPrefs().folderCols(),
                PrefManager.INSTANCE.getPrefs().folderRows(),
                minValue, maxValue, stepSize,
                label2Res,
                label1Res,
                hint1Res,
                hint2Res
        );
    }

    /**
     * Writes columns from value1 and rows from value2, so a Data of (4, 5) stores folderCols 4 and
     * folderRows 5.
     */
    private static boolean setNumbers(TwoNumberSetting.Data data)
    {
        PrefManager.INSTANCE.getPrefs().folderCols(data.value1);
        PrefManager.INSTANCE.getPrefs().folderRows(data.value2);
        // Always reports success, whatever the two preference writes returned.
        return true;
    }

    // ----------------
    // Custom support
    // ----------------

    private TwoNumberSetting.Data readNumbers(MyData data)
    {
        // Same packing as getNumbers, but the two values come from the folder itself, so the
        // editor opens on that folder's own grid.
        return new TwoNumberSetting.Data(
                data.getFolder().getCols(),
                data.getFolder().getRows(),
                minValue, maxValue, stepSize,
                label2Res,
                label1Res,
                hint1Res,
                hint2Res
        );
    }

    private static void saveNumbers(MyData data, TwoNumberSetting.Data newData)
    {
        data.getFolder().setCols(newData.value1);
        data.getFolder().setRows(newData.value2);
        // Persisting after both fields are set writes columns and rows together rather than as two
        // separate updates.
        RxDBUpdateManagerImpl.INSTANCE.update(data.getFolder(), BaseAction.PersistMode.Persist);
    }

    // ----------------
    // Enabled support
    // ----------------

    private static boolean isEnabledFor(MyData data)
    {
        // Whether the folder's own grid replaces the global one comes from the folder's
        // gridEnabled flag.
        return data.getFolder().isGridEnabled();
    }

    private static void setEnabledFor(MyData data, boolean newValue)
    {
        data.getFolder().setGridEnabled(newValue);
        // The flag change is stored straight away, in the same way as the values in saveNumbers.
        RxDBUpdateManagerImpl.INSTANCE.update(data.getFolder(), BaseAction.PersistMode.Persist);
    }

    // ----------------
    // Setting support
    // ----------------

    @Override
    public BaseSetting createSetting()
    {
        // Replaces the default row with the two-number editor, which works on the Data objects
        // built above.
        return new TwoNumberSetting.Setting<>(this);
    }
}
