/*
 * Binds the reputation-personal guide layout without any data expressions: a RelativeLayout root
 * with an ImageView and a TextView found by id. After mapping three slots, the constructor stores
 * the views, tags the root with this binding and calls invalidateAll(). The rebind that call
 * requests ends in executeBindings() zeroing the dirty flag.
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

public class LayoutGuideReputationPersonalBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView guideText;
    /**
     * All bits are set until the constructor runs invalidateAll(); only zero versus non-zero is
     * ever tested.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootView;

    static {
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
    }

    public LayoutGuideReputationPersonalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the largest slot, 2, plus one, so adding a view id needs this count
        // raised.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.guideText = (TextView) bindings[2];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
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
    public static LayoutGuideReputationPersonalBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/layout_guide_reputation_personal_0".equals(view.getTag())) {
            return new LayoutGuideReputationPersonalBinding(bindingComponent, view);
        }
        // With no tag the message ends in null; the check never falls back to searching the view
        // tree.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is taken on this instance, so the check sees the value written by
        // invalidateAll() or executeBindings() on another thread.
        synchronized (this) {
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
