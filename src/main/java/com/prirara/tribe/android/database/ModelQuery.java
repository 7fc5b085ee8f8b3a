/*
 * Runs a select on tableClass's table with the given conditions as its where clause and returns
 * the row that querySingle yields.
 */
package com.prirara.tribe.android.database;

import com.raizlabs.android.dbflow.e.a.p;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.a_2;

public class ModelQuery {

    public static <T extends a_2> T query(Class<T> tableClass, p... conditions) {
        return SQLite.select().from(tableClass).where(conditions).querySingle();
    }
}
