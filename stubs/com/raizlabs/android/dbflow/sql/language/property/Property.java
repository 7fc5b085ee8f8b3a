// Stand-in for DBFlow's Property (com.raizlabs.android.dbflow.sql.language.property): the same
// thing as the obfuscated e.a.a.b_2 (eq/ev, toString), which it extends.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.e.a.a.b_2;

public class Property<T> extends b_2<T> implements IProperty {

    public Property(Class<?> table, String name) {
        super(table, name);
    }
}
