/*
 * Holds a leaderboard row of rank text, avatar, name, level image and description inside a
 * LinearLayout root. Five ids map to slots 1 to 5 of a six-slot array, and the constructor casts
 * each slot to its declared type. It then stores itself on the root and marks itself dirty.
 * Because no variables or observed fields exist, a rebind clears the pending flag and sets no view
 * values.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class ItemLeaderboardsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    public final ForegroundImageView avatar;
    public final TextView description;
    public final ImageView levelImage;
    private final LinearLayout rootLayout;
    public final TextView nicknameTv;
    public final TextView rank;
    private long pendingFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rank, 1);
        viewsWithIds.put(R.id.avatar, 2);
        // The nickname id lands in slot 3, which the constructor exposes as nicknameTv.
        viewsWithIds.put(R.id.nickname, 3);
        viewsWithIds.put(R.id.level, 4);
        // Slot 5 is the highest, so mapBindings is asked for 6 slots, counting the root.
        viewsWithIds.put(R.id.description, 5);
    }

    public ItemLeaderboardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.avatar = (ForegroundImageView) bindings[2];
        this.description = (TextView) bindings[5];
        this.levelImage = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout marker that bind verified, before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        this.nicknameTv = (TextView) bindings[3];
        this.rank = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reads as pending until executeBindings sets it back to zero.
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
            dirtyFlags = pendingFlags;
            // Clearing the flag is the whole rebind.
            pendingFlags = 0;
        }
    }

    @NonNull
    public static ItemLeaderboardsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails for any root whose tag is not this row's marker, including null.
        if (!"layout/item_leaderboards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLeaderboardsBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
