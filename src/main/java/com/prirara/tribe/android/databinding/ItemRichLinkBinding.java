/*
 * Binds a layout whose root is itself a TintEditText, so only the one field exists. With no id map
 * and a slot count of 1, mapBindings fills only slot 0 with the root. The constructor clears its
 * layout tag, and a rebind is requested, which only resets the dirty flag because nothing is
 * bound.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bilibili.magicasakura.widgets.TintEditText;

public class ItemRichLinkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray      sViewsWithIds;

    static {
        includedLayouts = null;
        // Null, because no child views need id lookup; the root is reached as slot 0.
        sViewsWithIds = null;
    }

    @NonNull
    public final TintEditText  editText;

    /**
     * Starts at -1, so a fresh binding reports pending work.
     */
    private long               mDirtyFlags = -1;

    public ItemRichLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, sViewsWithIds);
        // Throws ClassCastException if the layout's root is not a TintEditText.
        this.editText = (TintEditText)bindings[0];
        // Clears the tag that bindItemRichLink checks, so binding this same view again would
        // throw.
        this.editText.setTag(null);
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
            // Resets the flags under the lock; nothing else changes.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRichLinkBinding bindItemRichLink(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged root, or a root tagged for another layout, throws a RuntimeException.
        if ("layout/item_rich_link_0".equals(view.getTag())) {
            return new ItemRichLinkBinding(bindingComponent, view);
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
