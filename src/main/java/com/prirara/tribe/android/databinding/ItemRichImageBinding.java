package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirara.tribe.android.R;

/**
 * Binds a rich-editor image item: an image, a close icon, a GIF view, a loading progress bar and a
 * retry icon inside a FrameLayout root. The constructor lets mapBindings place them in a 6-slot
 * array, using the indices in sViewsWithIds, and casts each slot to its field. No variables or
 * observed fields exist, so the dirty flag only marks a pending rebind. bindItemRichImage accepts
 * only a root that carries the expected layout tag.
 */
public class ItemRichImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts    includedLayouts;

    /**
     * Maps ids to slots 1 to 5. For example, edit_imageView maps to 1 and becomes editImage, and
     * pb_loading maps to 4 and is cast to ContentLoadingProgressBar. Each index must match the
     * constructor's read.
     */
    @Nullable
    private static final SparseIntArray         sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_imageView, 1);
        sViewsWithIds.put(R.id.image_close, 2);
        sViewsWithIds.put(R.id.edit_gif, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
        sViewsWithIds.put(R.id.iv_retry, 5);
    }

    @NonNull
    public final ImageView     editGif;

    @NonNull
    public final ImageView     editImage;

    @NonNull
    public final ContentLoadingProgressBar loadingProgress;

    @NonNull
    public final ImageView     imageClose;

    /**
     * Starts at -1, so the binding is pending until its first pass.
     */
    private long               mDirtyFlags = -1;

    @NonNull
    public final ImageView     retryIcon;

    @NonNull
    private final FrameLayout  rootLayout;

    public ItemRichImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds);
        this.editGif = (ImageView)bindings[3];
        this.editImage = (ImageView)bindings[1];
        this.imageClose = (ImageView)bindings[2];
        this.retryIcon = (ImageView)bindings[5];
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the root's layout tag, so bindItemRichImage would reject this same view
        // afterwards.
        this.rootLayout.setTag(null);
        this.loadingProgress = (ContentLoadingProgressBar)bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Set under the lock shared with executeBindings.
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
        long dirtyFlags;
        // Takes and zeroes the flags in one locked step; no view properties change.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRichImageBinding bindItemRichImage(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException quoting the tag.
        if ("layout/item_rich_image_0".equals(view.getTag())) {
            return new ItemRichImageBinding(bindingComponent, view);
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
