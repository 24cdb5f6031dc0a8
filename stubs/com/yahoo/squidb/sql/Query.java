// Stand-in for SquiDB's Query (com.yahoo.squidb, not served here): SELECT ... FROM ... WHERE ... ORDER BY, built as SQL with its values kept apart as parameters.
package com.yahoo.squidb.sql;

import java.util.ArrayList;
import java.util.List;

public class Query {

    private final List<Property<?>> fields = new ArrayList<>();
    private SqlTable<?> table;
    private final List<Criterion> criterions = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();

    private Query() {
    }

    /** SELECT of all columns of the table read from */
    public static Query o() {
        return new Query();
    }

    /** FROM */
    public Query i(SqlTable<?> table) {
        this.table = table;
        return this;
    }

    /** WHERE (several calls are joined with AND) */
    public Query x(Criterion criterion) {
        if (criterion != null)
            criterions.add(criterion);
        return this;
    }

    /** ORDER BY */
    public Query n(Order... orders) {
        if (orders != null)
            for (Order order : orders)
                if (order != null)
                    this.orders.add(order);
        return this;
    }

    public SqlTable<?> getTable() {
        return table;
    }

    /** a copy reading from the given table when this query names none */
    public Query withTableIfMissing(SqlTable<?> defaultTable) {
        if (table != null)
            return this;
        Query q = new Query();
        q.fields.addAll(fields);
        q.table = defaultTable;
        q.criterions.addAll(criterions);
        q.orders.addAll(orders);
        return q;
    }

    /** The SQL with "?" for each value; {@code argsOut} receives the values in order. */
    public String toSql(List<Object> argsOut) {
        if (table == null)
            throw new IllegalStateException("Query without a table");
        List<Property<?>> columns = new ArrayList<>(fields);
        if (columns.isEmpty() && table instanceof Table)
            columns.addAll(((Table) table).readableProperties());
        StringBuilder sql = new StringBuilder("SELECT ");
        if (columns.isEmpty())
            sql.append("rowid, *");
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0)
                sql.append(", ");
            sql.append(columns.get(i).getName());
        }
        sql.append(" FROM ").append(table.getName());
        for (int i = 0; i < criterions.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ").append("(").append(criterions.get(i).sql).append(")");
            argsOut.addAll(criterions.get(i).args);
        }
        for (int i = 0; i < orders.size(); i++)
            sql.append(i == 0 ? " ORDER BY " : ", ").append(orders.get(i).sql);
        return sql.toString();
    }

    @Override
    public String toString() {
        List<Object> args = new ArrayList<>();
        return toSql(args) + " " + args;
    }
}
