/*
 * Binds a layout whose root is a TextView, exposed as contentText at slot 0 and found without an
 * id table. Construction clears the root's marker tag, links the binding to the root and marks it
 * dirty. The remaining methods only set, test and clear that flag.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import android.databinding.ViewDataBinding;

public class MsgContentTextItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No id table is needed: the root is always slot 0.
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    @NonNull
    public final TextView contentText;

    public MsgContentTextItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Overwritten with 1 by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.contentText = (android.widget.TextView) bindings[0];
        // The root's tag held the layout marker; clearing it means a later bind on this view
        // throws.
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until the scheduled executeBindings has zeroed the flag.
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
    public static MsgContentTextItemBinding bind(@NonNull View inflated, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal "layout/item_msg_content_text_0" exactly; null or any other layout's
        // marker throws RuntimeException.
        if (!"layout/item_msg_content_text_0".equals(inflated.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflated.getTag());
        }
        return new MsgContentTextItemBinding(bindingComponent, inflated);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
