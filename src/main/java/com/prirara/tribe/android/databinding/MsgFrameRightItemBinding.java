/*
 * Binds a layout with an avatar, a FrameLayout content slot, an error image and a
 * MaterialProgressBar, each found by id under a private RelativeLayout root. The constructor fills
 * each field once from the mapped slots and marks the binding dirty. The class carries no
 * variables, so setting what these views show is left to whoever holds the binding.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import android.databinding.ViewDataBinding;

public class MsgFrameRightItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 for the ids; with the root at 0 the size is 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.fl_content_container, 2);
        sViewsWithIds.put(R.id.iv_error, 3);
        sViewsWithIds.put(R.id.pv_sending, 4);
    }

    private long mDirtyFlags;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final ImageView avatarImage;
    /**
     * The view with id iv_error, slot 3.
     */
    @NonNull
    public final ImageView retryImage;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The view with id pv_sending, slot 4. The layout must use this progress bar class or a
     * subclass, or the cast in the constructor throws.
     */
    @NonNull
    public final MaterialProgressBar sendingProgress;

    public MsgFrameRightItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentLayout = (android.widget.FrameLayout) bindings[2];
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.retryImage = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker so the same view cannot pass bind again.
        this.rootLayout.setTag(null);
        this.sendingProgress = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag set under the lock before the rebind is requested.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings zeroes the flag.
            if (this.mDirtyFlags != 0)
                return true;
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

    @NonNull
    public static MsgFrameRightItemBinding bind(@NonNull View inflated, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged "layout/item_msg_frame_right_0"; anything else, including
        // null, throws RuntimeException.
        if (!"layout/item_msg_frame_right_0".equals(inflated.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflated.getTag());
        }
        return new MsgFrameRightItemBinding(bindingComponent, inflated);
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
