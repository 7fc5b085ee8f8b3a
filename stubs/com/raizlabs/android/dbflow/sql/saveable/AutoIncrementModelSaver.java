// Stand-in for DBFlow's AutoIncrementModelSaver (com.raizlabs.android.dbflow.sql.saveable): a saver
// for tables whose id SQLite assigns.
package com.raizlabs.android.dbflow.sql.saveable;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    protected boolean autoIncrement() {
        return true;
    }
}
