// Stand-in for SquiDB's SquidDatabase (com.yahoo.squidb, not served here): opens the app's SQLite database (android.database.sqlite), creates and upgrades its tables, and reads and writes models with SQL whose values are bound as parameters.
package com.yahoo.squidb.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Index;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Query;
import com.yahoo.squidb.sql.Table;

import java.util.ArrayList;
import java.util.List;

public abstract class SquidDatabase {

    private ISQLiteOpenHelper helper = null;
    private SQLiteDatabase database = null;

    public SquidDatabase() {
    }

    // ---------------------
    // what a database defines
    // ---------------------

    public abstract String getName();

    protected abstract Table[] getTables();

    protected Index[] getIndexes() {
        return null;
    }

    protected abstract int getVersion();

    protected abstract ISQLiteOpenHelper createOpenHelper(String databaseName, OpenHelperDelegate delegate, int version);

    /** @return false if the migration failed */
    protected abstract boolean onUpgrade(ISQLiteDatabase db, int oldVersion, int newVersion);

    protected void onTablesCreated(ISQLiteDatabase db) {
    }

    /** The open helper reports the database's life cycle through this. */
    public final class OpenHelperDelegate {

        private OpenHelperDelegate() {
        }

        /**
         * The body is empty in this stub. In SquiDB, the delegate passes the database on to an
         * onConfigure hook that subclasses can override, so here no subclass gets to configure the
         * connection before it is used.
         */
        public void onConfigure(ISQLiteDatabase db) {
        }

        public void onCreate(ISQLiteDatabase db) {
            setDatabase(db);
            SQLiteDatabase sqlDb = db.getWrappedObject();
            Table[] tables = getTables();
            if (tables != null)
                for (Table table : tables)
                    sqlDb.execSQL(table.createTableSql());
            Index[] indexes = getIndexes();
            if (indexes != null)
                for (Index index : indexes)
                    sqlDb.execSQL(index.createIndexSql());
            onTablesCreated(db);
        }

        public void onUpgrade(ISQLiteDatabase db, int oldVersion, int newVersion) {
            setDatabase(db);
            // A failed migration throws IllegalStateException straight out of the open here.
            // SquiDB instead raises its own MigrationFailedException and routes it through an
            // overridable onMigrationFailed hook.
            if (!SquidDatabase.this.onUpgrade(db, oldVersion, newVersion))
                throw new IllegalStateException("Migration of " + getName() + " from " + oldVersion + " to " + newVersion + " failed");
        }

        /**
         * Only the database is stored here. In SquiDB, the delegate also calls the database's own
         * onOpen hook, which this stub does not offer.
         */
        public void onOpen(ISQLiteDatabase db) {
            setDatabase(db);
        }
    }

    private synchronized void setDatabase(ISQLiteDatabase db) {
        database = db.getWrappedObject();
    }

