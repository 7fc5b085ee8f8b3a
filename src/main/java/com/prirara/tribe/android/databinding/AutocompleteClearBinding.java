/*
 * Wraps the item_autocomplete_clear layout, whose only view is its TextView root. With
 * viewsWithIds null and a slot count of one, mapBindings returns just the root at index 0, which
 * becomes clearText; the constructor then clears its tag, registers the binding and marks it
 * dirty. No variables exist, so setVariable rejects every id and a rebind only zeroes dirtyFlags.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class AutocompleteClearBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final TextView clearText;
    private long dirtyFlags = -1L;

    public AutocompleteClearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, so clearText and the root view are the same view.
        this.clearText = (TextView) mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds)[0];
        this.clearText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Takes the dirty bits and resets them under the lock; there are no variables or observed
     * fields, so no view is updated.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static AutocompleteClearBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check runs before construction because the constructor clears this tag; a mismatched
        // or null tag throws instead of binding the wrong layout.
        if ("layout/item_autocomplete_clear_0".equals(view.getTag())) {
            return new AutocompleteClearBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
