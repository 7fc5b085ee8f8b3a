/*
 * Wraps a LinearLayout root holding eight views: text, image and layout widgets plus a
 * MemberRoleTextView, each exposed as a final field. The id table gives each view a slot from 1 to
 * 8 in the nine-slot array that mapBindings returns, with the root in slot 0. After construction
 * the binding is linked to the root and flagged dirty. From then on, invalidateAll,
 * hasPendingBindings and executeBindings share that flag under the object's lock. No variables or
 * observed fields are supported.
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
 * Binds the header of a post: title, author and follow button.
 */
public class BlogHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 8 must match the casts in the constructor; changing one without the other
        // casts the wrong view.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.iv_level, 4);
        sViewsWithIds.put(R.id.tv_role, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.follow_layout, 7);
        sViewsWithIds.put(R.id.tv_follow, 8);
    }

    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.ImageView ivLevel;
    @NonNull
    public final com.prirara.tribe.android.ui.widget.MemberRoleTextView tvRole;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.LinearLayout followLayout;
    @NonNull
    public final android.widget.TextView tvFollow;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public BlogHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the eight mapped views plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.title = (android.widget.TextView) bindings[1];
        this.ivAvatar = (android.widget.ImageView) bindings[2];
        this.tvName = (android.widget.TextView) bindings[3];
        this.ivLevel = (android.widget.ImageView) bindings[4];
        // tvRole is cast to MemberRoleTextView, so the view with id tv_role must be of that type.
        this.tvRole = (com.prirara.tribe.android.ui.widget.MemberRoleTextView) bindings[5];
        this.tvTime = (android.widget.TextView) bindings[6];
        this.followLayout = (android.widget.LinearLayout) bindings[7];
        this.tvFollow = (android.widget.TextView) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removing the plain tag means a later bind on this same root fails its tag check.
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
            // Any nonzero flag counts as pending, including the initial all-bits-set value.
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
        return false;
    }

    @NonNull
    public static BlogHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this tag is accepted; a mismatch throws, and the message
        // quotes the tag that was found.
        if (!"layout/item_blog_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BlogHeaderBinding(bindingComponent, view);
    }
}
