/*
 * Defines the sidebar grid setting, a pair of numbers where the first is the column count and the
 * second the row count. Each read builds a fresh TwoNumberSetting.Data from the stored pair plus
 * the shared range and label fields. App-wide values come from the preference manager and
 * per-sidebar values from the COLS and ROWS columns. A single HASCUSTOMCOLS column serves as the
 * enabled state for both numbers, and any change flags the sidebar for update.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar;

import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.custom.TwoNumberSetting;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;

public class SettSidebarGrid <SettData extends ISettData<TwoNumberSetting.Data, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<TwoNumberSetting.Data, SettData, VH>> extends MySettData<TwoNumberSetting.Data, SettData, VH> {

    // Settings
    private int minValue2 = 1;
    /**
     * The same min (1), max (20) and step (1) go into every Data built below. They are given once
     * per pair, not once per number.
     */
    private int maxValue2 = 20;
    private int stepSize = 1;
    /**
     * These label resources are passed unchanged into each Data, together with the range fields.
     */
    private int firstUnitLabel = R.string.number1;
    private int secondUnitLabel = R.string.number2;
    private int firstLabel = R.string.settings_sidebar_columns;
    private int secondLabel = R.string.settings_sidebar_rows;

    public SettSidebarGrid() {
        initialize(MySettData.Type.Text,
                -1,
                R.string.settings_sidebar_columns_or_rows,
                null,
                null,
                null,
                null,
                null,
                (id, activity, data, values) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(values), false));
        // The global writer stores value1 as the column count and value2 as the row count, then
        // returns true.
        setGlobalAccessors(() -> new TwoNumberSetting.Data(PrefManager.INSTANCE.getPreferenceManager().sidebarCols(), PrefManager.INSTANCE.getPreferenceManager().sidebarRows(), minValue2, maxValue2, stepSize, secondUnitLabel, firstUnitLabel, firstLabel, secondLabel), data -> {
            PrefManager.INSTANCE.getPreferenceManager().sidebarCols(data.value1);
            PrefManager.INSTANCE.getPreferenceManager().sidebarRows(data.value2);
            return true;
        });
        // The per-sidebar writer puts both columns on the sidebar first and calls updateItem once,
        // so columns and rows are sent together.
        setValueAccessors(values -> new TwoNumberSetting.Data(DBColumns.get(values.getSidebar(), Sidebar.COLS), DBColumns.get(values.getSidebar(), Sidebar.ROWS), minValue2, maxValue2, stepSize, secondUnitLabel, firstUnitLabel, firstLabel, secondLabel), (values, data) -> {
            DBColumns.put(values.getSidebar(), Sidebar.COLS, data.value1);
            DBColumns.put(values.getSidebar(), Sidebar.ROWS, data.value2);
            RxDBUpdateManagerProvider.INSTANCE.get().updateItem(values.getSidebar(), true, null);
        });
        // The enabled writer stores the flag and calls updateItem right away, separate from any
        // value write.
        setEnabledAccessors(values -> DBColumns.isOn(values.getSidebar(), Sidebar.HASCUSTOMCOLS), (values, enabled ) -> { DBColumns.put(values.getSidebar(), Sidebar.HASCUSTOMCOLS, enabled);
            RxDBUpdateManagerProvider.INSTANCE.get().updateItem(values.getSidebar(), true, null);
        });
    }

    @Override
    public BaseSetting buildSetting(IIDSetCallback callback) {
        // Returns the two-number editor bound to this data.
        return new TwoNumberSetting.Setting<>(this, callback);
    }
}
