// Stand-in for DBFlow's DatabaseWrapper under its obfuscated name
// (com.raizlabs.android.dbflow.structure.a.i); the same thing as DatabaseWrapper, which it extends.
package com.raizlabs.android.dbflow.structure.a;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class i extends DatabaseWrapper {

    public i(SQLiteDatabase database) {
        super(database);
    }
}
