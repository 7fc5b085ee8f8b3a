// Part of the DBFlow stand-in (com.raizlabs.android.dbflow): the statement the adapters bind, an
// android.database.sqlite.SQLiteStatement underneath. Serves both the real and obfuscated names.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.structure.a.g;

public class AndroidDatabaseStatement implements g {

    private final SQLiteStatement statement;

    public AndroidDatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindStringOrNull(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void bindNumberOrNull(int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, value.doubleValue());
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void l(int index, String value) {
        bindStringOrNull(index, value);
    }

    @Override
    public void a(int index, Number value) {
        bindNumberOrNull(index, value);
    }

    /** Runs an INSERT; the new row id, or -1. */
    public long executeInsert() {
        // Both execute methods close the statement after one run, so it cannot be rebound;
        // DBFlow's AndroidDatabaseStatement leaves closing to close().
        try {
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /** Runs an UPDATE or DELETE; the number of rows changed. */
    public int executeUpdateDelete() {
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
