/*
 * Holds the know-button guide layout, with no bound data: a RelativeLayout root and a single
 * TextView reached by id. The constructor maps two slots, keeps both views, registers this binding
 * on the root and flags it dirty. hasPendingBindings() and executeBindings() share mDirtyFlags
 * under the instance lock.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class LayoutGuideKnowButtonBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView guideText;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootView;

    static {
        sViewsWithIds.put(R.id.guide_text, 1);
    }

    public LayoutGuideKnowButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and R.id.guide_text at 1, as put in the static table.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.guideText = (TextView) bindings[1];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the only flag bit used here; any non-zero value makes
            // hasPendingBindings() true.
            this.mDirtyFlags = 1;
        }
        // Schedules the base class's pass that calls executeBindings(), which sets the flag back
        // to 0.
        requestRebind();
    }

    @NonNull
    public static LayoutGuideKnowButtonBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/layout_guide_know_button_0".equals(view.getTag())) {
            return new LayoutGuideKnowButtonBinding(bindingComponent, view);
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
            // The flag is read and discarded: with no expressions, nothing depends on which bits
            // were set.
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
