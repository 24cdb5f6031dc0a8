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

    @Override
    public String toString() {
        return sql + " " + args;
    }
}
