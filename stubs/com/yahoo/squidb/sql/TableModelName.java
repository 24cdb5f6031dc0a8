// Stand-in for SquiDB's TableModelName (com.yahoo.squidb, not served here): the model class and the table name a Property belongs to.
package com.yahoo.squidb.sql;

public class TableModelName {

    public final Class<?> modelClass;
    /** the table name (callers read it as {@code property.g.b}) */
    public final String b;

    public TableModelName(Class<?> modelClass, String tableName) {
        this.modelClass = modelClass;
        this.b = tableName;
    }
}
