/*
 * Wraps the item_blog_comment_header layout: a LinearLayout root with a divider view, an avatar
 * image, a name text and a level image, each handed out as a field. The constructor maps these
 * from five slots, drops the root's layout tag, registers the binding and invalidates it so a
 * rebind is scheduled. The layout has no variables, so a rebind touches no views and only clears
 * dirtyFlags.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

public class BlogCommentHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ForegroundImageView ivAvatar;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TintTextView tvName;
    /**
     * Typed as plain View because slot 1 is only cast to View; it is filled from the view with
     * R.id.v_divider.
     */
    @NonNull
    public final View divider;
    private long dirtyFlags = -1;

    static {
        // Slots follow this table: v_divider 1, iv_avatar 2, tv_name 3, iv_level 4; for instance
        // ivLevel comes from bindings[4].
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.v_divider, 1);
        viewsWithIds.put(R.id.iv_avatar, 2);
        viewsWithIds.put(R.id.tv_name, 3);
        viewsWithIds.put(R.id.iv_level, 4);
    }

    public BlogCommentHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.ivAvatar = (ForegroundImageView) bindings[2];
        this.ivLevel = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, because the child views were found by their ids rather
        // than by layout tags.
        this.rootLayout.setTag(null);
        this.tvName = (TintTextView) bindings[3];
        this.divider = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }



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
    public static BlogCommentHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag is refused with a RuntimeException rather than bound with
        // wrong casts.
        if ("layout/item_blog_comment_header_0".equals(view.getTag())) {
            return new BlogCommentHeaderBinding(bindingComponent, view);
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
