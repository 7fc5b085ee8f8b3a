package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirara.tribe.android.R;

/**
 * Binds layout activity_main, which includes layout_main as a child binding that this class
 * invalidates, polls and runs along with its own flags.
 */
public class ActivityMainBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // The includes table has 5 slots to match mapBindings; layout_main goes into slot 1 of the
        // root in slot 0, and the view ids take slots 2 to 4.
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
    public final LayoutMainBinding layoutMain;
    @NonNull
    public final com.commit451.foregroundviews.ForegroundImageView ivDrawerBackground;
    @NonNull
    public final android.widget.LinearLayout llDrawerCommunityTitle;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    public ActivityMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument, 1, counts the one child binding, unlike the siblings that pass 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.layoutMain = (LayoutMainBinding) bindings[1];
        // Registers the included binding with this one before any invalidation reaches it.
        e(this.layoutMain);
        this.ivDrawerBackground = (com.commit451.foregroundviews.ForegroundImageView) bindings[2];
        this.llDrawerCommunityTitle = (android.widget.LinearLayout) bindings[4];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        e(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 where the bindings without includes use 0x1; any nonzero value
                // marks the binding as pending.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full refresh also reaches the included layout.
        this.layoutMain.invalidateAll();
        az();
    }

    @Override
    public boolean ax() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are zero.
        if (layoutMain.ax()) {
            return true;
        }
        return false;
    }

    @Override
    protected void aw() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        d(this.layoutMain);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        if (!"layout/activity_main_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new com.prirara.tribe.android.databinding.ActivityMainBinding(component, view);
    }
}
