// Stand-in for SquiDB's TableModel (com.yahoo.squidb, not served here): a row of a table; keeps the values read from the database and the values set since.
package com.yahoo.squidb.data;

import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;

public abstract class TableModel implements Cloneable {

    /** name of SQLite's own row id column */
    public static final String ROWID = "rowid";
    /** row id of a model that is not stored yet */
    public static final long NO_ID = 0;

    /** values as read from (or last written to) the database */
    protected ValuesStorage values = null;
    /** values set since then */
    protected ValuesStorage setValues = null;
    /** values kept with the model only, never written to the database */
    private java.util.HashMap<String, Object> transitoryData = null;

    public abstract ValuesStorage newValuesStorage();

    public ValuesStorage f6() {
        return newValuesStorage();
    }

    /** values a new model reports for columns that were neither set nor read */
    public ValuesStorage getDefaultValues() {
        return Y5();
    }

    public ValuesStorage Y5() {
        return newValuesStorage();
    }

    public Property.LongProperty getRowIdProperty() {
        return o6();
    }

    public Property.LongProperty o6() {
        return Table.forModel(getClass()).getRowIdProperty();
    }

    // ---------------------
    // values
    // ---------------------

    /**
     * The value set last, else the one read from the database, else the default value. A column
     * that has none of these throws, as the model knows nothing about it.
     */
    public <T> T get(Property<T> property) {
        String key = property.getName();
        // read once: a save on the database thread may move the set values over meanwhile
        ValuesStorage set = setValues, read = values;
        if (set != null && set.containsKey(key))
            return property.cast(set.get(key));
        if (read != null && read.containsKey(key))
            return property.cast(read.get(key));
        ValuesStorage defaults = getDefaultValues();
        if (defaults != null && defaults.containsKey(key))
            return property.cast(defaults.get(key));
        throw new UnsupportedOperationException(key + " not found in model. Make sure the value was set explicitly, read from a cursor, or that the model has a default value for this property.");
    }

    public <T> T W5(Property<T> property) {
        return get(property);
    }

    public <T> void set(Property<T> property, T value) {
        if (setValues == null)
            setValues = newValuesStorage();
        setValues.put(property.getName(), value);
    }

    public <T> void k6(Property<T> property, T value) {
        set(property, value);
    }

    public boolean containsValue(Property<?> property) {
        String key = property.getName();
        return (setValues != null && setValues.containsKey(key)) || (values != null && values.containsKey(key));
    }

    public ValuesStorage getSetValues() {
        return setValues;
    }

    /** defaults, then read values, then set values: what a new row is written with */
    public ValuesStorage getMergedValues() {
        ValuesStorage merged = newValuesStorage();
        merged.putAll(getDefaultValues());
        merged.putAll(values);
        merged.putAll(setValues);
        return merged;
    }

    /** the set values now count as stored */
    public void markSaved() {
        if (values == null)
            values = newValuesStorage();
        if (setValues != null) {
            values.putAll(setValues);
            setValues = null;
        }
    }

    // ---------------------
    // row id
    // ---------------------

    private long readRowId() {
        String key = getRowIdProperty().getName();
        Object id = null;
        if (setValues != null && setValues.containsKey(key))
            id = setValues.get(key);
        else if (values != null && values.containsKey(key))
            id = values.get(key);
        return id instanceof Number ? ((Number) id).longValue() : NO_ID;
    }

    private void writeRowId(long rowId) {
        if (rowId == NO_ID) {
            String key = getRowIdProperty().getName();
            if (setValues != null)
                setValues.remove(key);
            if (values != null)
                values.remove(key);
        } else {
            if (values == null)
                values = newValuesStorage();
            values.put(getRowIdProperty().getName(), rowId);
        }
    }

    public long getRowId() {
        return readRowId();
    }

    public long R4() {
        return readRowId();
    }

    public TableModel setRowId(long rowId) {
        writeRowId(rowId);
        return this;
    }

    public TableModel q6(long rowId) {
        writeRowId(rowId);
        return this;
    }

    public boolean isSaved() {
        return readRowId() != NO_ID;
    }

    /** Sets the internal row id after an insert, bypassing overrides. */
    void storedAs(long rowId) {
        writeRowId(rowId);
    }

    // ---------------------
    // transitory values
    // ---------------------

    /** Keeps a value with this model instance (not stored in the database). */
    public void putTransitory(String key, Object value) {
        if (transitoryData == null)
            transitoryData = new java.util.HashMap<>();
        transitoryData.put(key, value);
    }

    /** The value kept under the key, null if none. */
    public Object getTransitory(String key) {
        return transitoryData == null ? null : transitoryData.get(key);
    }

    // ---------------------
    // cursor
    // ---------------------

    /** Reads this model from the cursor's current row; what was set before is dropped. */
    public void j6(SquidCursor<?> cursor) {
        values = newValuesStorage();
        setValues = null;
        Table table = Table.forModel(getClass());
        for (Property<?> property : table.readableProperties()) {
            int index = cursor.getColumnIndex(property.getName());
            if (index >= 0)
                values.put(property.getName(), property.readFrom(cursor, index));
        }
    }

    @Override
    public TableModel clone() {
        try {
            TableModel clone = (TableModel) super.clone();
            if (values != null) {
                clone.values = newValuesStorage();
                clone.values.putAll(values);
            }
            if (setValues != null) {
                clone.setValues = newValuesStorage();
                clone.setValues.putAll(setValues);
            }
            if (transitoryData != null)
                clone.transitoryData = new java.util.HashMap<>(transitoryData);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** models are equal when they are of one class and hold the same values */
    @Override
    public boolean equals(Object o) {
        return o != null && getClass().equals(o.getClass()) && getMergedValues().equals(((TableModel) o).getMergedValues());
    }

    @Override
    public int hashCode() {
        return getMergedValues().hashCode() ^ getClass().hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "\nvalues: " + values + "\nsetValues: " + setValues;
    }
}
