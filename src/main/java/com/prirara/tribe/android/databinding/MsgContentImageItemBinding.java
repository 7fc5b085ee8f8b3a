/*
 * Binds a layout whose root is itself the image view, so the single field contentImage is the root
 * at slot 0. No ids need mapping. With no variables, the remaining methods only track whether a
 * rebind is pending.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.commit451.foregroundviews.ForegroundImageView;

import android.databinding.ViewDataBinding;

public class MsgContentImageItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Null because no view other than the root is referenced; mapBindings then fills only slot
        // 0.
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    @NonNull
    public final ForegroundImageView contentImage;

    public MsgContentImageItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Array size 1: the root alone.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.contentImage = (com.commit451.foregroundviews.ForegroundImageView) bindings[0];
        // Clears the layout marker tag on the image view, which is also the root, before
        // setRootTag attaches this binding to it.
        this.contentImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag first, then the scheduled rebind, so the pass sees the binding as dirty.
            this.mDirtyFlags = 1L;
        }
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
    public static MsgContentImageItemBinding bind(@NonNull View inflated, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_msg_content_image_0".equals(inflated.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflated.getTag());
        }
        return new MsgContentImageItemBinding(bindingComponent, inflated);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are recognized, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
