/*
 * Binds a photo wall item made of a root RelativeLayout, an image, and a flag image. The
 * constructor lets mapBindings fill a 3-slot array, casts the slots into fields, clears the root's
 * layout tag, then requests the first rebind. No variables exist, so the dirty flag only tracks
 * whether a rebind is pending.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;

public class ItemPhotoWallBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts    includedLayouts;

    /**
     * Maps image to slot 1 and image_flag to slot 2. Slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray         sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.image_flag, 2);
    }

    @NonNull
    public final ImageView     image;

    @NonNull
    public final ImageView     imageFlag;

    /**
     * Starts at -1, so pending work is reported before invalidateAll runs.
     */
    private long               mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    public ItemPhotoWallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-mapped images.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds);
        this.image = (ImageView)bindings[1];
        this.imageFlag = (ImageView)bindings[2];
        this.rootLayout = (RelativeLayout)bindings[0];
        // After this, the root no longer carries the tag that bindItemPhotoWall checks.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock that executeBindings uses when it resets the flag.
        synchronized (this) {
            this.mDirtyFlags = 1;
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
        // Reads and zeroes the flags atomically; nothing else is updated.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemPhotoWallBinding bindItemPhotoWall(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException with the tag in its message when the root is untagged or
        // tagged for another layout.
        if ("layout/item_photo_wall_0".equals(view.getTag())) {
            return new ItemPhotoWallBinding(bindingComponent, view);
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
