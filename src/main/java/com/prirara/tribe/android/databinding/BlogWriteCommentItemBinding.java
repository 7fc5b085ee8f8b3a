/*
 * Wraps a LinearLayout root holding two TextViews and a plain View, exposed as tvCount,
 * tvAttention and emptyView. The constructor fills a four-slot array through the id table, links
 * the root to this binding and marks it dirty. invalidateAll, hasPendingBindings and
 * executeBindings share the dirty flag under the object's lock. Since no variables or observed
 * fields exist, executeBindings only resets the flag.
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
 * Binds the comment count bar of a post.
 */
public class BlogWriteCommentItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_count, 1);
        sViewsWithIds.put(R.id.tv_attention, 2);
        // empty_view maps to 3, the highest index, which is why the constructor asks for four
        // slots.
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvAttention;
    @NonNull
    public final android.view.View emptyView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public BlogWriteCommentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tvCount = (android.widget.TextView) bindings[1];
        this.tvAttention = (android.widget.TextView) bindings[2];
        // The cast is to plain View, so any view type with that id is accepted.
        this.emptyView = (android.view.View) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
            // Nonzero means pending: the flag is -1 at construction, 1 after invalidateAll, and 0
            // only after executeBindings.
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
        // Reports no change for every field, since none is observed.
        return false;
    }

    @NonNull
    public static BlogWriteCommentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws before any binding is constructed.
        if (!"layout/item_blog_write_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogWriteCommentItemBinding(bindingComponent, view);
    }
}
