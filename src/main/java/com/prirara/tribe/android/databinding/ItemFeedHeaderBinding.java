/*
 * Gives the feed header typed access to a big image, a small image and a DrawableBoundsTextView,
 * all under a RelativeLayout root. The static table assigns each view a slot in the array that
 * mapBindings returns, and the constructor casts those slots to fields. The binding is then marked
 * dirty and a rebind is scheduled. Because the layout binds no variables, the rebind only clears
 * the flag.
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

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;

public class ItemFeedHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final ImageView smallImage;
    @NonNull
    public final DrawableBoundsTextView hotText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView bigImage;
    /**
     * -1 is nonzero, so pending bindings are reported until the first executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_hot, 1);
        viewsWithIds.put(R.id.iv_big_image, 2);
        // Slots 1 to 3 go to the three named views, and slot 0 to the root, which gives the size
        // of 4 below.
        viewsWithIds.put(R.id.iv_small_image, 3);
    }


    public ItemFeedHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        // R.id.iv_big_image was given slot 2, so bindings[2] is cast to bigImage. A mismatch
        // between the table and these indexes would fail with a ClassCastException or leave a
        // field null.
        this.bigImage = (ImageView) bindings[2];
        this.smallImage = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag now that it is held in slot 0.
        this.rootLayout.setTag(null);
        this.hotText = (DrawableBoundsTextView) bindings[1];


        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemFeedHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not tagged with this layout's tag, a null tag included, is refused with a
        // RuntimeException.
        if (!"layout/item_feed_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFeedHeaderBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit and then requests a rebind.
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
            // Only the flag is reset, since no bound expressions exist.
            this.dirtyFlags = 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never triggers a rebind.
        return false;
    }
}
