/*
 * Gives the feed's pager block typed access to a ViewPager and its CircleIndicator inside a
 * LinearLayout, all under a FrameLayout root. mapBindings fills a four-slot array in one pass, and
 * the constructor casts each slot to its field. It then marks the binding dirty and requests a
 * rebind. With no variables declared, that rebind only resets the flag, and the pager must be set
 * up by the caller through the public fields.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

import me.relex.circleindicator.CircleIndicator;

public class ItemFeedSuperBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final LinearLayout pagerLayout;
    @NonNull
    public final ViewPager pager;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings true from construction until the first executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pager_layout, 1);
        viewsWithIds.put(R.id.pager, 2);
        // The container, the pager and the indicator take slots 1, 2 and 3, and the root takes 0,
        // which gives the array size of 4.
        viewsWithIds.put(R.id.indicator, 3);
    }


    public ItemFeedSuperBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        // R.id.indicator was given slot 3, so bindings[3] is the CircleIndicator. The other casts
        // follow their slots in the same way.
        this.indicator = (CircleIndicator) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag after it has been mapped.
        this.rootLayout.setTag(null);
        this.pager = (ViewPager) bindings[2];
        this.pagerLayout = (LinearLayout) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemFeedSuperBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag, null included, fails the check and throws a
        // RuntimeException.
        if (!"layout/item_feed_super_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFeedSuperBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only dirty bit and then asks for a rebind.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Resets the flags. No pager state is touched here.
            this.dirtyFlags = 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }
}
