// Part of the DBFlow stand-in (com.raizlabs.android.dbflow.sql.language): SELECT * or SELECT
// COUNT(*), made by SQLite.select()/selectCountOf() and q.b()/q.c(). from / ap(table) name the model.
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    private final boolean count;

    public Select(boolean count) {
        this.count = count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, count);
    }

    public <T> From<T> ap(Class<T> table) {
        return from(table);
    }
}
