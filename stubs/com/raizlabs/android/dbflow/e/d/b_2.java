// Stand-in for DBFlow's ModelSaver under its obfuscated name (com.raizlabs.android.dbflow.e.d.b_2):
// saves, updates and deletes one model through its table adapter's SQL and bindings.
package com.raizlabs.android.dbflow.e.d;

import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabaseStatement;
import com.raizlabs.android.dbflow.structure.e;

public class b_2<T> {

    /** True when the table's id is assigned by SQLite (AUTOINCREMENT). */
    protected boolean autoIncrement() {
        return false;
    }

    /** Updates the row when it exists, else inserts it. */
    public boolean save(e adapter, Object model, i wrapper) {
        // Unlike DBFlow's ModelSaver, this stub sends no model change notifications on save,
        // insert, update or delete.
        if (adapter.a(model, wrapper)) {
            return update(adapter, model, wrapper);
        }
        return insert(adapter, model, wrapper) > -1;
    }

    /**
     * Inserts the row. A table with an SQLite-assigned id and a model without one uses the insert
     * statement without the id column, and the new id is set on the model.
     */
    public long insert(e adapter, Object model, i wrapper) {
        AndroidDatabaseStatement statement;
        Number id = adapter.aL(model);
        if (autoIncrement() && (id == null || id.longValue() <= 0)) {
            statement = wrapper.compileStatement(adapter.HE());
            adapter.a(statement, model, 0);
        } else {
            statement = wrapper.compileStatement(adapter.HF());
            adapter.a(statement, model);
        }
        long rowId = statement.executeInsert();
        if (autoIncrement() && rowId > -1) {
            adapter.a(model, rowId);
        }
        return rowId;
    }

    public boolean update(e adapter, Object model, i wrapper) {
        AndroidDatabaseStatement statement = wrapper.compileStatement(adapter.HG());
        adapter.c(statement, model);
        return statement.executeUpdateDelete() > 0;
    }

    public boolean delete(e adapter, Object model, i wrapper) {
        AndroidDatabaseStatement statement = wrapper.compileStatement(adapter.HH());
        adapter.b(statement, model);
        return statement.executeUpdateDelete() > 0;
    }
}
