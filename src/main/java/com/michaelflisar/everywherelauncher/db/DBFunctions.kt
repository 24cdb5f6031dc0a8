/*
 * Loads table rows into a list of TableModel instances of the requested class. It builds a query
 * from the table, adds ordering only when orders are passed, runs it on the app Database and walks
 * the cursor, creating one model per row through its no-argument constructor and passing the
 * cursor to it.
 */
package com.michaelflisar.everywherelauncher.db

import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.lumberjack.L
import com.yahoo.squidb.data.TableModel
import com.yahoo.squidb.sql.Order
import com.yahoo.squidb.sql.Query
import com.yahoo.squidb.sql.SqlTable

import java.lang.reflect.InvocationTargetException

import timber.log.Timber

object DBFunctions {

    fun <T : TableModel> queryModels(table: SqlTable<TableModel>, clazz: Class<T>, vararg order: Order): ArrayList<T> {
        val list = ArrayList<T>()
        try {
            val query = Query.o().i(table)
            if (order.size > 0)
                query.n(*order)
            val db = (DBManagerProvider.instance as DBManagerImpl).database
            val query2 = db.a0<T>(clazz, query)
            query2.moveToFirst()
            while (!query2.isAfterLast) {
                // clazz needs a public no-argument constructor; otherwise a reflection exception
                // ends the loop and only the rows read so far are returned.
                val app = clazz.getConstructor().newInstance()
                app.j6(query2)
                list.add(app)
                query2.moveToNext()
            }
            query2.close()
        } catch (e: NoSuchMethodException) {
            // Reflection failures are only logged, and only when the L.b check passes and Timber
            // has a tree; callers then get a partial or empty list.
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d(e)
        } catch (e: IllegalAccessException) {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d(e)
        } catch (e: InvocationTargetException) {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d(e)
        } catch (e: InstantiationException) {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d(e)
        }

        return list
    }
}
