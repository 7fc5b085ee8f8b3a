// Stand-in for DBFlow's FlowCursor under its obfuscated name (com.raizlabs.android.dbflow.structure.a.j):
// gz / gA / gB(column) = string / int / long of the column, or null / 0 when absent or NULL;
// getBoolean(index) reads a 0/1 column.
package com.raizlabs.android.dbflow.structure.a;

import android.database.Cursor;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public class j extends FlowCursor {

    public j(Cursor cursor) {
        super(cursor);
    }

    public String gz(String column) {
        return getStringOrDefault(column);
    }

    public int gA(String column) {
        return getIntOrDefault(column);
    }

    public long gB(String column) {
        return getLongOrDefault(column);
    }

    /**
     * Any non-zero value reads true; DBFlow's FlowCursor requires 1.
     */
    public boolean getBoolean(int index) {
        return getInt(index) != 0;
    }
}
