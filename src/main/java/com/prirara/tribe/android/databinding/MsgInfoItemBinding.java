/*
 * Binds a layout holding one TextView, id tv_content, inside a FrameLayout root. The constructor
 * maps both views, clears the root's marker tag, attaches the binding and marks it dirty. The
 * remaining methods only set, test and clear that flag.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

import android.databinding.ViewDataBinding;

public class MsgInfoItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view takes slot 1; with the root at slot 0 the array size is 2.
        sViewsWithIds.put(R.id.tv_content, 1);
    }

    private long mDirtyFlags;
    /**
     * Private; the root is reached through the base class's getRoot.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView contentText;

    public MsgInfoItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The marker is removed here, so a second bind on this view fails its tag check.
        this.rootLayout.setTag(null);
        this.contentText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Starts the binding dirty with a rebind scheduled.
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
        // Nonzero means the scheduled pass has not yet run.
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
    public static MsgInfoItemBinding bind(@NonNull View inflated, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal "layout/item_msg_info_0"; otherwise, null included, a
        // RuntimeException reports the tag it found.
        if (!"layout/item_msg_info_0".equals(inflated.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflated.getTag());
        }
        return new MsgInfoItemBinding(bindingComponent, inflated);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
