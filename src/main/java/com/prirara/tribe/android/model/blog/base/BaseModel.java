package com.prirara.tribe.android.model.blog.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.a_2;

/**
 * Base of the models kept in the database (Member, Community, the draft cache) and passed as
 * Parcelables. save() and delete() go through the model adapter DBFlow registers for the class;
 * the base writes nothing to a Parcel, so subclasses read and write only their own fields.
 */
public abstract class BaseModel extends a_2 implements Parcelable {

    public BaseModel() {
    }

    /**
     * This reads nothing, matching writeToParcel. Subclasses must read their own fields in the
     * order they write them.
     */
    protected BaseModel(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * The cast is needed because the adapter is looked up by class. It resolves to the adapter
     * registered for the runtime subclass.
     */
    @SuppressWarnings("unchecked")
    public boolean save() {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).save(this);
    }

    @SuppressWarnings("unchecked")
    public boolean delete() {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).delete(this);
    }
}
