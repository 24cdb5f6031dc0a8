// Stand-in for SquiDB's SqlTable (com.yahoo.squidb, not served here): a named table whose rows are read as models of type T.
package com.yahoo.squidb.sql;

public abstract class SqlTable<T> {

    protected final Class<? extends T> modelClass;
    protected final String name;

    protected SqlTable(Class<? extends T> modelClass, String name) {
        this.modelClass = modelClass;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Class<? extends T> getModelClass() {
        return modelClass;
    }

    @Override
    public String toString() {
        return name;
    }
}
