/*
 * Folder grid setting that carries a column count and a row count together as one
 * TwoNumberSetting.Data value. Global values come from the folderCols and folderRows preferences.
 * Per-folder values come from the folder record, where the HAS_CUSTOM_FOLDER_ROWS column acts as
 * the enabled state. Both accessor paths build Data with the same limits and labels, and
 * buildSetting supplies the matching two-number entry.
 */
package com.michaelflisar.everywherelauncher.settings.classes.folder;

import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import com.michaelflisar.everywherelauncher.db.specs.Folder;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.custom.TwoNumberSetting;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;

public class SettFolderGrid<SettData extends ISettData<TwoNumberSetting.Data, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<TwoNumberSetting.Data, SettData, VH>> extends MySettData<TwoNumberSetting.Data, SettData, VH> {

    /**
     * Minimum, maximum and step given to every Data instance, so columns and rows both range from
     * 1 to 20 in steps of 1.
     */
    private int minCount = 1;
    private int maxCount = 20;
    private int countStep = 1;
    /**
     * These label resources go into Data with number2Label before number1Label, then colsLabel and
     * rowsLabel. Both accessors use this same order, so keep them matching.
     */
    private int number1Label = R.string.number1;
    private int number2Label = R.string.number2;
    private int colsLabel = R.string.settings_folder_cols;
    private int rowsLabel = R.string.settings_folder_rows;

    public SettFolderGrid() {
        // Built through the general initialize call with Type.Text and -1, not through a typed add
        // helper. The callback posts an UpdateSidebarView for the affected sidebar after any
        // change.
        initialize(Type.Text, -1, R.string.settings_folder_cols_rows, null, null, null, null, null, (id, a, value, data) -> EventManagerProvider.INSTANCE.getEventManager().post(new UpdateSidebarView(getSecondaryId(data), true, false, false, -1L)));
        // value1 maps to columns and value2 to rows. For example, preferences of 4 columns and 5
        // rows give Data(4, 5, 1, 20, 1, ...). The writer stores both values and returns true.
        setGlobalAccessors(() -> new TwoNumberSetting.Data(PrefManager.INSTANCE.getPreferenceManager().folderCols(), PrefManager.INSTANCE.getPreferenceManager().folderRows(), minCount, maxCount, countStep, number2Label, number1Label, colsLabel, rowsLabel), data -> {
            PrefManager.INSTANCE.getPreferenceManager().folderCols(data.value1);
            PrefManager.INSTANCE.getPreferenceManager().folderRows(data.value2);
            return true;
        });
        // Reads the folder's column and row counts. The setter writes both onto the folder object
        // before calling updateItem once, so both counts are saved together.
        setValueAccessors(o -> new TwoNumberSetting.Data(o.getFolder().getColumnCount(), o.getFolder().getRowCount(), minCount, maxCount, countStep, number2Label, number1Label, colsLabel, rowsLabel), (o, data) -> {
            o.getFolder().setColumnCount(data.value1);
            o.getFolder().setRowCount(data.value2);
            RxDBUpdateManagerProvider.INSTANCE.get().updateItem(o.getFolder(), true, null);
        });
        // The enabled state is the folder's HAS_CUSTOM_FOLDER_ROWS flag. Toggling it writes the
        // flag through DBColumns and saves the folder the same way a value change does.
        setEnabledAccessors(o -> DBColumns.isOn(o.getFolder(), Folder.HAS_CUSTOM_FOLDER_ROWS), (o, e) -> {
            DBColumns.put(o.getFolder(), Folder.HAS_CUSTOM_FOLDER_ROWS, e);
            RxDBUpdateManagerProvider.INSTANCE.get().updateItem(o.getFolder(), true, null);
        });
        setSummaryRes(R.string.settings_folder_cols_rows_info);
    }

    /**
     * Makes this entry a TwoNumberSetting.Setting, which works on the Data values built by the
     * accessors above.
     */
    @Override
    public BaseSetting buildSetting(IIDSetCallback callback) {
        return new TwoNumberSetting.Setting<>(this, callback);
    }
}
