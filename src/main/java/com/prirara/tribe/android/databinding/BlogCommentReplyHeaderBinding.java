/*
 * Wraps the item_blog_comment_reply_header layout, which has the same view set as the comment
 * header: a LinearLayout root with a divider, an avatar, a name text and a level icon. The
 * constructor takes the views from five slots, clears the root's layout tag, registers the binding
 * on the root and schedules a rebind. bind accepts only a view carrying this layout's tag, so a
 * view of the plain comment header layout is refused.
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

public class BlogCommentReplyHeaderBinding extends ViewDataBinding {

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
    @NonNull
    public final View divider;
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // v_divider 1, iv_avatar 2, tv_name 3, iv_level 4; for instance ivAvatar is cast from
        // bindings[2].
        viewsWithIds.put(R.id.v_divider, 1);
        viewsWithIds.put(R.id.iv_avatar, 2);
        viewsWithIds.put(R.id.tv_name, 3);
        viewsWithIds.put(R.id.iv_level, 4);
    }

    public BlogCommentReplyHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.ivAvatar = (ForegroundImageView) bindings[2];
        this.ivLevel = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (TintTextView) bindings[3];
        this.divider = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public void invalidateAll() {
        // Shares its lock with hasPendingBindings and executeBindings, so the long flag is never
        // read half-updated.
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
    public static BlogCommentReplyHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_blog_comment_reply_header_0".equals(view.getTag())) {
            return new BlogCommentReplyHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * This layout has no variables, so every id is reported as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
