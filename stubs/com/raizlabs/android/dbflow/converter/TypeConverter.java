// Stand-in for DBFlow's TypeConverter (com.raizlabs.android.dbflow.converter), written from the
// app's callers: turns a model value into the value stored in SQLite. The obfuscated b.h and the
// app's converters extend it.
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {

    /**
     * Unlike DBFlow's TypeConverter, this stub declares no getModelValue.
     */
    public abstract DataClass getDBValue(ModelClass model);
}
