/*
 * Wraps the item_autocomplete layout: a LinearLayout row with a keyword text view and a delete
 * image view, exposed as public fields for callers to fill and wire up. Construction maps the
 * views through viewsWithIds, clears the root's tag, registers the binding on the root and calls
 * invalidateAll. The layout declares no variables, so a rebind pass only resets the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class AutocompleteBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvKeyword;
    /**
     * -1 sets every bit, so a pending binding is reported from the start; invalidateAll narrows it
     * to 1 and executeBindings to 0.
     */
    private long dirtyFlags = -1;

    static {
        // tv_keyword goes to slot 1 and iv_delete to slot 2 of the bindings array, which is why
        // the constructor casts bindings[1] to TextView and bindings[2] to ImageView.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_keyword, 1);
        viewsWithIds.put(R.id.iv_delete, 2);
    }

    public AutocompleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.ivDelete = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvKeyword = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public void invalidateAll() {
        // dirtyFlags is read and written only under this lock, so a change made on one thread is
        // seen by hasPendingBindings or executeBindings on another.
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static AutocompleteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_autocomplete_0".equals(view.getTag())) {
            return new AutocompleteBinding(bindingComponent, view);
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
