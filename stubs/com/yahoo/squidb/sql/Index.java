// Stand-in for SquiDB's Index (com.yahoo.squidb, not served here): an index over columns of a table.
package com.yahoo.squidb.sql;

/**
 * Builds CREATE and DROP statements as plain text, listing the indexed columns in the order given.
 */
public class Index {

    private final String name;
    private final Table table;
    private final boolean unique;
    private final Property<?>[] properties;

    public Index(String name, Table table, boolean unique, Property<?>... properties) {
        this.name = name;
        this.table = table;
        this.unique = unique;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public String createIndexSql() {
        StringBuilder sql = new StringBuilder("CREATE ").append(unique ? "UNIQUE " : "")
                .append("INDEX IF NOT EXISTS ").append(name).append(" ON ").append(table.getName()).append("(");
        for (int i = 0; i < properties.length; i++) {
            if (i > 0)
                sql.append(", ");
            sql.append(properties[i].getName());
        }
        return sql.append(")").toString();
    }

    public String dropIndexSql() {
        return "DROP INDEX IF EXISTS " + name;
    }
}
