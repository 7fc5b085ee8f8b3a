/*
 * Holds a row with a text label and a delete image inside a LinearLayout root. The constructor
 * casts slot 1 to the label and slot 2 to the delete image from a three-slot array. It then swaps
 * the root's tag for this binding and marks it dirty. No variables exist, so rebinding leaves the
 * views untouched.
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

public class ItemKeywordAddBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    public final ImageView deleteButton;
    private final LinearLayout rootLayout;
    public final TextView keywordText;
    private long pendingFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot order follows this table, not field order: the label id is slot 1 and the delete id
        // is slot 2. Raising either number means raising the count 3 given to mapBindings.
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.iv_delete, 2);
    }

    public ItemKeywordAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.deleteButton = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker that bind checked, so setRootTag can put this binding in the root's
        // tag.
        this.rootLayout.setTag(null);
        this.keywordText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit.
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
            // Cleared under the lock, so a concurrent invalidateAll is not lost.
            pendingFlags = 0;
        }
    }

    @NonNull
    public static ItemKeywordAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Roots tagged for any other layout, or left untagged, throw with the tag in the message.
        if (!"layout/item_keyword_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemKeywordAddBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id yields false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
