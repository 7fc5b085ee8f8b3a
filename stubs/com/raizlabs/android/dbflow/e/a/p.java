// Stand-in for DBFlow's SQLOperator under its obfuscated name (com.raizlabs.android.dbflow.e.a.p):
// one condition of a WHERE clause. It writes its SQL with ? placeholders and adds the values.
package com.raizlabs.android.dbflow.e.a;

import java.util.List;

public interface p {

    void appendTo(StringBuilder sql, List<String> args);
}
