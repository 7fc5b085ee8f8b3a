/*
 * Gives the feed's end-of-list row typed access to its single TextView, which is itself the layout
 * root. No id table is needed because the only view is the root in slot 0. The constructor maps
 * it, clears its tag and schedules a first rebind, which only clears the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ItemFeedNoMoreBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final TextView noMoreText;
    /**
     * Starts at -1 so the binding reports pending work until executeBindings first runs.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        // A null table is valid here, because the root needs no id to be found. mapBindings still
        // puts it at slot 0.
        viewsWithIds = null;
    }


    public ItemFeedNoMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A size of 1 holds just the root, so bindings[0] is the TextView itself.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.noMoreText = (TextView) bindings[0];
        // The root's layout tag is cleared after mapping, as with any root.
        this.noMoreText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemFeedNoMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view or one from another layout throws, because the root cast below depends
        // on this layout.
        if (!"layout/item_feed_no_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFeedNoMoreBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 marks the only dirty bit before a rebind is requested.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Resets the flags. No text is written, because the layout binds no values.
            this.dirtyFlags = 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered for observation, so no change is handled.
        return false;
    }
}
