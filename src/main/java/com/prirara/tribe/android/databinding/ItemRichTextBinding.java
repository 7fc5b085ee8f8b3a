/*
 * Binds a layout whose root is a RichEditText, exposed as the single field richEditText.
 * mapBindings fills one slot, the root, because the layout has no id map or includes. The
 * constructor then clears the root's tag, and a rebind is requested, which only resets the dirty
 * flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.prirara.tribe.android.ui.widget.richeditor.RichEditText;

public class ItemRichTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray      sViewsWithIds;

    static {
        includedLayouts = null;
        // Null, because the only view needed is the root, in slot 0.
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, so the binding is pending from construction.
     */
    private long               mDirtyFlags = -1;

    @NonNull
    public final RichEditText  richEditText;

    public ItemRichTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, sViewsWithIds);
        // Throws ClassCastException if the layout's root view is not a RichEditText.
        this.richEditText = (RichEditText)bindings[0];
        // After this, the root lacks the tag that bindItemRichText checks, so the same view cannot
        // be bound again through it.
        this.richEditText.setTag(null);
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
        long dirtyFlags;
        synchronized (this) {
            // Zeroes the flags under the lock, so hasPendingBindings then returns false.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRichTextBinding bindItemRichText(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws a RuntimeException naming the tag.
        if ("layout/item_rich_text_0".equals(view.getTag())) {
            return new ItemRichTextBinding(bindingComponent, view);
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
