/*
 * Holds typed references to the views of a follow-list row, so callers can read them without
 * repeated lookups. The constructor pulls each view out of the slot array built by mapBindings,
 * clears the root tag, stores itself on the root and marks itself dirty. Since there are no
 * variables or observed fields, a rebind only clears the pending flag and changes no view.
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
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Row binding with eight id'd child views in slots 1 to 8 and the root in slot 0. It has no includes
 * and passes no field slots to super.
 */
public class FollowItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    public final TextView followedLabel;
    /**
     * Typed only as View, so callers must cast it if they need a specific widget class.
     */
    public final View profileArea;
    public final ImageView arrowImage;
    public final ImageView avatarCoverImage;
    public final ImageView avatar;
    public final TextView followButton;
    public final ImageView levelIcon;
    private final RelativeLayout rootLayout;
    public final TextView nickname;
    private long pendingFlags = -1;

    static {
        // Each id maps to its slot in the bindings array, so the count 9 given to mapBindings must
        // stay one more than the highest slot. For example, R.id.arrow maps to 6, which the
        // constructor reads back as arrowImage.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.avatar, 1);
        viewsWithIds.put(R.id.avatar_cover, 2);
        viewsWithIds.put(R.id.name, 3);
        viewsWithIds.put(R.id.level, 4);
        viewsWithIds.put(R.id.followText, 5);
        viewsWithIds.put(R.id.arrow, 6);
        viewsWithIds.put(R.id.followed_label, 7);
        viewsWithIds.put(R.id.profile_area, 8);
    }

    public FollowItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.arrowImage = (ImageView) bindings[6];
        this.avatar = (ImageView) bindings[1];
        this.avatarCoverImage = (ImageView) bindings[2];
        this.followButton = (TextView) bindings[5];
        this.levelIcon = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Of the nine views, only the root has its tag cleared; it carried the layout marker that
        // bind checks for.
        this.rootLayout.setTag(null);
        this.nickname = (TextView) bindings[3];
        this.followedLabel = (TextView) bindings[7];
        this.profileArea = (View) bindings[8];
        // Stores this binding on the root view in place of the tag cleared above.
        setRootTag(root);
        // Marking dirty at construction means the first pending-bindings pass runs even though
        // nothing has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty value used here, and any nonzero value reads as pending.
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so the check
            // never sees a half-written long flag.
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
            dirtyFlags = pendingFlags;
            // Clearing to zero is the only effect, which keeps hasPendingBindings false until the
            // next invalidateAll.
            pendingFlags = 0;
        }
    }

    @NonNull
    public static FollowItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view tagged for another row layout, or with no tag, fails here, and the message
        // includes the offending tag.
        if (!"layout/item_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FollowItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers the id was not recognised, since this row declares no
        // variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }
}
