/*
 * Gives typed access to the level-personal guide layout, with no bound values: a RelativeLayout
 * root holding an ImageView, a LinearLayout and a TextView. Its id table and slot layout match the
 * check-in guide binding one for one, so both classes read R.id.guide_check_in_layout into
 * guideCheckInLayout. The constructor maps, tags and invalidates, and the rebind that follows only
 * clears mDirtyFlags.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class LayoutGuideLevelPersonalBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final LinearLayout guideCheckInLayout;
    @NonNull
    public final TextView guideText;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootView;

    static {
        // Slots 1 to 3 follow the put order, and the constructor reads them back by these same
        // numbers. Changing a number here needs the matching cast changed too.
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_check_in_layout, 2);
        sViewsWithIds.put(R.id.guide_text, 3);
    }

    public LayoutGuideLevelPersonalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.guideCheckInLayout = (LinearLayout) bindings[2];
        this.guideText = (TextView) bindings[3];
        this.rootView = (RelativeLayout) bindings[0];
        // The root is slot 0 and is not in the id table; its layout marker tag is cleared once its
        // views are mapped.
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
    public static LayoutGuideLevelPersonalBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The string match is exact, so a view carrying another layout's tag, such as the check-in
        // guide's, throws.
        if ("layout/layout_guide_level_personal_0".equals(view.getTag())) {
            return new LayoutGuideLevelPersonalBinding(bindingComponent, view);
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
        // The flag is cleared under the lock that hasPendingBindings() also takes.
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
