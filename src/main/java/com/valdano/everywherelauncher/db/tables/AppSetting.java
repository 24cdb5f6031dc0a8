/*
 * SquiDB model for the "appSetting" table, with a rowid, a packageName text column defaulting to
 * the empty string, and an integer internalType. AppSettingEntrySpec writes AppSettingType
 * ordinals into internalType. The static fields build the properties array, table and model name
 * in declaration order, and the static block then fills the three slots and prepares the shared
 * valuesStorage and CREATOR.
 */
package com.valdano.everywherelauncher.db.tables;

import android.os.Parcelable;

import com.yahoo.squidb.android.ContentValuesStorage;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Property;

/**
 * Database class for saving app settings
 */
public class AppSetting extends com.yahoo.squidb.android.AndroidTableModel {

    /**
     * Property packageName
     */
    public static final Property.StringProperty packageNameProperty;

    /**
     * Property internalType
     */
    public static final Property.IntegerProperty internalTypeProperty;

    /**
     * CREATOR for the AppSetting class
     */
    public static final Parcelable.Creator<AppSetting> CREATOR;

    /**
     * Generated model properties
     */
    protected static final com.yahoo.squidb.data.ValuesStorage valuesStorage;
    /**
     * Three slots: rowid, packageName and internalType. The size must match the assignments in the
     * static block.
     */
    public static final com.yahoo.squidb.sql.Property<?>[] properties = new com.yahoo.squidb.sql.Property<?>[3];

    /**
     * Generated model table
     */
    public static final com.yahoo.squidb.sql.Table table = new com.yahoo.squidb.sql.Table(AppSetting.class, properties, "appSetting");

    /**
     * Generated model model name
     */
    public static final com.yahoo.squidb.sql.TableModelName modelName = new com.yahoo.squidb.sql.TableModelName(AppSetting.class, table.d());

    /**
     * Property rowIdProperty
     */
    public static final Property.LongProperty rowIdProperty = new Property.LongProperty(modelName, "rowid");

    static {
        table.a(rowIdProperty);

        // Generated model scalar initialization
        packageNameProperty = new Property.StringProperty(modelName, "packageName", "DEFAULT ''");
        internalTypeProperty = new Property.IntegerProperty(modelName, "internalType");

        // Generated model properties array initialization
        properties[0] = rowIdProperty;
        properties[1] = packageNameProperty;
        properties[2] = internalTypeProperty;

        // Generated model misc initialization
        new AppSetting();
        valuesStorage = new ContentValuesStorage();
        // The empty string here mirrors the column's DEFAULT '' clause, so change both together.
        valuesStorage.a(packageNameProperty.d(), "");

        CREATOR = new com.yahoo.squidb.android.ModelCreator<>(AppSetting.class);
    }

    public AppSetting() {
        super();

    }

    /**
     * Runs the no-argument constructor before passing the cursor to a.
     */
    public AppSetting(SquidCursor<AppSetting> cursor) {
        this();
        a(cursor);
    }

    @Override
    public Object clone() {
        return (AppSetting) super.h();
    }

    @Override
    public final com.yahoo.squidb.data.ValuesStorage g() {
        // Every AppSetting returns the same static storage object here.
        return valuesStorage;
    }

    @Override
    public final Property.LongProperty k_() {
        return rowIdProperty;
    }

    @Override
    public final long j() {
        return super.j();
    }

    @Override
    public final com.yahoo.squidb.data.TableModel a(long rowId) {
        super.a(rowId);
        // Returns this after the superclass call so the call can be chained.
        return this;
    }

    public final String getPackageName() {
        // Only packageName has a getter in this class. internalType is written through
        // AppSettingEntrySpec.
        return a(packageNameProperty);
    }
}
