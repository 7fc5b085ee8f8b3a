// Stand-in for DBFlow's IProperty under its obfuscated name (com.raizlabs.android.dbflow.e.a.a.a_2):
// a column of a table. Its toString() is the quoted column name.
package com.raizlabs.android.dbflow.e.a.a;

/**
 * Empty in this stub; DBFlow's IProperty declares the column's methods.
 */
public interface a_2 {
}
