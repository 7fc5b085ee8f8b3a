// Stand-in for DBFlow's TypeConvertedProperty (com.raizlabs.android.dbflow.sql.language.property):
// a column whose values go through the converter that TypeConverterGetter fetches.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * Only when convertToDatabase is true does a non-null value pass through the converter fetched for
 * the table; otherwise it stays unchanged.
 */
public class TypeConvertedProperty<DataClass, ModelClass> extends Property<ModelClass> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> table);
    }

    private final boolean convertToDatabase;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String name, boolean convertToDatabase, TypeConverterGetter getter) {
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
        return getter.getTypeConverter(table).getDBValue(value);
    }
}
