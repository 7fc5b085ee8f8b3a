/*
 * Binds a layout that is a single TextView, so the root itself fills the only slot and no id table
 * is needed. Construction clears the text view's layout tag, stores the binding on it and marks it
 * dirty. A rebind changes nothing but the pending flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ItemBlogKeywordItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because the root is the only bound view and needs no id lookup.
     */
    private static final SparseIntArray viewsWithIds = null;

    public final TextView keywordText;
    private long pendingFlags = -1;

    public ItemBlogKeywordItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A count of 1 gives an array that holds just the root, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.keywordText = (TextView) bindings[0];
        // The root and the bound text view are the same object, so this clears the marker that
        // bind verified.
        this.keywordText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero means pending until executeBindings resets it.
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }

    @NonNull
    public static ItemBlogKeywordItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The accepted marker names item_item_blog_keyword, and a view inflated from any other
        // layout throws here.
        if (!"layout/item_item_blog_keyword_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBlogKeywordItemBinding(bindingComponent, view);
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
