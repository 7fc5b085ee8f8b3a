/*
 * Exposes the views of one comment image cell, stacked in a root frame: the image, a progress bar,
 * and retry and delete images. mapBindings reads them once into a five-slot array, with slot 0 for
 * the root and slots 1 to 4 in the order of the static block. No variable is bound, so showing or
 * hiding the progress and retry views is done through the public fields, and rebinds only clear
 * the dirty flag.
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
 * Binds an image attached to a comment.
 */
public class ItemWriteCommentImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.iv_retry, 3);
        // Delete takes slot 4, the last of the five slots passed to mapBindings.
        sViewsWithIds.put(R.id.iv_delete, 4);
    }

    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.ProgressBar pbLoading;
    @NonNull
    public final android.widget.ImageView ivRetry;
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    private long mDirtyFlags = -1;

    public ItemWriteCommentImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four ids. Each cast reads the slot its id was given.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivImage = (android.widget.ImageView) bindings[1];
        this.pbLoading = (android.widget.ProgressBar) bindings[2];
        this.ivRetry = (android.widget.ImageView) bindings[3];
        this.ivDelete = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removing the layout tag here means a later bind call on this root throws, and setRootTag
        // links this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full refresh; the rebind it schedules only clears the flag, because nothing
            // is bound.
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
            // Zeroing under the lock ends the pending state reported by hasPendingBindings.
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
    public static ItemWriteCommentImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact layout name is accepted; anything else, null
        // included, throws.
        if (!"layout/item_write_comment_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWriteCommentImageBinding(bindingComponent, view);
    }
}
