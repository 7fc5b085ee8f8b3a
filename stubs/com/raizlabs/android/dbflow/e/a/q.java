// Stand-in for DBFlow's SQLite query entry point under its obfuscated name
// (com.raizlabs.android.dbflow.e.a.q): b() = SELECT *, c() = SELECT COUNT(*).
// See sql.language.From for the rest of the chain.
package com.raizlabs.android.dbflow.e.a;

import com.raizlabs.android.dbflow.sql.language.Select;

public class q {

    public static Select b() {
        return new Select(false);
    }

    public static Select c() {
        return new Select(true);
    }
}
