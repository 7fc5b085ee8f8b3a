package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Row binding with six id'd child views in slots 1 to 6 and the root in slot 0. It has no includes
 * and passes no field slots to super.
 */
public class FollowItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    public final ImageView arrowImage;
    public final ImageView avatarCoverImage;
    public final ImageView avatarImage;
    public final TextView followText;
    public final ImageView levelImage;
    private final RelativeLayout rootLayout;
    public final TextView nameText;
    /**
     * All bits are set, so the binding reads as pending until the first pass clears it.
     */
    private long pendingFlags = -1;

    static {
        // Each id maps to its slot in the bindings array, so the count 7 given to mapBindings must
        // stay one more than the highest slot. For example, R.id.arrow maps to 6, which the
        // constructor reads back as arrowImage.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.avatar, 1);
        viewsWithIds.put(R.id.avatar_cover, 2);
        viewsWithIds.put(R.id.name, 3);
        viewsWithIds.put(R.id.level, 4);
        viewsWithIds.put(R.id.followText, 5);
        viewsWithIds.put(R.id.arrow, 6);
    }

    public FollowItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.arrowImage = (ImageView) bindings[6];
        this.avatarImage = (ImageView) bindings[1];
        this.avatarCoverImage = (ImageView) bindings[2];
        this.followText = (TextView) bindings[5];
        this.levelImage = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no field slots passed to super, bit 0 marks a full rebind.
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
        // Flags are read and zeroed in one locked step, so an invalidate arriving during the pass
        // is kept for the next one.
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }

    @NonNull
    public static FollowItemBinding bindView(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FollowItemBinding(bindingComponent, view);
    }
}
