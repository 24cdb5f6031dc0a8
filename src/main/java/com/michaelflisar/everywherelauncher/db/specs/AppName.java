/*
 * Maps one row of the "appName" table through SquiDB, holding a package name, an activity name, an
 * app name and two Long dates. The static blocks declare the column properties, register rowid and
 * fill allProperties in declaration order; instances read and write columns through get and set.
 * Cloning and the description text are delegated to AppNameEntrySpec. Static field order matters:
 * modelName reads table, and each property reads modelName.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.os.Parcelable;

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppName;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public class AppName extends AndroidTableModel implements IDBAppName {

    // filled below, after all properties are created
    public final static Property<?>[] allProperties = new Property<?>[6];
    public final static Table table = new Table(AppName.class, allProperties, "appName", null);
    /**
     * This needs table to be initialized already; placed above it, table would still be null here.
     */
    public final static TableModelName modelName = new TableModelName(AppName.class, table.getName());

    public final static Property.LongProperty rowIdProperty = new Property.LongProperty(modelName, "rowid");
    static {
        table.setRowIdProperty(rowIdProperty);
    }

    public final static Property.StringProperty packageNameProperty = new Property.StringProperty(modelName, "packageName");
    public final static Property.StringProperty activityNameProperty = new Property.StringProperty(modelName, "activityName");
    public final static Property.StringProperty appNameProperty = new Property.StringProperty(modelName, "appName");
    public final static Property.LongProperty installationDateProperty = new Property.LongProperty(modelName, "installationDate");
    public final static Property.LongProperty updateDateProperty = new Property.LongProperty(modelName, "updateDate");

    static {
        // The array length of 6 must match the slots filled here, with the rowid in slot 0.
        allProperties[0] = rowIdProperty;
        allProperties[1] = packageNameProperty;
        allProperties[2] = activityNameProperty;
        allProperties[3] = appNameProperty;
        allProperties[4] = installationDateProperty;
        allProperties[5] = updateDateProperty;
    }

    // there are no default properties in this entry!
    protected final static ValuesStorage defaultValues = new AppName().newValuesStorage();
    @Override
    public ValuesStorage getDefaultValues() {
        // The same static storage is returned to every instance. Nothing is put into it, so no
        // column gets a default value from here.
        return defaultValues;
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to recreate an AppName from a
     * Parcel.
     */
    public final static Parcelable.Creator<AppName> CREATOR = new ModelCreator<>(AppName.class);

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

    @Override
    public String getActivityName() {
        return get(activityNameProperty);
    }

    public void setActivityName(String activityName) {
        set(activityNameProperty, activityName);
    }

    @Override
    public String getAppName() {
        return get(appNameProperty);
    }

    public void setAppName(String appName) {
        set(appNameProperty, appName);
    }

    @Override
    public Long getInstallationDate() {
        return get(installationDateProperty);
    }

    public void setInstallationDate(Long installationDate) {
        set(installationDateProperty, installationDate);
    }

    @Override
    public Long getUpdateDate() {
        return get(updateDateProperty);
    }

    public void setUpdateDate(Long updateDate) {
        set(updateDateProperty, updateDate);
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
        // withRowId calls super.setRowId directly; routing it back through this.setRowId would
        // recurse endlessly.
        withRowId(rowId);
        return this;
    }

    @Override
    public AppName getEntity() {
        // Returns this instance or a clone, depending on the setup's cloneEntities flag.
        return AppNameEntrySpec.copyIfNeeded(this);
    }

    public AppName withRowId(long rowid) {
        super.setRowId(rowid);
        return this;
    }

    @Override
    public AppName clone() {
        return (AppName) super.clone();
    }

    @Override
    public String toString() {
        // Gives text such as AppName { 4 | Calendar } from the rowid and the appName column.
        return AppNameEntrySpec.describe(this);
    }

    @Override
    public long getId() {
        // The id exposed through the interface is the SQLite rowid.
        return getRowId();
    }
}
