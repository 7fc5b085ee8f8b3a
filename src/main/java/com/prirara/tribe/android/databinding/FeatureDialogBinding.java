/*
 * Looks up the four views of the feature dialog once, when the binding is built, and exposes them
 * as final fields for the dialog code to wire up. The constructor passes the id-to-slot table to
 * mapBindings, which fills a five-slot array: slot 0 is the root layout, and slots 1 to 4 hold the
 * two spinners and the two text buttons. No variable is bound, so a rebind only clears the dirty
 * flag and touches no view.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.prirara.tribe.android.R;

/**
 * Binds the dialog that features a post: a day and a type spinner with cancel and confirm.
 */
public class FeatureDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to the array slot the constructor reads back. The slot numbers must stay in
        // step with the casts below, or a view lands in the wrong field or a cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.day_spinner, 1);
        sViewsWithIds.put(R.id.type_spinner, 2);
        sViewsWithIds.put(R.id.cancel_text, 3);
        sViewsWithIds.put(R.id.ok_text, 4);
    }

    @NonNull
    public final android.widget.Spinner daySpinner;
    @NonNull
    public final android.widget.Spinner typeSpinner;
    @NonNull
    public final android.widget.TextView cancelText;
    @NonNull
    public final android.widget.TextView okText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from the start; the
     * constructor's invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public FeatureDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five is the slot count: the root at 0 plus the four ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.daySpinner = (android.widget.Spinner) bindings[1];
        this.typeSpinner = (android.widget.Spinner) bindings[2];
        this.cancelText = (android.widget.TextView) bindings[3];
        this.okText = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared after the mapping, and setRootTag then attaches this
        // binding to the root view, so the layout tag that bind checks is gone from this root.
        this.rootLayout.setTag(null);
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
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FeatureDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without exactly this tag is rejected with a RuntimeException naming the tag it
        // had; that includes a view whose tag is null.
        if (!"layout/dialog_feature_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeatureDialogBinding(bindingComponent, view);
    }
}
