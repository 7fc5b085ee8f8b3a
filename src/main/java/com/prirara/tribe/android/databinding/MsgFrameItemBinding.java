/*
 * Binds a layout whose root LinearLayout is exposed as contentContainer, plus a time TextView
 * found by id. Both fields are set once in the constructor. The dirty flag only records whether a
 * rebind is scheduled, because no variables exist.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

import android.databinding.ViewDataBinding;

public class MsgFrameItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.tv_time maps to slot 1. With the root at 0, that makes the size 2 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.tv_time, 1);
    }

    private long mDirtyFlags;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final TextView timeText;

    public MsgFrameItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The root itself is the public content container, so anything added to contentContainer
        // becomes a direct child of the root.
        this.contentContainer = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker from the root before setRootTag stores this binding on it.
        this.contentContainer.setTag(null);
        this.timeText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is set before the rebind is requested, so the scheduled pass finds it dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MsgFrameItemBinding bind(@NonNull View inflated, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/item_msg_frame_0" is accepted; anything else, including a
        // null tag, throws RuntimeException.
        if (!"layout/item_msg_frame_0".equals(inflated.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflated.getTag());
        }
        return new MsgFrameItemBinding(bindingComponent, inflated);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, since no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
