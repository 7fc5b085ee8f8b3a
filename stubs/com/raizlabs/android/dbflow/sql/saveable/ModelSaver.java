// Stand-in for DBFlow's ModelSaver (com.raizlabs.android.dbflow.sql.saveable); the same thing as the
// obfuscated e.d.b_2, which it extends.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.e.d.b_2;

public class ModelSaver<T> extends b_2<T> {
}
