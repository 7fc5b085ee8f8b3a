/*
 * Binds a layout whose root is itself a single TextView with no other views, ids or includes, so
 * both static tables are null and mapBindings fills one slot. The constructor stores that root as
 * titleText, clears its layout tag, records this binding on it and marks itself dirty.
 * executeBindings() only resets the flag, since nothing is bound.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class LayoutOnboardingTitleBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Uses the same flag scheme as the other bindings: -1 until invalidateAll() sets 1, then 0
     * after each executeBindings().
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final TextView titleText;

    public LayoutOnboardingTitleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 1 means only slot 0, the root, so titleText is the same view as root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static LayoutOnboardingTitleBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A plain TextView from elsewhere lacks this tag and makes bind(...) throw rather than
        // wrap it.
        if ("layout/layout_onboarding_title_0".equals(view.getTag())) {
            return new LayoutOnboardingTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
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
