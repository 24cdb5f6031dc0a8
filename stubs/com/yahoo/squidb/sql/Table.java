// Stand-in for SquiDB's Table (com.yahoo.squidb, not served here): a model's table with its columns; writes its CREATE TABLE statement.
package com.yahoo.squidb.sql;

import com.yahoo.squidb.data.TableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Table extends SqlTable<TableModel> {

    private static final Map<Class<?>, Table> TABLES = new ConcurrentHashMap<>();

    /** the array is filled by the model after this constructor ran, so it is read when needed */
    private final Property<?>[] properties;
    private final String tableConstraint;
    private Property.LongProperty rowIdProperty;

    public Table(Class<? extends TableModel> modelClass, Property<?>[] properties, String name, String tableConstraint) {
        super(modelClass, name);
        this.properties = properties;
        this.tableConstraint = tableConstraint;
        TABLES.put(modelClass, this);
    }

    /** The table of a model class (initialises the class, whose static block creates its table). */
    public static Table forModel(Class<?> modelClass) {
        Table table = TABLES.get(modelClass);
        if (table == null) {
            try {
                Class.forName(modelClass.getName(), true, modelClass.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            table = TABLES.get(modelClass);
        }
        if (table == null)
            throw new IllegalArgumentException("No table for model " + modelClass.getName());
        return table;
    }

    public String h() {
        return getName();
    }

    public void setRowIdProperty(Property.LongProperty rowIdProperty) {
        this.rowIdProperty = rowIdProperty;
    }

    public void q(Property.LongProperty rowIdProperty) {
        setRowIdProperty(rowIdProperty);
    }

    public Property.LongProperty getRowIdProperty() {
        return rowIdProperty;
    }

    public Property<?>[] getProperties() {
        return properties;
    }

    /** the columns to read: every property, the row id first */
    public List<Property<?>> readableProperties() {
        List<Property<?>> list = new ArrayList<>();
        if (rowIdProperty != null)
            list.add(rowIdProperty);
        for (Property<?> p : properties) {
            if (p != null && !list.contains(p))
                list.add(p);
        }
        return list;
    }

    boolean isRowId(Property<?> property) {
        return property == rowIdProperty || TableModel.ROWID.equalsIgnoreCase(property.getName());
    }

    /** CREATE TABLE statement; the row id is SQLite's own rowid and is not declared */
    public String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append("(");
        boolean first = true;
        for (Property<?> p : properties) {
            if (p == null || isRowId(p))
                continue;
            if (!first)
                sql.append(", ");
            sql.append(p.columnDefinition());
            first = false;
        }
        if (tableConstraint != null && tableConstraint.length() > 0)
            sql.append(", ").append(tableConstraint);
        return sql.append(")").toString();
    }
}
