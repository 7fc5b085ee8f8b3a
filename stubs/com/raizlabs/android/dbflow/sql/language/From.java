// Part of the DBFlow stand-in (com.raizlabs.android.dbflow.sql.language): a query on one model's
// table, in the real and obfuscated names the app calls:
//   where(ops...) / a(ops...) and where() / a() add conditions (AND), and(op) / b(op) one more,
//   a(property, ascending) orders, querySingle() / XL() the first model or null,
//   queryList() / XK() all models, hasData(wrapper) / c(wrapper) whether any row matches.
// Values reach SQLite as ? parameters.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.p;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike DBFlow, whose where() hands back a separate Where object, every builder call here returns
 * this same From. Conditions therefore only ever join with AND, and each query rebuilds its SQL
 * from the stored lists. querySingle and hasData add LIMIT 1, and all three queries go through the
 * writable database.
 */
public class From<T> {

    private final Class<T> table;
    private final boolean count;
    private final List<p> conditions = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();

    From(Class<T> table, boolean count) {
        this.table = table;
        this.count = count;
    }

    public From<T> where(p... operators) {
        Collections.addAll(conditions, operators);
        return this;
    }

    public From<T> a(p... operators) {
        return where(operators);
    }

    public From<T> and(p operator) {
        conditions.add(operator);
        return this;
    }

    public From<T> b(p operator) {
        return and(operator);
    }

    public From<T> a(a_2 property, boolean ascending) {
        orderBy.add(property + (ascending ? " ASC" : " DESC"));
        return this;
    }

    @SuppressWarnings("unchecked")
    public List<T> queryList() {
        e adapter = FlowManager.aj(table);
        List<String> args = new ArrayList<>();
        String sql = toSql(adapter, args, null);
        Cursor cursor = adapter.getDatabaseDefinition().getWritableDatabase().database
                .rawQuery(sql, args.toArray(new String[0]));
        return (List<T>) adapter.load(cursor);
    }

    public List<T> XK() {
        return queryList();
    }

    @SuppressWarnings("unchecked")
    public T querySingle() {
        e adapter = FlowManager.aj(table);
        List<String> args = new ArrayList<>();
        String sql = toSql(adapter, args, "1");
        Cursor cursor = adapter.getDatabaseDefinition().getWritableDatabase().database
                .rawQuery(sql, args.toArray(new String[0]));
        List<Object> models = adapter.load(cursor);
        return models.isEmpty() ? null : (T) models.get(0);
    }

    public T XL() {
        return querySingle();
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        e adapter = FlowManager.aj(table);
        List<String> args = new ArrayList<>();
        String sql = toSql(adapter, args, "1");
        Cursor cursor = wrapper.database.rawQuery(sql, args.toArray(new String[0]));
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !count || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public boolean c(i wrapper) {
        return hasData(wrapper);
    }

    private String toSql(e adapter, List<String> args, String limit) {
        StringBuilder sql = new StringBuilder(count ? "SELECT COUNT(*) FROM " : "SELECT * FROM ");
        sql.append(adapter.getTableName());
        for (int k = 0; k < conditions.size(); k++) {
            sql.append(k == 0 ? " WHERE " : " AND ");
            conditions.get(k).appendTo(sql, args);
        }
        for (int k = 0; k < orderBy.size(); k++) {
            sql.append(k == 0 ? " ORDER BY " : ", ").append(orderBy.get(k));
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }
}
