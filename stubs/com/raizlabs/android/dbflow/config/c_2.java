// Stand-in for DBFlow's DatabaseDefinition under its obfuscated name
// (com.raizlabs.android.dbflow.config.c_2): one SQLite database (android.database.sqlite.SQLiteOpenHelper)
// with its table adapters, whose CREATE statements run when the file is created, and its
// migrations, which run when the version rises past theirs.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds one database's table adapters and its migrations grouped by version, and builds the
 * SQLiteOpenHelper in open(); getWritableDatabase() throws until open() has run.
 */
public abstract class c_2 {

    private final List<e> modelAdapters = new ArrayList<>();
    private final Map<Integer, List<AlterTableMigration<?>>> migrations = new TreeMap<>();
    private SQLiteOpenHelper helper;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected void addModelAdapter(e adapter) {
        modelAdapters.add(adapter);
    }

    protected void addMigration(int version, AlterTableMigration<?> migration) {
        List<AlterTableMigration<?>> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    public List<e> getModelAdapters() {
        return modelAdapters;
    }

    /** Opens (lazily) the database file of this definition in context. */
    synchronized void open(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context, getDatabaseName() + ".db", null, getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // A new file gets only the table creations here; DBFlow also runs migrations on
                // create, so a version 2 migration never runs on a fresh file.
                for (e adapter : modelAdapters) {
                    db.execSQL(adapter.HI());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                i wrapper = new i(db);
                for (Map.Entry<Integer, List<AlterTableMigration<?>>> entry : migrations.entrySet()) {
                    if (entry.getKey() > oldVersion && entry.getKey() <= newVersion) {
                        for (AlterTableMigration<?> migration : entry.getValue()) {
                            migration.migrate(wrapper);
                        }
                    }
                }
            }
        };
    }

    public synchronized i getWritableDatabase() {
        if (helper == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return new i(helper.getWritableDatabase());
    }
}
