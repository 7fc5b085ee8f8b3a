// Stand-in for DBFlow's SQLite query entry point (com.raizlabs.android.dbflow.sql.language):
// select() = SELECT *, selectCountOf() = SELECT COUNT(*). See From.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select(false);
    }

    public static Select selectCountOf() {
        return new Select(true);
    }
}
