/*
 * Gives typed access to a LinearLayout screen made of a SlidingTabLayout, an alert row holding a
 * text view, and a ViewPager. A static table gives four ids slots 1 to 4. mapBindings fills a
 * five-slot array, and the constructor casts each slot into a field. With no variables or observed
 * fields, the dirty flag only marks that a pass is pending, and the pass binds nothing. bind
 * checks the root's layout tag before constructing.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirara.tribe.android.R;

public class ActivityNotificationBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is the root, so each id maps to 1 or higher. Here view_pager takes the last slot, 4.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.tab_layout, 1);
        viewIds.put(R.id.ll_notification_alert, 2);
        viewIds.put(R.id.tv_notification_alert, 3);
        viewIds.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llNotificationAlert;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout tabLayout;
    @NonNull
    public final android.widget.TextView tvNotificationAlert;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    public ActivityNotificationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is one past the highest slot, 4. includes is null, so every slot holds a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        // Casts must match the layout's classes. llNotificationAlert reads slot 2, the id
        // ll_notification_alert.
        this.llNotificationAlert = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag makes a repeated bind on this view throw.
        this.rootLayout.setTag(null);
        // The tab strip at slot 1 must be the custom SlidingTabLayout class, or this cast throws
        // ClassCastException.
        this.tabLayout = (com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout) bindings[1];
        this.tvNotificationAlert = (android.widget.TextView) bindings[3];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[4];
        // Keeps a keyed reference to this binding on the root view.
        setRootTag(root);
        // The first pass is scheduled from here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero flag marks pending work, and it is written under the instance lock.
                mDirtyFlags = 0x1L;
        }
        // Defers the pass to a later run.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only while the flag is non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock makes sure no invalidation is dropped.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Set to all ones before the constructor's invalidateAll writes 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // Rejects views whose tag is not this layout's, including null.
        if (!"layout/activity_notification_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new com.prirara.tribe.android.databinding.ActivityNotificationBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no rebind follows.
        return false;
    }
}
