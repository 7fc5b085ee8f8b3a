// Stand-in for DBFlow's BaseModel under its obfuscated name (com.raizlabs.android.dbflow.structure.a_2):
// a model that saves and deletes itself through its table's adapter (FlowManager).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class a_2 {

    public boolean save() {
        return FlowManager.aj(getClass()).save(this);
    }

    public boolean delete() {
        return FlowManager.aj(getClass()).delete(this);
    }
}
