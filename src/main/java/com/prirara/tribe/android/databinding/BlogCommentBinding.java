/*
 * Wraps the item_blog_comment layout: a LinearLayout root with a header frame, expandable content
 * text, an image list, like and comment counters and a time text, all exposed as public fields.
 * The constructor fills seven slots via mapBindings using the id-to-slot table below, clears the
 * root's layout tag, registers the binding on the root and requests a rebind. Because the layout
 * binds no variables or observables, setVariable and onFieldChange always return false and
 * executeBindings only resets the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.TouchyRecyclerView;

import me.chensir.expandabletextview.ExpandableTextView;

public class BlogCommentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final FrameLayout flHeader;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TouchyRecyclerView rvImage;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final ExpandableTextView tvContent;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvTime;
    private long dirtyFlags = -1;

    static {
        // Slot numbers follow this table, not the field order: fl_header is 1, tv_content 2,
        // rv_image 3, tv_like 4, tv_comment 5, tv_time 6, so for example tvTime is read from
        // bindings[6].
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fl_header, 1);
        viewsWithIds.put(R.id.tv_content, 2);
        viewsWithIds.put(R.id.rv_image, 3);
        viewsWithIds.put(R.id.tv_like, 4);
        viewsWithIds.put(R.id.tv_comment, 5);
        viewsWithIds.put(R.id.tv_time, 6);
    }

    public BlogCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds);
        this.flHeader = (FrameLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvImage = (TouchyRecyclerView) bindings[3];
        this.tvComment = (TextView) bindings[5];
        this.tvContent = (ExpandableTextView) bindings[2];
        this.tvLike = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }



    /**
     * Sets the flag to 1 and schedules a rebind, so executeBindings runs again and
     * hasPendingBindings reports true until it does.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static BlogCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_blog_comment_0".equals(view.getTag())) {
            return new BlogCommentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
