package com.michaelflisar.everywherelauncher.settings.utils;

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.sql.Property;

/**
 * Reads and writes single columns of a handle, sidebar or folder row for the per-item settings,
 * the same way DBSettingsUtil binds the generated settings: through the squidb property of the
 * column (for example Handle.COLOR and its flag Handle.HAS_CUSTOM_COLOR). The rows the settings
 * get are the database models, which are TableModels.
 */
public final class DBColumns {

    private DBColumns() {
    }

    /**
     * The value of the column: the one set last, else the stored one, else the column's default.
     */
    public static <T> T get(IDBBase row, Property<T> column) {
        return ((TableModel) row).get(column);
    }

    /**
     * A flag column as plain boolean; a flag without a value counts as off.
     */
    public static boolean isOn(IDBBase row, Property<Boolean> column) {
        Boolean value = get(row, column);
        return value != null && value;
    }

    /**
     * Sets the column in memory; the caller persists the row afterwards (RxDBUpdateManager.updateItem).
     */
    public static <T> void put(IDBBase row, Property<T> column, T value) {
        ((TableModel) row).set(column, value);
    }
}
