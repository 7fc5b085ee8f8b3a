// Stand-in for DBFlow's SQLiteType (com.raizlabs.android.dbflow.sql): column types for migrations.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    /**
     * Only TEXT here; DBFlow's SQLiteType also has INTEGER, REAL and BLOB.
     */
    TEXT
}
