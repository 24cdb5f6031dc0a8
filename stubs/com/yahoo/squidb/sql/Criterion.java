// Stand-in for SquiDB's Criterion (com.yahoo.squidb, not served here): a WHERE condition as SQL with "?" placeholders and its values.
package com.yahoo.squidb.sql;

import java.util.ArrayList;
import java.util.List;

public class Criterion {

    final String sql;
    final List<Object> args = new ArrayList<>();

    Criterion(String sql, Object... args) {
        this.sql = sql;
        for (Object arg : args)
            this.args.add(arg);
    }

    /** The condition with "?" for each value; {@code argsOut} receives the values in order. */
    public String toSql(List<Object> argsOut) {
        argsOut.addAll(args);
        return sql;
    }

    @Override
    public String toString() {
        return sql + " " + args;
    }
}
