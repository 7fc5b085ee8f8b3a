// Stand-in for DBFlow's OperatorGroup under its obfuscated name (com.raizlabs.android.dbflow.e.a.n):
// conditions joined by AND. Yd() = a new empty group, a(op) = add a condition.
package com.raizlabs.android.dbflow.e.a;

import java.util.ArrayList;
import java.util.List;

public class n implements p {

    private final List<p> conditions = new ArrayList<>();

    protected n() {
    }

    public static n Yd() {
        return new n();
    }

    public n a(p condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        if (conditions.isEmpty()) {
            sql.append("1");
            return;
        }
        sql.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            conditions.get(i).appendTo(sql, args);
        }
        sql.append(')');
    }
}
