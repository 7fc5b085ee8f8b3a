// Stand-in for DBFlow's AutoIncrementModelSaver under its obfuscated name
// (com.raizlabs.android.dbflow.e.d.a_2): a saver for tables whose id SQLite assigns.
package com.raizlabs.android.dbflow.e.d;

public class a_2<T> extends b_2<T> {

    @Override
    protected boolean autoIncrement() {
        return true;
    }
}
