package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Binds the guide layout for changing the avatar. The root is slot 0, and the arrow and text come
 * from the id table.
 */
public class LayoutGuideChangeAvatarBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView guideText;
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootView;

    static {
        // The numbers are slots in the array that mapBindings(...) returns. Slot 0 is always the root, so
        // these begin at 1.
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.guide_text, 2);
    }

    public LayoutGuideChangeAvatarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the root plus the two ids above. It must grow whenever an id is added to
        // the table.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[1];
        this.guideText = (TextView) bindings[2];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        // The fields are assigned before setRootTag(root), so the base class never sees this binding half
        // built.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This layout has no variables, so one bit marks the whole binding as dirty.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @NonNull
    public static LayoutGuideChangeAvatarBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/layout_guide_change_avatar_0".equals(view.getTag())) {
            return new LayoutGuideChangeAvatarBinding(bindingComponent, view);
        }
        // A view inflated from another layout, or with no tag, fails here instead of being cast
        // wrongly.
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
        // Nothing is bound, so executing the bindings only clears the dirty flag under the same
        // lock that hasPendingBindings() reads.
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
