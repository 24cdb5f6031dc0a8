/*
 * Maps one row of the "packageData" SQLite table through SquiDB: a package name, whether it has a
 * launch intent, and the rowid. The three properties fill PROPERTIES in a static block, and the
 * table shares that array. Reads go through get with a property. getEntity defers to
 * PackageDataEntrySpec, which returns either this instance or a clone.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.os.Parcelable;

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBPackageData;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public class PackageData extends AndroidTableModel implements IDBPackageData {

    /**
     * Sized for exactly the three properties assigned below; a new column needs a larger array.
     */
    public static final Property<?>[] PROPERTIES = new Property[3];

    public static final Table TABLE = new Table(PackageData.class, PROPERTIES, "packageData", null);

    public static final TableModelName TABLE_MODEL_NAME = new TableModelName(PackageData.class, TABLE.getName());

    public static final Property.LongProperty ROWID = new Property.LongProperty(TABLE_MODEL_NAME, "rowid");

    static {
        TABLE.setRowIdProperty(ROWID);
    }

    public static final Property.StringProperty PACKAGE_NAME = new Property.StringProperty(TABLE_MODEL_NAME, "packageName");
    public static final Property.BooleanProperty HAS_LAUNCH_INTENT = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasLaunchIntent");


    static {
        int index = 0;
        PROPERTIES[index++] = ROWID;
        PROPERTIES[index++] = PACKAGE_NAME;
        PROPERTIES[index++] = HAS_LAUNCH_INTENT;
    }

    /**
     * Built after the properties exist; every instance returns this shared storage from
     * getDefaultValues.
     */
    protected static final ValuesStorage VALUES = new PackageData().newValuesStorage();

    @Override
    public String getPackageName() {
        return get(PACKAGE_NAME);
    }

    @Override
    public Boolean getHasLaunchIntent() {
        return get(HAS_LAUNCH_INTENT);
    }

    @Override
    public PackageData getEntity() {
        return PackageDataEntrySpec.copyIfNeeded(this);
    }

    @Override
    public PackageData setRowId(long id) {
        super.setRowId(id);
        return this;
    }

    @Override
    public Property.LongProperty getRowIdProperty() {
        return ROWID;
    }

    @Override
    public long getRowId() {
        return super.getRowId();
    }

    @Override
    public ValuesStorage getDefaultValues() {
        return VALUES;
    }

    @Override
    public PackageData clone() {
        return (PackageData) super.clone();
    }

    @Override
    public String toString() {
        return PackageDataEntrySpec.describe(this);
    }

    /**
     * Android requires a public static field with exactly this name to rebuild the Parcelable.
     */
    public static final Parcelable.Creator<PackageData> CREATOR = new ModelCreator<>(PackageData.class);

    @Override
    public long getId() {
        return getRowId();
    }
}
