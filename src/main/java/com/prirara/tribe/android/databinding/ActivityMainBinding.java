/*
 * Binds a screen whose root is a DrawerLayout, with a nested binding for an included layout and
 * three views mapped by id. The static block registers the include in slot 1 and the ids in slots
 * 2 to 4. mapBindings then fills a five-slot array, which the constructor casts into fields.
 * Invalidation, the pending check and each binding pass all handle this object's own flag first
 * and then pass through to the nested binding, so the two refresh as one unit.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirara.tribe.android.R;

public class ActivityMainBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // The 5 matches the slot count given to mapBindings. setIncludes at index 0 says the root
        // directly holds the layout_main include, and that include's binding is placed in slot 1.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"layout_main"}, new int[]{1}, new int[]{com.prirara.tribe.android.R.layout.layout_main});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.iv_drawer_background, 2);
        viewIds.put(R.id.recyclerView, 3);
        viewIds.put(R.id.ll_drawer_community_title, 4);
    }
    // views
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @Nullable
    public final LayoutMainBinding mainContent;
    @NonNull
    public final com.commit451.foregroundviews.ForegroundImageView ivDrawerBackground;
    @NonNull
    public final android.widget.LinearLayout drawerTopBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvDrawer;

    public ActivityMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable-field slot, where the other screens pass 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        // Slot 1 holds a binding object, not a view, because it was registered as an include.
        this.mainContent = (LayoutMainBinding) bindings[1];
        // Links the nested binding to this one, so its rebind requests run through this parent.
        setContainedBinding(this.mainContent);
        this.ivDrawerBackground = (com.commit451.foregroundviews.ForegroundImageView) bindings[2];
        // drawerTopBar reads slot 4, which viewIds gives to ll_drawer_community_title. rvDrawer
        // reads slot 3, which belongs to the id recyclerView.
        this.drawerTopBar = (android.widget.LinearLayout) bindings[4];
        this.rvDrawer = (android.support.v7.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero flag makes hasPendingBindings report pending work.
                mDirtyFlags = 0x2L;
        }
        // Dirties the nested binding before requestRebind, so the scheduled pass refreshes both.
        // This needs mainContent to be present, because a null include would throw here.
        this.mainContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this object's own flag is clear, work queued in the included layout still
        // counts as pending.
        if (mainContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Once its own flags are cleared, the pass runs the nested binding's pending work as
            // well.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(this.mainContent);
    }
    /**
     * Starts fully set, and the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // Only a root tagged for this layout passes. Any other tag, including null, throws with
        // that tag in the message.
        if (!"layout/activity_main_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new com.prirara.tribe.android.databinding.ActivityMainBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a field change on the reserved slot never requests a rebind.
        return false;
    }
}
