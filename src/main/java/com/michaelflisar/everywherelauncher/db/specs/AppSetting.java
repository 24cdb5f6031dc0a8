/*
 * Maps one row of the "appSetting" table through SquiDB, pairing a package name with a setting
 * type. The type is stored as an enum ordinal in internalType and converted by
 * AppSettingEntrySpec, which also supplies cloning and the description. Static field order
 * matters: modelName reads table, the properties read modelName, and allProperties is filled
 * before defaultValues seeds the package name.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.os.Parcelable;

import com.michaelflisar.everywherelauncher.db.enums.AppSettingType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public class AppSetting extends AndroidTableModel implements IDBAppSetting {

    // filled below, after all properties are created
    public final static Property<?>[] allProperties = new Property<?>[3];
    public final static Table table = new Table(AppSetting.class, allProperties, "appSetting", null);
    /**
     * This reads table, so it must stay below the table field.
     */
    public final static TableModelName modelName = new TableModelName(AppSetting.class, table.getName());

    public final static Property.LongProperty rowIdProperty = new Property.LongProperty(modelName, "rowid");
    static {
        table.setRowIdProperty(rowIdProperty);
    }

    public final static Property.StringProperty packageNameProperty = new Property.StringProperty(modelName, "packageName", "DEFAULT ''");
    public final static Property.IntegerProperty internalTypeProperty = new Property.IntegerProperty(modelName, "internalType");

    static {
        // The array length of 3 must match the slots filled here, with the rowid in slot 0.
        allProperties[0] = rowIdProperty;
        allProperties[1] = packageNameProperty;
        allProperties[2] = internalTypeProperty;
    }

    // the DEFAULT '' clause only defines the table value, not the instance value, so set it here as well
    protected final static ValuesStorage defaultValues = new AppSetting().newValuesStorage();
    static {
        // Only packageName gets an in-memory default. internalType has none, so getType on a fresh
        // instance fails until setType runs.
        defaultValues.put(packageNameProperty.getName(), "");
    }
    @Override
    public ValuesStorage getDefaultValues() {
        // The same static storage is returned to every instance.
        return defaultValues;
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild an AppSetting from a
     * Parcel.
     */
    public final static Parcelable.Creator<AppSetting> CREATOR = new ModelCreator<>(AppSetting.class);

    ////////////////
    // Properties //
    ////////////////

    @Override
    public String getPackageName() {
        return get(packageNameProperty);
    }

    public void setPackageName(String packageName) {
        set(packageNameProperty, packageName);
    }

    public Integer getInternalType() {
        return get(internalTypeProperty);
    }

    public void setInternalType(Integer internalType) {
        set(internalTypeProperty, internalType);
    }

    /////////////////////////////
    // ROW ENTRY WITH PROPERTY //
    /////////////////////////////

    public void setType(AppSettingType type) {
        // Saves type.ordinal() into internalType; for example, the constant at ordinal 2 is stored
        // as 2.
        AppSettingEntrySpec.setType(this, type);
    }

    @Override
    public AppSettingType getType() {
        return AppSettingEntrySpec.getType(this);
    }

    ///////////////////////
    // STORABLE ENTRY!!! //
    ///////////////////////

    @Override
    public long getRowId() {
        return super.getRowId();
    }

    @Override
    public Property.LongProperty getRowIdProperty() {
        return rowIdProperty;
    }

    @Override
    public TableModel setRowId(long rowId) {
        // withRowId calls super.setRowId directly, which avoids recursing back into this override.
        withRowId(rowId);
        return this;
    }

    @Override
    public AppSetting getEntity() {
        // Returns this instance or a clone, depending on the setup's cloneEntities flag.
        return AppSettingEntrySpec.copyIfNeeded(this);
    }

    public AppSetting withRowId(long rowid) {
        super.setRowId(rowid);
        return this;
    }

    @Override
    public AppSetting clone() {
        return (AppSetting) super.clone();
    }

    @Override
    public String toString() {
        // This calls getType, so it fails on a row whose internalType is unset.
        return AppSettingEntrySpec.describe(this);
    }

    @Override
    public long getId() {
        return getRowId();
    }
}
