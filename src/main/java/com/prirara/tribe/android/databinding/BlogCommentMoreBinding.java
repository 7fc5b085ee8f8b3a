/*
 * Wraps the item_blog_comment_more layout: a FrameLayout root with an inner LinearLayout container
 * and a text view tvMore, both public for callers to use. Views are resolved through the slot
 * table below, the root's layout tag is cleared, the binding is attached to the root, and a rebind
 * is requested. With no variables, each rebind only zeroes dirtyFlags.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class BlogCommentMoreBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView tvMore;
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // ll_container goes to slot 1 and tv_more to slot 2, matching the casts of bindings[1] and
        // bindings[2].
        viewsWithIds.put(R.id.ll_container, 1);
        viewsWithIds.put(R.id.tv_more, 2);
    }

    public BlogCommentMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.llContainer = (LinearLayout) bindings[1];
        // Slot 0 is the FrameLayout root; unlike the public children it is kept private.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMore = (TextView) bindings[2];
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static BlogCommentMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is checked before construction since the constructor clears it; a mismatched tag
        // throws and shows the tag text.
        if ("layout/item_blog_comment_more_0".equals(view.getTag())) {
            return new BlogCommentMoreBinding(bindingComponent, view);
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
