// Stand-in for DBFlow's FlowManager (com.raizlabs.android.dbflow.config): finds a model's table
// adapter and table name, under the names the app calls (aj / getInstanceAdapter / getModelAdapter = adapter,
// ag / getTableName = table name). init(context) loads the app's GeneratedDatabaseHolder (by name,
// as that class stands in for generated code) and opens its databases; the Application calls it.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.e;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {

    private static final Map<Class<?>, e> adapters = new HashMap<>();

    private FlowManager() {
    }

    public static synchronized void init(Context context) {
        d holder;
        try {
            holder = (d) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("GeneratedDatabaseHolder is missing", ex);
        }
        adapters.clear();
        for (c_2 definition : holder.getDatabaseDefinitions()) {
            for (e adapter : definition.getModelAdapters()) {
                adapters.put(adapter.HB(), adapter);
            }
            definition.open(context);
        }
    }

    public static synchronized e aj(Class<?> model) {
        e adapter = adapters.get(model);
        if (adapter == null) {
            // DBFlow throws its InvalidDBConfiguration here; this stub throws
            // IllegalArgumentException instead.
            throw new IllegalArgumentException("No table adapter for " + model
                    + (adapters.isEmpty() ? " (FlowManager.init(Context) has not been called)" : ""));
        }
        return adapter;
    }

    public static e getModelAdapter(Class<?> model) {
        return aj(model);
    }

    public static e getInstanceAdapter(Class<?> model) {
        return aj(model);
    }

    public static String ag(Class<?> model) {
        return aj(model).getTableName();
    }

    public static String getTableName(Class<?> model) {
        return ag(model);
    }
}
