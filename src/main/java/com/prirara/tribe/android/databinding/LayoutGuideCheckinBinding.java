/*
 * Binds the check-in guide layout to typed public fields without binding any data: a
 * RelativeLayout root holding an ImageView, a LinearLayout and a TextView. The constructor maps
 * the view tree once into four slots, stores the views, tags the root with this binding and marks
 * everything dirty. The base class's rebind then calls executeBindings(), which only clears the
 * flag. The static bind(...) checks the root's layout tag before constructing.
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

public class LayoutGuideCheckinBinding extends android.databinding.ViewDataBinding {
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
    /**
     * Starts at -1, with every bit set, so the binding reads as pending even before the
     * constructor's invalidateAll() narrows it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootView;

    static {
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_check_in_layout, 2);
        sViewsWithIds.put(R.id.guide_text, 3);
    }

    public LayoutGuideCheckinBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are four slots: 0 for the root and 1 to 3 from the id table above. A view that
        // mapBindings does not find leaves its slot null, and the cast field is then null too.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.guideCheckInLayout = (LinearLayout) bindings[2];
        this.guideText = (TextView) bindings[3];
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
    public static LayoutGuideCheckinBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag reaches the throw below, including null from a view not inflated from this
        // layout.
        if ("layout/layout_guide_checkin_0".equals(view.getTag())) {
            return new LayoutGuideCheckinBinding(bindingComponent, view);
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
        // Resetting to zero makes hasPendingBindings() return false until invalidateAll() runs again.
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
