// Stand-in for DBFlow's ModelAdapter under its obfuscated name (com.raizlabs.android.dbflow.structure.e),
// with the members the app's table adapters (model/blog/MemberAdapter, writeblog/cache/BlogCacheTable)
// override, under their names:
//   HB() model class, getTableName(), newInstance(),
//   a(stmt, model, start) bind the insert columns from start+1, a(stmt, model) bind HF()'s columns,
//   c(stmt, model) bind HG() (update), b(stmt, model) bind HH() (delete),
//   HE() insert without an SQLite-assigned id, HF() insert with every column, HG() update, HH() delete,
//   HI() CREATE TABLE, a(cursor, model) load a row, a(model, wrapper) exists, aM(model) primary-key
//   condition, aL(model) / a(model, id) the SQLite-assigned id, HD() the saver.
// save/delete/load below run them on the SQLite database of the adapter's database definition.
package com.raizlabs.android.dbflow.structure;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.d.b_2;
import com.raizlabs.android.dbflow.structure.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;

import java.util.ArrayList;
import java.util.List;

public abstract class e {

    private final c_2 databaseDefinition;

    public e(c_2 databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<?> HB();

    public abstract String getTableName();

    public abstract Object newInstance();

    public abstract void a(g statement, Object model, int start);

    public void a(g statement, Object model) {
        a(statement, model, 0);
    }

    public abstract void c(g statement, Object model);

    public abstract void b(g statement, Object model);

    public String HE() {
        return HF();
    }

    public abstract String HF();

    public abstract String HG();

    public abstract String HH();

    public abstract String HI();

    public abstract void a(j cursor, Object model);

    public abstract boolean a(Object model, i wrapper);

    public abstract n aM(Object model);

    /**
     * Null by default in this stub; DBFlow's ModelAdapter throws instead.
     */
    public Number aL(Object model) {
        return null;
    }

    public void a(Object model, Number id) {
    }

    public b_2<?> HD() {
        return new b_2<Object>();
    }

    public c_2 getDatabaseDefinition() {
        return databaseDefinition;
    }

    public boolean save(Object model) {
        return HD().save(this, model, databaseDefinition.getWritableDatabase());
    }

    public boolean delete(Object model) {
        return HD().delete(this, model, databaseDefinition.getWritableDatabase());
    }

    /** Reads every row of the cursor into a new model, then closes it. */
    public List<Object> load(Cursor cursor) {
        List<Object> models = new ArrayList<>();
        j flowCursor = new j(cursor);
        try {
            while (flowCursor.moveToNext()) {
                Object model = newInstance();
                a(flowCursor, model);
                models.add(model);
            }
        } finally {
            flowCursor.close();
        }
        return models;
    }
}
