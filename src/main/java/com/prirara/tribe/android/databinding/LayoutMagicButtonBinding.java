/*
 * Gives typed access to the magic button layout: a RelativeLayout root, a title TextView and three
 * plain Views reached by id, named for normal, pressed and progress backgrounds. Unlike the guide
 * and leaderboard bindings, this one makes its root field public, so callers can reach the
 * container directly. The constructor maps five slots, the binding carries no variables, and
 * executeBindings() only clears the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class LayoutMagicButtonBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBgNormal;
    @NonNull
    public final View vBgPressed;
    @NonNull
    public final View vBgProgress;
    private long mDirtyFlags = -1;

    static {
        // Pressed is slot 1 and normal is slot 3, so the slots do not follow the names' order; the
        // constructor reads them by these numbers.
        sViewsWithIds.put(R.id.v_bg_pressed, 1);
        sViewsWithIds.put(R.id.v_bg_progress, 2);
        sViewsWithIds.put(R.id.v_bg_normal, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    public LayoutMagicButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvTitle = (TextView) bindings[4];
        // The three background views are cast to View, so any widget class under these ids is
        // accepted.
        this.vBgNormal = (View) bindings[3];
        this.vBgPressed = (View) bindings[1];
        this.vBgProgress = (View) bindings[2];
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
    public static LayoutMagicButtonBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/layout_magic_button_0".equals(view.getTag())) {
            return new LayoutMagicButtonBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing leaves nothing pending; the bits read just before go unused because there is
            // no expression.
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