    /** the open database, opened (created, upgraded) on first use */
    protected synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            if (helper == null)
                helper = createOpenHelper(getName(), new OpenHelperDelegate(), getVersion());
            database = helper.openForWriting().getWrappedObject();
        }
        return database;
    }

    public synchronized void close() {
        if (helper != null)
            helper.close();
        helper = null;
        database = null;
    }

    /** Deletes the database file and opens a new, empty database. */
    public synchronized void y() {
        if (helper == null)
            helper = createOpenHelper(getName(), new OpenHelperDelegate(), getVersion());
        helper.close();
        helper.deleteDatabase();
        helper = null;
        database = null;
        getDatabase();
    }

    // ---------------------
    // transactions
    // ---------------------

    public void e() {
        getDatabase().beginTransaction();
    }

    public void j0() {
        getDatabase().setTransactionSuccessful();
    }

    public void p() {
        getDatabase().endTransaction();
    }

    // ---------------------
    // schema
    // ---------------------

    /** Runs the statement; false if it failed. */
    protected boolean r0(String sql) {
        try {
            getDatabase().execSQL(sql);
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /** Adds the property's column to its table; false if that failed (e.g. it exists already). */
    protected boolean tryAddColumn(Property<?> property) {
        return r0("ALTER TABLE " + property.g.b + " ADD " + property.columnDefinition());
    }

    protected boolean n0(Table table) {
        return r0(table.createTableSql());
    }

    protected boolean q0(Table table) {
        return r0("DROP TABLE IF EXISTS " + table.getName());
    }

    protected boolean l0(Index index) {
        return r0(index.createIndexSql());
    }

    protected boolean o0(Index index) {
        return r0(index.dropIndexSql());
    }

    // ---------------------
    // models
    // ---------------------

    /** Inserts a model without row id, updates the changed columns of one with a row id. */
    public boolean W(TableModel item) {
        // Writes here notify no one. SquiDB's SquidDatabase also reports inserts, updates and
        // deletes to its registered data-changed notifiers.
        if (item.getRowId() == TableModel.NO_ID)
            return insertRow(item);
        return updateRow(item);
    }

    private boolean insertRow(TableModel item) {
        Table table = Table.forModel(item.getClass());
        String rowIdName = item.getRowIdProperty().getName();
        ContentValues cv = toContentValues(item.getMergedValues(), rowIdName);
        String nullColumnHack = null;
        if (cv.size() == 0)
            for (Property<?> p : table.getProperties())
                if (p != null && !p.getName().equalsIgnoreCase(rowIdName)) {
                    nullColumnHack = p.getName();
                    break;
                }
        long rowId = getDatabase().insert(table.getName(), nullColumnHack, cv);
        if (rowId == -1)
            return false;
        item.storedAs(rowId);
        item.markSaved();
        return true;
    }

    private boolean updateRow(TableModel item) {
        ValuesStorage changed = item.getSetValues();
        if (changed == null || changed.size() == 0)
            return true;
        Table table = Table.forModel(item.getClass());
        String rowIdName = item.getRowIdProperty().getName();
        ContentValues cv = toContentValues(changed, rowIdName);
        boolean success = cv.size() == 0 || getDatabase().update(table.getName(), cv, rowIdName + " = ?",
                new String[]{String.valueOf(item.getRowId())}) > 0;
        if (success)
            item.markSaved();
        return success;
    }

    private static ContentValues toContentValues(ValuesStorage storage, String skipKey) {
        ContentValues cv = new ContentValues();
        for (String key : storage.keySet()) {
            if (key.equalsIgnoreCase(skipKey))
                continue;
            Object value = storage.get(key);
            if (value == null)
                cv.putNull(key);
            else if (value instanceof Boolean)
                cv.put(key, (Boolean) value ? 1 : 0);
            else if (value instanceof Integer)
                cv.put(key, (Integer) value);
            else if (value instanceof Long)
                cv.put(key, (Long) value);
            else if (value instanceof Double)
                cv.put(key, (Double) value);
            else if (value instanceof Float)
                cv.put(key, (Float) value);
            else if (value instanceof Short)
                cv.put(key, (Short) value);
            else if (value instanceof Byte)
                cv.put(key, (Byte) value);
            else if (value instanceof byte[])
                cv.put(key, (byte[]) value);
            else
                cv.put(key, value.toString());
        }
        return cv;
    }

    /**
     * Writes the values set on the template into every row of its table that matches the criterion
     * (all rows for null); returns how many rows changed.
     */
    public int update(Criterion where, TableModel template) {
        Table table = Table.forModel(template.getClass());
        ValuesStorage changed = template.getSetValues();
        if (changed == null)
            return 0;
        ContentValues cv = toContentValues(changed, template.getRowIdProperty().getName());
        if (cv.size() == 0)
            return 0;
        if (where == null)
            return getDatabase().update(table.getName(), cv, null, null);
        List<Object> args = new ArrayList<>();
        String sql = where.toSql(args);
        String[] whereArgs = new String[args.size()];
        for (int i = 0; i < whereArgs.length; i++) {
            Object arg = args.get(i);
            if (arg instanceof Boolean)
                arg = (Boolean) arg ? 1 : 0;
            else if (arg instanceof Enum)
                arg = ((Enum<?>) arg).name();
            whereArgs[i] = String.valueOf(arg);
        }
        return getDatabase().update(table.getName(), cv, sql, whereArgs);
    }

    public int s0(Criterion where, TableModel template) {
        return update(where, template);
    }

    /** Writes the values set on the template into every row of its table; returns how many rows changed. */
    public int updateAll(TableModel template) {
        return update(null, template);
    }

    public int t0(TableModel template) {
        return updateAll(template);
    }

    /** Deletes the model's row. */
    public boolean g0(TableModel item) {
        return l(item.getClass(), item.getRowId());
    }

    /** Deletes the row with this id from the model class's table. */
    public boolean l(Class<? extends TableModel> modelClass, long id) {
        Table table = Table.forModel(modelClass);
        return getDatabase().delete(table.getName(), table.getRowIdProperty().getName() + " = ?",
                new String[]{String.valueOf(id)}) > 0;
    }

    /** Deletes every row of the model class's table; returns how many. */
    public int m(Class<? extends TableModel> modelClass) {
        return getDatabase().delete(Table.forModel(modelClass).getName(), "1", null);
    }

    /** Runs the query (on the model class's table if it names none). */
    public <T extends TableModel> SquidCursor<T> query(Class<T> modelClass, Query query) {
        Query q = query.withTableIfMissing(Table.forModel(modelClass));
        final List<Object> args = new ArrayList<>();
        String sql = q.toSql(args);
        Cursor cursor = getDatabase().rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            bindArgs(sqliteQuery, args);
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, sql, null, q.getTable().getName());
        return new SquidCursor<>(cursor, modelClass);
    }

    public <T extends TableModel> SquidCursor<T> a0(Class<T> modelClass, Query query) {
        return query(modelClass, query);
    }

    private static void bindArgs(SQLiteQuery query, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object arg = args.get(i);
            int index = i + 1;
            if (arg == null)
                query.bindNull(index);
            else if (arg instanceof Boolean)
                query.bindLong(index, (Boolean) arg ? 1 : 0);
            else if (arg instanceof Float || arg instanceof Double)
                query.bindDouble(index, ((Number) arg).doubleValue());
            else if (arg instanceof Number)
                query.bindLong(index, ((Number) arg).longValue());
            else if (arg instanceof byte[])
                query.bindBlob(index, (byte[]) arg);
            else if (arg instanceof Enum)
                query.bindString(index, ((Enum<?>) arg).name());
            else
                query.bindString(index, arg.toString());
        }
    }
}
