// Stand-in for DBFlow's TypeConvertedProperty under its obfuscated name
// (com.raizlabs.android.dbflow.e.a.a.c_2): a column whose values go through a type converter,
// which a_2.U(table) fetches when a value must be converted.
package com.raizlabs.android.dbflow.e.a.a;

import com.raizlabs.android.dbflow.b.h;

public class c_2<DataClass, ModelClass> extends b_2<ModelClass> {

    /** Fetches the converter of the column. */
    public interface a_2 {
        h U(Class<?> table);
    }

    private final boolean convertToDatabase;
    private final a_2 getter;

    public c_2(Class<?> table, String name, boolean convertToDatabase, a_2 getter) {
        super(table, name);
        this.convertToDatabase = convertToDatabase;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object toDatabaseValue(Object value) {
        if (!convertToDatabase || value == null) {
            return value;
        }
        return getter.U(table).aK(value);
    }
}
