/*
 * Binds the new-task item layout, which nests one included layout whose binding is kept as a
 * child. The constructor maps the id-tagged views and the included binding into a 5-slot array,
 * registers the child as contained, then invalidates both. Each state method also forwards to the
 * child: invalidateAll invalidates it, hasPendingBindings asks it, and executeBindings runs its
 * pass. Parent and child therefore always rebind together.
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

public class ItemNewTaskBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts    includedLayouts;

    @Nullable
    private static final SparseIntArray         sViewsWithIds;

    static {
        // Declares one include inside the root view, slot 0. The include tagged layout_click_tip
        // is inflated from R.layout.layout_click_tip and placed in slot 1. The 5 matches the slot
        // count passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"layout_click_tip"}, new int[]{1}, new int[]{R.layout.layout_click_tip});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.arrow, 4);
    }

    @NonNull
    public final ImageView     arrow;

    @NonNull
    public final ImageView     checkIcon;

    @Nullable
    public final LayoutClickTipBinding layoutClickTip;

    /**
     * Starts at -1 with every bit set; reads and writes happen under the instance lock.
     */
    private long               mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView      title;

    public ItemNewTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 1 rather than 0 as the base class's local field count.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds);
        this.arrow = (ImageView)bindings[4];
        this.checkIcon = (ImageView)bindings[2];
        // Slot 1 holds the child binding built for the include, not a plain view.
        this.layoutClickTip = (LayoutClickTipBinding)bindings[1];
        // Links the child binding to this parent, so the base class manages it along with this
        // binding.
        setContainedBinding(this.layoutClickTip);
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the root's layout tag, so bindItemNewTask would reject this same view afterwards.
        this.rootLayout.setTag(null);
        this.title = (TextView)bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The child is invalidated after the parent's flag is set, and before the rebind is
        // requested, so the scheduled pass finds both marked.
        this.layoutClickTip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone is enough to report true, because executeBindings drives
        // the child's pass.
        if (this.layoutClickTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the child's bindings inside this pass, so callers only need to rebind the parent.
        executeBindingsOn(this.layoutClickTip);
    }

    @NonNull
    public static ItemNewTaskBinding bindItemNewTask(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException that quotes the tag.
        if ("layout/item_new_task_0".equals(view.getTag())) {
            return new ItemNewTaskBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
