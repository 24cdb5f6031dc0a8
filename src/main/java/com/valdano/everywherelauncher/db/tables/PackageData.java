/*
 * Squidb table model for the packageData table, with the rowid id column, a package name and a
 * hasLaunchIntent flag. The static block creates the column properties, registers id with the
 * table and fills the properties array the Table was built with, so the Table sees the columns
 * through that same array object.
 */
package com.valdano.everywherelauncher.db.tables;

import android.os.Parcelable;

import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ContentValuesStorage;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

public class PackageData extends AndroidTableModel
{
    /**
     * Fixed at three slots; adding a column needs a larger array and a matching assignment in the
     * static block.
     */
    public static final Property<?>[] properties = new Property[3];
    public static final Table table = new Table(PackageData.class, PackageData.properties, "packageData");
    public static final TableModelName tableModelName = new TableModelName(PackageData.class, PackageData.table.d());
    public static final Property.LongProperty id = new Property.LongProperty(PackageData.tableModelName, "rowid");
    public static final Property.StringProperty packageName;
    public static final Property.BooleanProperty hasLaunchIntent;
    protected static final ValuesStorage defaultValues;
    public static final Parcelable.Creator<PackageData> CREATOR;

    static
    {
        // the rowid column is the table's id
        table.a(id);
        packageName = new Property.StringProperty(tableModelName, "packageName");
        hasLaunchIntent = new Property.BooleanProperty(tableModelName, "hasLaunchIntent");
        properties[0] = id;
        properties[1] = packageName;
        properties[2] = hasLaunchIntent;
        new PackageData();
        defaultValues = new ContentValuesStorage();
        CREATOR = new ModelCreator<>(PackageData.class);
    }

    public PackageData()
    {
    }

    public PackageData(SquidCursor<PackageData> cursor)
    {
        this();
        a(cursor);
    }

    @Override
    public final TableModel a(long rowId)
    {
        super.a(rowId);
        return this;
    }

    @Override
    public Object clone()
    {
        return (PackageData) super.h();
    }

    /**
     * No column declares a default, so this storage stays empty.
     */
    @Override
    public final ValuesStorage g()
    {
        return defaultValues;
    }

    @Override
    public final long j()
    {
        return super.j();
    }

    /**
     * The rowid property serves as the id column.
     */
    @Override
    public final Property.LongProperty k_()
    {
        return id;
    }
}
