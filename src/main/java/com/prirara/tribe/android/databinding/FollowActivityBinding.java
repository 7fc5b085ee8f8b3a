/*
 * Binds the follow list screen: an included title bar and a RecyclerView under a root
 * LinearLayout, mapped once into final fields by mapBindings. The static tables assign the include
 * to slot 1 and follow_list to slot 2, and the constructor casts those slots back. There are no
 * variables, so the remaining methods track one dirty bit and hand invalidation, pending checks
 * and execution on to the nested title binding.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

public class FollowActivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final ItemTitleNewBinding toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sIncludes.setIncludes(0, new String[] {"item_title_new"}, new int[] {1}, new int[] {R.layout.item_title_new});
        sViewsWithIds = new SparseIntArray();
        // The id is follow_list but the field is recyclerView; changing either side means updating
        // this index and the cast together.
        sViewsWithIds.put(R.id.follow_list, 2);
    }

    public FollowActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag once it has been matched to slot 0.
        this.rootLayout.setTag(null);
        this.toolbar = (ItemTitleNewBinding) bindings[1];
        // Links the title as a child, so its own rebind requests are handled through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // This is kept last because invalidateAll dereferences toolbar and would fail on a
        // null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to 2 even if the flags were 0, so a later hasPendingBindings returns true.
            this.mDirtyFlags = 2;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This is reached only when this binding is clean, and then the title's state decides the
        // answer.
        if (this.toolbar.hasPendingBindings()) {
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
        // Hands the pass to the title binding, the only one here with work to do.
        executeBindingsOn(this.toolbar);
    }

    @NonNull
    public static FollowActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_follow_0".equals(view.getTag())) {
            return new FollowActivityBinding(bindingComponent, view);
        }
        // bind throws RuntimeException rather than returning null, so callers get either a
        // non-null binding or an exception.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field changes are observed.
        return false;
    }
}
