/*
 * Maps one row of the recentApp table, with columns for package name, activity name and last
 * access time, onto a SquiDB model. Class initialization runs in a fixed order: the table is
 * created over a still-empty property array, the static block fills that array, and only then is
 * the shared default-values storage built from a fresh instance. Entity copies and the debug text
 * are handed to RecentAppEntrySpec.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.os.Parcelable;

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public class RecentApp extends AndroidTableModel implements IDBBase {
    /**
     * Sized for exactly four columns; adding a column means enlarging this array and assigning the
     * new slot in the static block, otherwise class initialization fails on the index or leaves a
     * null slot.
     */
    public static final Property<?>[] PROPERTIES = new Property<?>[4];

    /**
     * The table keeps this array while it is still empty; the static block below fills it in
     * place.
     */
    public static final Table TABLE = new Table(RecentApp.class, PROPERTIES, "recentApp", null);

    public static final TableModelName TABLE_MODEL_NAME = new TableModelName(RecentApp.class, TABLE.getName());

    public static final Property.LongProperty ROWID = new Property.LongProperty(TABLE_MODEL_NAME, "rowid");

    public static final Property.StringProperty PACKAGE_NAME = new Property.StringProperty(TABLE_MODEL_NAME, "packageName");

    public static final Property.StringProperty ACTIVITY_NAME = new Property.StringProperty(TABLE_MODEL_NAME, "activityName");

    public static final Property.LongProperty LAST_ACCESS = new Property.LongProperty(TABLE_MODEL_NAME, "lastAccess");

    @Override
    public Property.LongProperty o6() {
        return ROWID;
    }

    static {
        // Runs after every property field above is initialized, so no slot receives null; the slot
        // index order is the column order of the table.
        TABLE.setRowIdProperty(ROWID);
        PROPERTIES[0] = ROWID;
        PROPERTIES[1] = PACKAGE_NAME;
        PROPERTIES[2] = ACTIVITY_NAME;

        PROPERTIES[3] = LAST_ACCESS;
    }

    /**
     * @return a shared static instance of this class's default values. This should not be modified.
     */
    protected static final ValuesStorage VALUES_STORAGE = (new RecentApp()).newValuesStorage();

    /**
     * Nothing is put into this shared storage, unlike the shortcut and widget models, which seed
     * empty-string defaults.
     */
    @Override
    public ValuesStorage getDefaultValues() {
        return VALUES_STORAGE;
    }

    public String getActivityName() {
        return get(ACTIVITY_NAME);
    }

    public String getPackageName() {
        return get(PACKAGE_NAME);
    }

    @Override
    public long R4() {
        return super.R4();
    }

    @Override
    public RecentApp clone() {
        return (RecentApp) super.clone();
    }

    /**
     * Returns either this instance or a clone, depending on the setup flag checked in
     * RecentAppEntrySpec.copyIfNeeded; with cloning off, changes to the result change this object.
     */
    @Override
    public RecentApp getEntity() {
        return RecentAppEntrySpec.copyIfNeeded(this);
    }

    /**
     * Android looks this public static field up by name when unparceling, so its name and type
     * must stay as they are.
     */
    public static final Parcelable.Creator<RecentApp> CREATOR = new ModelCreator<>(RecentApp.class);

    /**
     * Returns this rather than the base type so calls can be chained on the concrete model.
     */
    @Override
    public RecentApp q6(long rowId) {
        super.q6(rowId);
        return this;
    }

    @Override
    public String toString() {
        return RecentAppEntrySpec.describe(this);
    }

    /**
     * Exposes the SquiDB row id as the IDBBase id.
     */
    @Override
    public long getId() {
        return getRowId();
    }
}
