/*
 * SquiDB model for the "appName" table, with a rowid plus packageName, activityName and appName
 * text columns and two long date columns. Static setup runs in declaration order: the properties
 * array is created empty, and the table and model name are built from it. Then the static block
 * creates each column property and fills the array slots before valuesStorage and CREATOR are
 * assigned. All instances share one static valuesStorage, and getDisplayName passes
 * appNameProperty to a.
 */
package com.valdano.everywherelauncher.db.tables;

import android.os.Parcelable;

import com.yahoo.squidb.android.ContentValuesStorage;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.sql.Property;

/**
 * Class to save the names of all installed apps.
 */
public class AppName extends com.yahoo.squidb.android.AndroidTableModel {

    /**
     * Property packageName
     */
    public static final Property.StringProperty packageNameProperty;

    /**
     * Property activityName
     */
    public static final Property.StringProperty activityNameProperty;

    /**
     * Property appName
     */
    public static final Property.StringProperty appNameProperty;

    /**
     * Property installationDate
     */
    public static final Property.LongProperty installationDateProperty;

    /**
     * Property updateDate
     */
    public static final Property.LongProperty updateDateProperty;

    /**
     * CREATOR for the AppName class
     */
    public static final Parcelable.Creator<AppName> CREATOR;

    /**
     * Generated model properties
     */
    protected static final com.yahoo.squidb.data.ValuesStorage valuesStorage;
    /**
     * The size of 6 is rowid plus five columns. Adding a column means raising this size and
     * filling the new slot in the static block, or that slot stays null.
     */
    public static final com.yahoo.squidb.sql.Property<?>[] properties = new com.yahoo.squidb.sql.Property<?>[6];

    /**
     * Generated model table
     */
    public static final com.yahoo.squidb.sql.Table table = new com.yahoo.squidb.sql.Table(AppName.class, properties, "appName");

    /**
     * Generated model model name
     */
    public static final com.yahoo.squidb.sql.TableModelName modelName = new com.yahoo.squidb.sql.TableModelName(AppName.class, table.d());

    /**
     * Property rowIdProperty
     */
    public static final Property.LongProperty rowIdProperty = new Property.LongProperty(modelName, "rowid");

    static {
        table.a(rowIdProperty);

        // Generated model scalar initialization
        packageNameProperty = new Property.StringProperty(modelName, "packageName");
        activityNameProperty = new Property.StringProperty(modelName, "activityName");
        appNameProperty = new Property.StringProperty(modelName, "appName");
        installationDateProperty = new Property.LongProperty(modelName, "installationDate");
        updateDateProperty = new Property.LongProperty(modelName, "updateDate");

        // Generated model properties array initialization
        properties[0] = rowIdProperty;
        properties[1] = packageNameProperty;
        properties[2] = activityNameProperty;
        properties[3] = appNameProperty;
        properties[4] = installationDateProperty;
        properties[5] = updateDateProperty;

        // Generated model misc initialization
        new AppName();
        // One ContentValuesStorage is returned by g() for every AppName. No default values are put
        // into it, because none of these columns declares a DEFAULT clause.
        valuesStorage = new ContentValuesStorage();

        // Android's Parcelable contract looks up a public static CREATOR field; here it is a
        // ModelCreator for AppName.class.
        CREATOR = new com.yahoo.squidb.android.ModelCreator<>(AppName.class);
    }

    public AppName() {
        super();

    }

    /**
     * Runs the no-argument constructor before handing the cursor to a.
     */
    public AppName(SquidCursor<AppName> cursor) {
        this();
        a(cursor);
    }

    @Override
    public Object clone() {
        return (AppName) super.h();
    }

    @Override
    public final com.yahoo.squidb.data.ValuesStorage g() {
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

    public final String getDisplayName() {
        return a(appNameProperty);
    }
}
