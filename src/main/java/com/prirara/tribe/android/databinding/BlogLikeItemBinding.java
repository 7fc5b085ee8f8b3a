/*
 * Wraps a LinearLayout root holding a label, a RecyclerView, an arrow ImageView and a divider,
 * exposed as final fields. The constructor maps them into a five-slot array, clears the root's
 * plain tag and links the root to this binding. It then flags the binding dirty so that a rebind
 * is requested. The dirty flag is touched only under the object's lock, and executeBindings merely
 * zeroes it.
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
 * Binds the likes of a post.
 */
public class BlogLikeItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_label, 1);
        sViewsWithIds.put(R.id.rv_likes, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        // divider gets index 4, the last of the five slots the constructor asks for.
        sViewsWithIds.put(R.id.divider, 4);
    }

    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvLikes;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.view.View divider;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public BlogLikeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, rv_likes maps to 2, so bindings[2] is cast to RecyclerView below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.tvLabel = (android.widget.TextView) bindings[1];
        this.rvLikes = (android.support.v7.widget.RecyclerView) bindings[2];
        this.ivArrow = (android.widget.ImageView) bindings[3];
        this.divider = (android.view.View) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag nonzero, so hasPendingBindings reports true until the scheduled
        // executeBindings runs.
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
        // No observable fields are registered (the local field count is 0), so no change is ever
        // handled.
        return false;
    }

    @NonNull
    public static BlogLikeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view not inflated with this tag, or for one whose tag was already cleared
        // by an earlier binding.
        if (!"layout/item_blog_like_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogLikeItemBinding(bindingComponent, view);
    }
}
