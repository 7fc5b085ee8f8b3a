// Stand-in for DBFlow's DatabaseHolder (com.raizlabs.android.dbflow.config); the same thing as the
// obfuscated d, which it extends.
package com.raizlabs.android.dbflow.config;

public abstract class DatabaseHolder extends d {
}
