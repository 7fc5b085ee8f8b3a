/*
 * Binds an activity layout whose root LinearLayout holds one included title bar and a
 * RecyclerView. The constructor takes views from a three-slot array built by mapBindings,
 * registers the included title binding as a child, and then marks everything dirty. Invalidation,
 * the pending check and binding execution each forward to that child, so the title bar rebinds
 * along with this layout. No variables are accepted, so the only work in a rebind is the child's.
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

public class ChatAllMemberActivityBinding extends ViewDataBinding {
    /**
     * Three slots: 0 is the root, 1 is the included title layout placed under root slot 0, and 2
     * is the list found by id.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray viewsWithIds;

    public final ItemTitleNewBinding toolbar;
    public final RecyclerView memberList;
    private final LinearLayout rootLayout;
    private long pendingFlags = -1;

    static {
        includes.setIncludes(0, new String[] {"item_title_new"}, new int[] {1}, new int[] {R.layout.item_title_new});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rv_member_list, 2);
    }

    public ChatAllMemberActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the local field count handed to the base class; the view slot count is the 3
        // passed to mapBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.toolbar = (ItemTitleNewBinding) bindings[1];
        // Registering the include as a contained binding routes rebind requests from the title bar
        // through this binding.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker that bind checked, so setRootTag below can store this binding
        // on the root view.
        this.rootLayout.setTag(null);
        this.memberList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending until executeBindings resets it to zero.
            pendingFlags = 2;
        }
        // The child is invalidated before the rebind request, so one pass covers both layouts.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Even with no local changes, a dirty title bar makes this layout report pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            // The flag is read and cleared in one locked step, so a concurrent invalidateAll
            // either lands before the read or leaves the binding pending again.
            pendingFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    @NonNull
    public static ChatAllMemberActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string, and any other tag, including
        // null, throws.
        if (!"layout/activity_chat_all_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatAllMemberActivityBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No binding variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
