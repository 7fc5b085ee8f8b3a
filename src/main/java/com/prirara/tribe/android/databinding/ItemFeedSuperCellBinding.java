/*
 * Gives one cell of the feed pager typed access to its image, title, and like and comment
 * counters, all under a RelativeLayout root. The static table maps each id to a slot in the array
 * from mapBindings, and the constructor casts those slots to fields. It then schedules a first
 * rebind. With no variables declared, the rebind only clears the dirty flag.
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
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;

public class ItemFeedSuperCellBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final DrawableBoundsTextView commentText;
    @NonNull
    public final TextView title;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final DrawableBoundsTextView likeText;
    @NonNull
    public final ImageView imageView;
    /**
     * Nonzero from the start, so the binding reports pending work before invalidateAll sets the
     * single bit.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image, 1);
        viewsWithIds.put(R.id.tv_like, 2);
        viewsWithIds.put(R.id.tv_comment, 3);
        // Four ids fill slots 1 to 4 after the root in slot 0, so mapBindings is called with a
        // size of 5.
        viewsWithIds.put(R.id.title, 4);
    }


    public ItemFeedSuperCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        // The slot numbers come from the table. For example, R.id.tv_like is slot 2, so
        // bindings[2] becomes likeText, and R.id.title is slot 4 for title.
        this.imageView = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared once it has been taken as slot 0.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[4];
        this.commentText = (DrawableBoundsTextView) bindings[3];
        this.likeText = (DrawableBoundsTextView) bindings[2];


        // Stores this binding on the root view for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemFeedSuperCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses a view whose tag is not this layout's tag, null included, before any cast is
        // attempted.
        if (!"layout/item_feed_super_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFeedSuperCellBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single dirty bit under the lock, and requestRebind then schedules
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clearing the flag is the whole pass, since no view value is bound.
            this.dirtyFlags = 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because no variable is declared for this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super call registered no observed fields.
        return false;
    }
}
