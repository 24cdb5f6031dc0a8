// Stand-in for SquiDB's Order (com.yahoo.squidb, not served here): one ORDER BY term.
package com.yahoo.squidb.sql;

public class Order {

    final String sql;

    Order(String sql) {
        this.sql = sql;
    }

    @Override
    public String toString() {
        return sql;
    }
}
