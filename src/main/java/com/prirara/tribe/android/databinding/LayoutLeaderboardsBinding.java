/*
 * Exposes the leaderboard layout's six id-bearing views under a RelativeLayout root: a nickname
 * text, a level row with a LevelProgressView and an image, a title and a description. Nothing is
 * bound. The constructor maps seven slots once, casts each to its field type, tags the root and
 * marks the binding dirty, and the later executeBindings() only resets the flag. bind(...) guards
 * construction by checking the root's layout tag.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.LevelProgressView;

public class LayoutLeaderboardsBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView levelImage;
    @NonNull
    public final RelativeLayout levelLayout;
    @NonNull
    public final LevelProgressView levelView;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView nicknameTv;
    @NonNull
    public final TextView title;

    static {
        // Slots are numbered in put order, not field order: nickname_tv is 1 and description is 6.
        sViewsWithIds.put(R.id.nickname_tv, 1);
        sViewsWithIds.put(R.id.level_layout, 2);
        sViewsWithIds.put(R.id.level_view, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.level_image, 5);
        sViewsWithIds.put(R.id.description, 6);
    }

    public LayoutLeaderboardsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, 0 through 6. If a view under one of these ids has a different type, its
        // cast throws ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.description = (TextView) bindings[6];
        this.levelImage = (ImageView) bindings[5];
        this.levelLayout = (RelativeLayout) bindings[2];
        // LevelProgressView is the project's own widget class, so the view with id level_view must
        // be that class or a subclass.
        this.levelView = (LevelProgressView) bindings[3];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.nicknameTv = (TextView) bindings[1];
        this.title = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static LayoutLeaderboardsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/layout_leaderboards_0".equals(view.getTag())) {
            return new LayoutLeaderboardsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings(), since invalidateAll() sets
            // 1.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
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
}
