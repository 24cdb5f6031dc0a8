// Stand-in for SquiDB's Property (com.yahoo.squidb, not served here): a typed column of a table; builds criteria and orders on it.
package com.yahoo.squidb.sql;

import android.database.Cursor;

/**
 * Each typed subclass pairs an SQL column type with reading a cursor column and converting stored
 * values, while the base class builds column definitions, criteria and orders from the bare column
 * name. Equality and inequality turn a null value into IS NULL or IS NOT NULL, and the boolean
 * subclass compares true and false as 1 and 0.
 */
public abstract class Property<T> {

    /** the table this column belongs to (callers read {@code g.b} as the table name) */
    public final TableModelName g;
    private final String name;
    private final String columnDef;

    protected Property(TableModelName tableModelName, String name, String columnDef) {
        this.g = tableModelName;
        this.name = name;
        this.columnDef = columnDef;
    }

    public String getName() {
        return name;
    }

    public String h() {
        return getName();
    }

    /** SQL type of the column */
    protected abstract String sqlType();

    /** the value of this column in the cursor's current row (null for SQL NULL) */
    public abstract T readFrom(Cursor cursor, int columnIndex);

    /** a stored value (as put by callers or read from the database) in this property's type */
    public abstract T cast(Object value);

    public String columnDefinition() {
        String def = name + " " + sqlType();
        if (columnDef != null && columnDef.length() > 0)
            def += " " + columnDef;
        return def;
    }

    // ---------------------
    // criteria and orders
    // ---------------------

    /** column = value (IS NULL for null) */
    public Criterion l(Object value) {
        if (value == null)
            return new Criterion(name + " IS NULL");
        return new Criterion(name + " = ?", value);
    }

    /** column IS NULL */
    public Criterion isNull() {
        return new Criterion(name + " IS NULL");
    }

    public Criterion q() {
        return isNull();
    }

    /** column <> value (IS NOT NULL for null) */
    public Criterion neq(Object value) {
        if (value == null)
            return new Criterion(name + " IS NOT NULL");
        return new Criterion(name + " <> ?", value);
    }

    public Criterion r(Object value) {
        return neq(value);
    }

    public Order asc() {
        return new Order(name + " ASC");
    }

    public Order desc() {
        return new Order(name + " DESC");
    }

    @Override
    public String toString() {
        return (g != null ? g.b + "." : "") + name;
    }

    // ---------------------
    // typed properties
    // ---------------------

    public static class IntegerProperty extends Property<Integer> {
        public IntegerProperty(TableModelName tableModelName, String name) {
            this(tableModelName, name, null);
        }

        public IntegerProperty(TableModelName tableModelName, String name, String columnDef) {
            super(tableModelName, name, columnDef);
        }

        @Override
        protected String sqlType() {
            return "INTEGER";
        }

        @Override
        public Integer readFrom(Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }

        @Override
        public Integer cast(Object value) {
            if (value == null || value instanceof Integer)
                return (Integer) value;
            if (value instanceof Number)
                return ((Number) value).intValue();
            if (value instanceof Boolean)
                return (Boolean) value ? 1 : 0;
            return Integer.valueOf(value.toString());
        }
    }

    public static class LongProperty extends Property<Long> {
        public LongProperty(TableModelName tableModelName, String name) {
            this(tableModelName, name, null);
        }

        public LongProperty(TableModelName tableModelName, String name, String columnDef) {
            super(tableModelName, name, columnDef);
        }

        @Override
        protected String sqlType() {
            return "INTEGER";
        }

        @Override
        public Long readFrom(Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex);
        }

        @Override
        public Long cast(Object value) {
            if (value == null || value instanceof Long)
                return (Long) value;
            if (value instanceof Number)
                return ((Number) value).longValue();
            if (value instanceof Boolean)
                return (Boolean) value ? 1L : 0L;
            return Long.valueOf(value.toString());
        }
    }

    public static class DoubleProperty extends Property<Double> {
        public DoubleProperty(TableModelName tableModelName, String name) {
            this(tableModelName, name, null);
        }

        public DoubleProperty(TableModelName tableModelName, String name, String columnDef) {
            super(tableModelName, name, columnDef);
        }

        @Override
        protected String sqlType() {
            return "REAL";
        }

        @Override
        public Double readFrom(Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getDouble(columnIndex);
        }

        @Override
        public Double cast(Object value) {
            if (value == null || value instanceof Double)
                return (Double) value;
            if (value instanceof Number)
                return ((Number) value).doubleValue();
            return Double.valueOf(value.toString());
        }
    }

    public static class StringProperty extends Property<String> {
        public StringProperty(TableModelName tableModelName, String name) {
            this(tableModelName, name, null);
        }

        public StringProperty(TableModelName tableModelName, String name, String columnDef) {
            super(tableModelName, name, columnDef);
        }

        @Override
        protected String sqlType() {
            return "TEXT";
        }

        @Override
        public String readFrom(Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Override
        public String cast(Object value) {
            return value == null ? null : value.toString();
        }
    }

    /** stored as INTEGER 0/1 */
    public static class BooleanProperty extends Property<Boolean> {
        public BooleanProperty(TableModelName tableModelName, String name) {
            this(tableModelName, name, null);
        }

        public BooleanProperty(TableModelName tableModelName, String name, String columnDef) {
            super(tableModelName, name, columnDef);
        }

        @Override
        protected String sqlType() {
            return "INTEGER";
        }

        @Override
        public Boolean readFrom(Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex) != 0;
        }

        @Override
        public Boolean cast(Object value) {
            if (value == null || value instanceof Boolean)
                return (Boolean) value;
            if (value instanceof Number)
                return ((Number) value).intValue() != 0;
            String s = value.toString();
            return "1".equals(s) || "true".equalsIgnoreCase(s);
        }

        /** true/false as 1/0 */
        @Override
        public Criterion l(Object value) {
            if (value instanceof Boolean)
                return super.l((Boolean) value ? 1 : 0);
            return super.l(value);
        }

        @Override
        public Criterion neq(Object value) {
            if (value instanceof Boolean)
                return super.neq((Boolean) value ? 1 : 0);
            return super.neq(value);
        }
    }
}
