// Stand-in for DBFlow's DatabaseHolder under its obfuscated name (com.raizlabs.android.dbflow.config.d):
// the app's database definitions and the type converters registered per model type.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class d {

    private final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
    private final List<c_2> databaseDefinitions = new ArrayList<>();

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    protected void putTypeConverter(Class<?> clazz, TypeConverter converter) {
        typeConverters.put(clazz, converter);
    }

    protected void putDatabaseDefinition(c_2 definition) {
        databaseDefinitions.add(definition);
    }

    public List<c_2> getDatabaseDefinitions() {
        return databaseDefinitions;
    }
}
