// Stand-in for DBFlow's DatabaseDefinition (com.raizlabs.android.dbflow.config); the same thing as
// the obfuscated c_2, which it extends.
package com.raizlabs.android.dbflow.config;

public abstract class DatabaseDefinition extends c_2 {
}
