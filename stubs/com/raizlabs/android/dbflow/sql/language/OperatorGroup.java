// Stand-in for DBFlow's OperatorGroup (com.raizlabs.android.dbflow.sql.language). It is the same
// thing as the obfuscated e.a.n, which it extends: clause() = a new group, and(op) = add a condition.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.a.p;

public class OperatorGroup extends n {

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(p condition) {
        a(condition);
        return this;
    }
}
