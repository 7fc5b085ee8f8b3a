/*
 * Binds a layout with an avatar image, a nickname text and a FrameLayout for content, each found
 * by id under a private RelativeLayout root. The constructor fills the fields from the mapped
 * slots, clears the root's marker tag, attaches the binding and marks it dirty. The remaining
 * methods only manage that flag; with no variables, nothing is written to the views.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

import android.databinding.ViewDataBinding;

public class MsgFrameLeftItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids go to slots 1 to 3; the root at 0 gives the size 4 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.fl_content_container, 3);
    }

    private long mDirtyFlags;
    /**
     * This is the view with id fl_content_container (slot 3); the field name does not follow the
     * id.
     */
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView nicknameText;

    public MsgFrameLeftItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Only the slot index ties each field to its view. contentLayout is assigned first but
        // reads slot 3.
        this.contentLayout = (android.widget.FrameLayout) bindings[3];
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the marker makes a repeat bind on this view throw.
        this.rootLayout.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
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
            if (this.mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // One locked read-and-reset, so a concurrent invalidateAll cannot slip between them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MsgFrameLeftItemBinding bind(@NonNull View inflated, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the tag equals "layout/item_msg_frame_left_0". A null tag
        // fails as well.
        if (!"layout/item_msg_frame_left_0".equals(inflated.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflated.getTag());
        }
        return new MsgFrameLeftItemBinding(bindingComponent, inflated);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so nothing can be set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
