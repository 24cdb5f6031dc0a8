/*
 * Defines the side page grid setting, a GridSetting.Data holding columns and rows for portrait and
 * landscape together with a fixed range. The global grid lives in four preference entries. A
 * sidebar's own grid lives in four matching columns, and HASCUSTOMGRID holds its enabled state.
 * Every Data built here, global or per sidebar, gets the same bounds from minValue4 and maxValue4.
 * The registered callback first requests the sidebar flag refresh and then posts a grid size
 * event, so listeners are told of the change after that request.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidepage;

import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.db.events.SidepageGridSizeChangedEvent;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.custom.GridSetting;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettSidepageGrid<SettData extends ISettData<GridSetting.Data, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<GridSetting.Data, SettData, VH>> extends MySettData<GridSetting.Data, SettData, VH> {

    /**
     * Lower bound handed to every GridSetting.Data built here. The global and per-sidebar paths
     * share it, so changing it alters both.
     */
    private int minValue4 = 2;
    /**
     * Upper bound paired with minValue4; with these values each Data carries the range 2 to 20.
     */
    private int maxValue4 = 20;

    public SettSidepageGrid() {
        initialize(Type.Text, -1, R.string.settings_sidepage_cols_rows, GoogleMaterial.Icon.gmd_grid_on, null, null, null, null,  (setting, activity, type, data) -> {
            // The secondary id is kept in a local so the event below can compare it with -1L.
            long id = getSecondaryId(data);
            RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false);
            // the sidebar is only passed along for a specific item, not for the global setting (-1)
            EventManagerProvider.INSTANCE.getEventManager().post(new SidepageGridSizeChangedEvent(id, id != -1L ? data.getSidebar() : null));
        });

        setGlobalAccessors(
                () -> {
                    return
                            new GridSetting.Data
                                    (
                                        PrefManager.INSTANCE.getPreferenceManager().sidepageCols(),
                                        PrefManager.INSTANCE.getPreferenceManager().sidepageRows(),
                                        PrefManager.INSTANCE.getPreferenceManager().sidepageColsLandscape(),
                                        PrefManager.INSTANCE.getPreferenceManager().sidepageRowsLandscape(),
                                            minValue4 , maxValue4
                                    );
                },
                (value) -> {
                    // The four entries are written in the same order the reader passes them to the
                    // Data constructor: cols, rows, then the landscape pair.
                    PrefManager.INSTANCE.getPreferenceManager().sidepageCols(value.cols);
                    PrefManager.INSTANCE.getPreferenceManager().sidepageRows(value.rows);
                    PrefManager.INSTANCE.getPreferenceManager().sidepageColsLandscape(value.colsLandscape);
                    PrefManager.INSTANCE.getPreferenceManager().sidepageRowsLandscape(value.rowsLandscape);
                    // The global writer reports success by returning true, unlike the per-sidebar
                    // writer below, which returns nothing.
                    return true;
                }
        );

        setValueAccessors(
                (data) -> {
                    return
                            new GridSetting.Data
                                    (
                                            DBColumns.get(data.getSidebar(), Sidebar.PAGECOLS),
                                            DBColumns.get(data.getSidebar(), Sidebar.PAGEROWS),
                                            DBColumns.get(data.getSidebar(), Sidebar.PAGECOLSLANDSCAPE),
                                            DBColumns.get(data.getSidebar(), Sidebar.PAGEROWSLANDSCAPE),
                                            minValue4 , maxValue4
                                    );
                },
                (data, value) -> {
                    DBColumns.put(data.getSidebar(), Sidebar.PAGECOLS, value.cols);
                    DBColumns.put(data.getSidebar(), Sidebar.PAGEROWS, value.rows);
                    DBColumns.put(data.getSidebar(), Sidebar.PAGECOLSLANDSCAPE, value.colsLandscape);
                    DBColumns.put(data.getSidebar(), Sidebar.PAGEROWSLANDSCAPE, value.rowsLandscape);
                    // updateItem runs once, after all four columns are set, so the update sees
                    // every new value rather than part of them.
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(data.getSidebar(), true, null);
                }
        );

        setEnabledAccessors(
                (data) -> DBColumns.isOn(data.getSidebar(), Sidebar.HASCUSTOMGRID),
                (data, enabled) -> {
                    // The enabled flag is stored first and the sidebar is updated afterwards,
                    // mirroring the value writer.
                    DBColumns.put(data.getSidebar(), Sidebar.HASCUSTOMGRID, enabled);
                    RxDBUpdateManagerProvider.INSTANCE.get().updateItem(data.getSidebar(), true, null);
                }
        );
    }

    @Override
    public BaseSetting buildSetting(IIDSetCallback controller) {
        return new GridSetting.Setting<>(this, controller);
    }
}
