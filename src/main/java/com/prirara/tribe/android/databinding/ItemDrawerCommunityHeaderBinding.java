/*
 * Binds a header row that is a lone TextView, held in slot 0 of a one-slot array with no includes
 * and no id table. Construction clears its layout tag, stores the binding on it and marks it
 * dirty. With nothing to bind, executing only clears the pending flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ItemDrawerCommunityHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id lookups are needed because the only bound view is the root.
     */
    private static final SparseIntArray viewsWithIds = null;

    public final TextView titleText;
    private long pendingFlags = -1;

    public ItemDrawerCommunityHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.titleText = (TextView) bindings[0];
        // The text view is the root, so this clears the marker that bind checked before setRootTag
        // reuses the tag.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending.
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
            // Resetting to zero under the lock is all a rebind does here.
            pendingFlags = 0;
        }
    }

    @NonNull
    public static ItemDrawerCommunityHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged with this header's marker, including an untagged one, throws.
        if (!"layout/item_main_drawer_community_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDrawerCommunityHeaderBinding(bindingComponent, view);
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
