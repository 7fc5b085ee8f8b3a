// Stand-in for DBFlow's DatabaseStatement (com.raizlabs.android.dbflow.structure.database): a
// compiled SQL statement whose ? parameters (1-based) are bound by the app's table adapters.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindStringOrNull(int index, String value);

    void bindNumberOrNull(int index, Number value);

    void bindLong(int index, long value);

    void bindNull(int index);
}
