// Stand-in for DBFlow's IProperty (com.raizlabs.android.dbflow.sql.language.property): a column.
// The same thing as the obfuscated e.a.a.a_2.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.e.a.a.a_2;

public interface IProperty extends a_2 {
}
