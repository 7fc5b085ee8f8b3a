// Stand-in for DBFlow's ModelAdapter (com.raizlabs.android.dbflow.structure), with the members the
// app's table adapters (model/blog/CommunityTable, BlogDataModelAdapter) override, under their real
// names. It extends the obfuscated e (which does the work) and maps e's names onto these.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.d.b_2;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.a.g;
import com.raizlabs.android.dbflow.structure.a.i;
import com.raizlabs.android.dbflow.structure.a.j;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

@SuppressWarnings("unchecked")
public abstract class ModelAdapter<T> extends e {

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public abstract Class<T> getModelClass();

    @Override
    public abstract T newInstance();

    /** Binds the insert columns from start + 1. */
    public void bindToInsertValues(DatabaseStatement statement, T model, int start) {
    }

    /** Binds the insert columns from start + 1 (by default through bindToInsertValues). */
    public void bindToInsertStatement(DatabaseStatement statement, T model, int start) {
        bindToInsertValues(statement, model, start);
    }

    /** Binds the columns of getCompiledStatementQuery. */
    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    /** Insert without an SQLite-assigned id; by default the compiled statement. */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /**
     * Returns null here, where DBFlow's default throws for a model with no auto-incrementing id.
     * So b_2.insert, used by a saver whose autoIncrement() is true, treats such a model as having
     * no id and takes the HE() path.
     */
    public Number getAutoIncrementingId(T model) {
        return null;
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<T>();
    }

    @Override
    public final Class<?> HB() {
        return getModelClass();
    }

    @Override
    public final void a(g statement, Object model, int start) {
        bindToInsertStatement(statement, (T) model, start);
    }

    @Override
    public final void a(g statement, Object model) {
        bindToStatement(statement, (T) model);
    }

    @Override
    public final void c(g statement, Object model) {
        bindToUpdateStatement(statement, (T) model);
    }

    @Override
    public final void b(g statement, Object model) {
        bindToDeleteStatement(statement, (T) model);
    }

    @Override
    public final String HE() {
        return getInsertStatementQuery();
    }

    @Override
    public final String HF() {
        return getCompiledStatementQuery();
    }

    @Override
    public final String HG() {
        return getUpdateStatementQuery();
    }

    @Override
    public final String HH() {
        return getDeleteStatementQuery();
    }

    @Override
    public final String HI() {
        return getCreationQuery();
    }

    @Override
    public final void a(j cursor, Object model) {
        loadFromCursor(cursor, (T) model);
    }

    @Override
    public final boolean a(Object model, i wrapper) {
        return exists((T) model, wrapper);
    }

    @Override
    public final n aM(Object model) {
        return getPrimaryConditionClause((T) model);
    }

    @Override
    public final Number aL(Object model) {
        return getAutoIncrementingId((T) model);
    }

    @Override
    public final void a(Object model, Number id) {
        updateAutoIncrement((T) model, id);
    }

    @Override
    public final b_2<?> HD() {
        return createSingleModelSaver();
    }
}
