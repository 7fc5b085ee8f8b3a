// Stand-in for DBFlow's AlterTableMigration (com.raizlabs.android.dbflow.sql.migration): adds columns
// to a model's table. Subclasses queue them in onPreMigrate (addColumn, addForeignKeyColumn); migrate
// runs one ALTER TABLE ... ADD COLUMN per queued column.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * migrate clears the queue before calling onPreMigrate, so columns added outside onPreMigrate are
 * dropped and a second migrate call does not repeat columns.
 */
public class AlterTableMigration<T> {

    private final Class<T> table;
    private final List<String> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    public void onPreMigrate() {
    }

    public AlterTableMigration<T> addColumn(SQLiteType type, String columnName) {
        columnDefinitions.add(columnName + " " + type.name());
        return this;
    }

    public AlterTableMigration<T> addForeignKeyColumn(SQLiteType type, String columnName, String referenceClause) {
        columnDefinitions.add(columnName + " " + type.name() + " REFERENCES " + referenceClause);
        return this;
    }

    public void migrate(DatabaseWrapper wrapper) {
        columnDefinitions.clear();
        onPreMigrate();
        String tableName = FlowManager.getTableName(table);
        for (String column : columnDefinitions) {
            wrapper.database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column);
        }
    }
}
