/*
 * Gives the draft list row typed access to its views: an arrow image, a title RelativeLayout and
 * four TextViews for type, date, title and content, all under a RelativeLayout root. The
 * constructor maps the tree once with mapBindings and stores each view by its slot. It then marks
 * the binding dirty and asks for a rebind. With no variables declared, executeBindings has nothing
 * to write and only resets the flag.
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

/**
 * All public view fields are final and set once in the constructor, so they stay tied to the
 * inflated view passed in.
 */
public class ItemDraftBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView arrowImage;
    /**
     * -1 leaves every bit set, so hasPendingBindings is true from construction onward until the
     * first executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_arrow, 1);
        viewsWithIds.put(R.id.rv_title, 2);
        viewsWithIds.put(R.id.tv_type, 3);
        viewsWithIds.put(R.id.tv_date, 4);
        viewsWithIds.put(R.id.tv_title, 5);
        // Six ids take slots 1 to 6, and the root takes slot 0, so mapBindings is asked for 7
        // slots.
        viewsWithIds.put(R.id.tv_content, 6);
    }


    public ItemDraftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        // The cast order does not matter, because each index is fixed by the table. For example,
        // R.id.tv_content maps to 6 and becomes contentText.
        this.arrowImage = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root once it sits in slot 0.
        this.rootLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[2];
        this.contentText = (TextView) bindings[6];
        this.dateText = (TextView) bindings[4];
        this.titleText = (TextView) bindings[5];
        this.typeText = (TextView) bindings[3];


        // Stores this binding on the root view so the view can later lead back to it.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemDraftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is accepted. Any other tag, or null, throws a
        // RuntimeException.
        if (!"layout/item_draft_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemDraftBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit before scheduling the rebind, so hasPendingBindings is
            // true until that pass runs.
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
            // The flags are reset to 0 and no view is updated, since the layout binds no
            // expressions.
            this.dirtyFlags = 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, because no variable id belongs to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields were registered with the super call's
        // count of 0.
        return false;
    }
}
