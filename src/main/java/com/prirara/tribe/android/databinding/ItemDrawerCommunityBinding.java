/*
 * Gives typed access to a row with a frame, a foreground image, a logo image and a title text
 * under a RelativeLayout root. The ids in the static table choose slots 1 to 4 of a five-slot
 * array, and the constructor casts each slot to its widget type. The binding then stores itself on
 * the root and marks itself dirty. Since it declares no variables, a rebind only clears the
 * pending flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemDrawerCommunityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    public final FrameLayout coverFrame;
    public final ForegroundImageView coverImage;
    public final ImageView logoImage;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    private long pendingFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots start at 1 because 0 is the root; the highest slot is 4, which is why mapBindings
        // is asked for 5.
        viewsWithIds.put(R.id.fl_cover, 1);
        viewsWithIds.put(R.id.iv_cover, 2);
        viewsWithIds.put(R.id.iv_logo, 3);
        viewsWithIds.put(R.id.tv_title, 4);
    }

    public ItemDrawerCommunityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.coverFrame = (FrameLayout) bindings[1];
        // The cast must match the widget class the layout declares, or construction fails with a
        // ClassCastException.
        this.coverImage = (ForegroundImageView) bindings[2];
        this.logoImage = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the marker that bind matched, so setRootTag can store this binding in its place.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty value, and any nonzero flag reads as pending.
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under the lock, so a concurrent invalidateAll is either seen here or
            // left pending.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }

    @NonNull
    public static ItemDrawerCommunityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag on the root fails here, and the message names that tag.
        if (!"layout/item_main_drawer_community_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDrawerCommunityBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This row has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
