// Stand-in for DBFlow's TypeConverter under its obfuscated name (com.raizlabs.android.dbflow.b.h),
// as the app's converters extend it: aK(model) gives the value stored in SQLite.
package com.raizlabs.android.dbflow.b;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public abstract class h<DataClass, ModelClass> extends TypeConverter<DataClass, ModelClass> {

    public abstract DataClass aK(ModelClass model);

    @Override
    public DataClass getDBValue(ModelClass model) {
        return aK(model);
    }
}
