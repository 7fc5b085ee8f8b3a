/*
 * Binds the feed screen: a root LinearLayout holding an included title bar and a FrameLayout
 * container, found once by mapBindings and exposed as fields. Static tables give the include slot
 * 1 and the container id slot 2. As no variables are declared, the remaining methods keep one
 * dirty bit and forward invalidate calls, pending checks and execution to the included title
 * binding.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

public class FeedActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout containerLayout;
    @Nullable
    public final ItemTitleNewBinding includedTitle;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sIncludes.setIncludes(0, new String[] {"item_title_new"}, new int[] {1}, new int[] {R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        // container is the only id mapped; no other view under the root gets a field.
        sViewsWithIds.put(R.id.container, 2);
    }

    public FeedActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Slot 2 must be a FrameLayout in the layout, or this cast throws ClassCastException.
        this.containerLayout = (FrameLayout) bindings[2];
        this.includedTitle = (ItemTitleNewBinding) bindings[1];
        setContainedBinding(this.includedTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Placed after includedTitle is set, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 marks this binding dirty, and executeBindings resets it to 0.
            this.mDirtyFlags = 2;
        }
        this.includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding's own flags are clear, the answer comes from the included title alone.
        if (this.includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the title's pending bindings now, within this pass.
        executeBindingsOn(this.includedTitle);
    }

    @NonNull
    public static FeedActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, fails equals and throws below.
        if ("layout/activity_feed_0".equals(view.getTag())) {
            return new FeedActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }
}
