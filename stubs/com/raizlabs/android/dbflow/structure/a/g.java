// Stand-in for DBFlow's DatabaseStatement under its obfuscated name
// (com.raizlabs.android.dbflow.structure.a.g): l(i, s) binds a string or NULL, a(i, n) a number or NULL.
package com.raizlabs.android.dbflow.structure.a;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public interface g extends DatabaseStatement {

    void l(int index, String value);

    void a(int index, Number value);
}
