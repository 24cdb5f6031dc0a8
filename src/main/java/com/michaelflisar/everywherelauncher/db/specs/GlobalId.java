/*
 * A SquiDB table model for the "globalId" table, with a rowid column and a uniqueId column that
 * defaults to 0. The static block builds the property array, the default values and the Parcelable
 * creator. getEntity returns either a clone or this same instance, depending on the setup's
 * cloning flag in GlobalIdSpec. getId exposes the row id for the IDBBase interface.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.os.Parcelable;

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public class GlobalId extends AndroidTableModel implements IDBBase {

    public static final Property<?>[] properties = new Property[2];
    public static final Table table = new Table(GlobalId.class, properties, "globalId", null);
    public static final TableModelName tableModelName = new TableModelName(GlobalId.class, table.h());
    public static final Property.LongProperty rowIdProperty = new Property.LongProperty(tableModelName, "rowid");
    public static final Property.LongProperty uniqueIdProperty;

    protected static final ValuesStorage defaultValues;

    public static final Parcelable.Creator<GlobalId> CREATOR;

    static {
        // The properties array is filled here, after table and tableModelName have already been
        // built from it, so this block must run before any instance is used.
        table.q(rowIdProperty);
        uniqueIdProperty = new Property.LongProperty(tableModelName, "uniqueId", "DEFAULT 0");
        properties[0] = rowIdProperty;
        properties[1] = uniqueIdProperty;
        // Defaults start from a fresh instance's values; uniqueId is then set to 0L to match the
        // column's DEFAULT 0.
        defaultValues = new GlobalId().f6();
        defaultValues.q(uniqueIdProperty.h(), 0L);
        CREATOR = new ModelCreator<>(GlobalId.class);
    }

    @Override
    public long R4() {
        return super.R4();
    }

    @Override
    public ValuesStorage getDefaultValues() {
        return defaultValues;
    }

    ///
    /// rowid
    ///

    @Override
    public Property.LongProperty getRowIdProperty() {
        return rowIdProperty;
    }

    @Override
    public TableModel q6(long rowId) {
        setRowId(rowId);
        return this;
    }

    @Override
    public GlobalId clone() {
        GlobalId other = (GlobalId) super.clone();
        return other;
    }

    @Override
    public GlobalId getEntity() {
        // Depending on the setup flag, callers get either a copy or this live model.
        return GlobalIdSpec.cloneIfRequired(this);
    }

    ///
    /// GETTER
    ///

    public Long getUniqueId() {
        return W5(uniqueIdProperty);
    }

    ///
    /// SETTER
    ///

    public GlobalId setRowId(long rowId) {
        super.q6(rowId);
        return this;
    }

    public void setUniqueId(Long uniqueId) {
        k6(uniqueIdProperty, uniqueId);
    }

    @Override
    public long getId() {
        // IDBBase ids are the table's row id, not uniqueId.
        return getRowId();
    }
}
