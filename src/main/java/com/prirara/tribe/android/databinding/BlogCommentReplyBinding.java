/*
 * Binds the layout for one reply under a comment: a linear root and eight views with ids, exposed
 * as fields. The constructor collects the views into a nine-slot array through mapBindings, casts
 * each one into its field and schedules a first bind. There are no variables or observed fields,
 * so a bind pass only clears the dirty flag.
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
 * Binds a reply under a comment.
 */
public class BlogCommentReplyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 hold the eight id-bearing views, and slot 0 is the root; the constructor
        // casts must use the same numbers.
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.ll_name_layout, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.iv_level, 4);
        sViewsWithIds.put(R.id.tv_role, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.rv_image, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.LinearLayout llNameLayout;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.ImageView ivLevel;
    /**
     * This is the app's own view class, so the layout must declare it there, or the cast in the
     * constructor fails.
     */
    @NonNull
    public final com.prirara.tribe.android.ui.widget.MemberRoleTextView tvRole;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvImage;
    @NonNull
    public final android.view.View divider;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with all bits set, and any non-zero value means a pass is pending.
     */
    private long mDirtyFlags = -1;

    public BlogCommentReplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: eight views plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.llContainer = (android.widget.LinearLayout) bindings[1];
        this.llNameLayout = (android.widget.LinearLayout) bindings[2];
        this.tvName = (android.widget.TextView) bindings[3];
        this.ivLevel = (android.widget.ImageView) bindings[4];
        this.tvRole = (com.prirara.tribe.android.ui.widget.MemberRoleTextView) bindings[5];
        this.tvContent = (android.widget.TextView) bindings[6];
        this.rvImage = (android.support.v7.widget.RecyclerView) bindings[7];
        this.divider = (android.view.View) bindings[8];
        // The root must be a LinearLayout in the layout for this cast to hold.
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
            // The flag is reset under the lock that invalidateAll takes, so hasPendingBindings
            // reports false until the next invalidation.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static BlogCommentReplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_blog_comment_reply_new_0" passes, and other tags throw.
        if (!"layout/item_blog_comment_reply_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogCommentReplyBinding(bindingComponent, view);
    }
}
