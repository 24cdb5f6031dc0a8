/*
 * Loads all rows of a table into a list of model objects. It runs a select over sqlTable, sorted
 * by the given orders, through CoreApp.getDatabase(), and turns each cursor row into a new clazz
 * instance that is handed the cursor through a(cursor). Reflection failures go to L.b, and the
 * rows collected so far are returned.
 */
package com.valdano.everywherelauncher.db;

import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.lumberjack.L;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;
import com.yahoo.squidb.sql.SqlTable;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class DBFunctions
{
    public static <T extends TableModel> ArrayList<T> loadModels(SqlTable<TableModel> sqlTable, Class<T> clazz, Order... order)
    {
        ArrayList<T> output = new ArrayList<>();

        SquidCursor<T> cursor = null;
        try
        {

            Query q = Query.select().from(sqlTable);
            q.orderBy(order);

            cursor = CoreApp.getDatabase().query(clazz, q);
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                // clazz needs a public no-argument constructor. Without one, NoSuchMethodException
                // ends the loop on the first row and an empty list comes back.
                T item = clazz.getConstructor().newInstance();
                item.a(cursor);

                output.add(item);
                cursor.moveToNext();
            }

        } catch (NoSuchMethodException e)
        {
            L.b(e);
        } catch (IllegalAccessException e)
        {
            L.b(e);
        } catch (InvocationTargetException e)
        {
            L.b(e);
        } catch (InstantiationException e)
        {
            L.b(e);
        } finally
        {
            // The cursor is closed even when a reflection exception cuts the loop short.
            if (cursor != null)
                cursor.close();
        }

        return output;
    }
}
