// Stand-in for DBFlow's Property under its obfuscated name (com.raizlabs.android.dbflow.e.a.a.b_2):
// a column of a model's table. ev(value) and eq(value) (the app calls both) give the condition
// "column = value"; toString() is the quoted column name.
package com.raizlabs.android.dbflow.e.a.a;

import com.raizlabs.android.dbflow.e.a.p;

import java.util.Date;
import java.util.List;

public class b_2<T> implements a_2 {

    protected final Class<?> table;
    private final String name;

    public b_2(Class<?> table, String name) {
        this.table = table;
        this.name = name;
    }

    public p ev(T value) {
        return equalTo(toDatabaseValue(value));
    }

    public p eq(T value) {
        return ev(value);
    }

    /** The value as stored in the column. */
    protected Object toDatabaseValue(Object value) {
        return value;
    }

    private p equalTo(final Object value) {
        return new p() {
            @Override
            public void appendTo(StringBuilder sql, List<String> args) {
                sql.append(b_2.this.toString());
                if (value == null) {
                    sql.append(" IS NULL");
                } else {
                    sql.append("=?");
                    args.add(asArgument(value));
                }
            }
        };
    }

    static String asArgument(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        return "`" + name + "`";
    }
}
