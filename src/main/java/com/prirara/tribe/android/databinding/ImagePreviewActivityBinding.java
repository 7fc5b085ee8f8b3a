/*
 * Exposes the image preview screen's views, all found in one mapBindings pass over the root
 * FrameLayout. They are a pager, a title bar with back, title, share and download controls, and a
 * top view. No layouts are included, so every slot after the root comes from the view-id table.
 * The layout has no variables or expressions, so invalidation, the pending check and execution
 * only set, test and clear one dirty bit.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.fixed.FixedViewPager;

public class ImagePreviewActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView downloadButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final FrameLayout titleLayout;
    @NonNull
    public final View topView;
    @NonNull
    public final FixedViewPager viewPager;
    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow the id order; for example, share at 5 and download at 6 back
        // shareButton and downloadButton.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.back_image, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.share, 5);
        sViewsWithIds.put(R.id.download, 6);
        sViewsWithIds.put(R.id.top_view, 7);
    }

    public ImagePreviewActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 is the root slot plus the seven ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backImage = (ImageView) bindings[3];
        this.downloadButton = (ImageView) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareButton = (ImageView) bindings[5];
        this.title = (TextView) bindings[4];
        this.titleLayout = (FrameLayout) bindings[2];
        // Cast to plain View, so any view type at top_view is accepted.
        this.topView = (View) bindings[7];
        // Slot 1 must be a FixedViewPager in the layout for this cast to succeed.
        this.viewPager = (FixedViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no nested binding, 1 is the only flag used.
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
        // Reached only once executeBindings has reset the flags to 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags is all this does; with no expressions, there is nothing to apply.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ImagePreviewActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_image_preview_0".equals(view.getTag())) {
            // Only a root tagged layout/activity_image_preview_0 is accepted.
            return new ImagePreviewActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this returns false for every field id.
        return false;
    }
}
