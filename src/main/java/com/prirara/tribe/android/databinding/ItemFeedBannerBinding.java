/*
 * Gives the feed banner row typed access to its one TextView inside a LinearLayout root.
 * mapBindings fills a two-slot array: the root at 0 and the text at 1. The constructor then
 * schedules a first rebind, which with no variables only clears the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class ItemFeedBannerBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView topText;
    /**
     * Nonzero from the start, so a pending rebind is reported until executeBindings zeroes it.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Maps the single named view to slot 1, so mapBindings is called with a size of 2.
        viewsWithIds.put(R.id.tv_top, 1);
    }


    public ItemFeedBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, so bind would reject this same view
        // afterward.
        this.rootLayout.setTag(null);
        this.topText = (TextView) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemFeedBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or missing tag throws, and the message includes the tag that was found.
        if (!"layout/item_feed_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFeedBannerBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the only dirty bit used. Setting it inside the lock keeps it
            // consistent with hasPendingBindings.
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
            // Resets the flags without touching any view, because nothing is bound by expression.
            this.dirtyFlags = 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so this returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes are never acted on.
        return false;
    }
}
