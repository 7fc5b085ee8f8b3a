/*
 * Wraps the item_blog_comment_new layout: a RelativeLayout root with a divider, avatar, name,
 * level icon, role label, expandable content, image list and a delete icon, all public fields. The
 * constructor asks mapBindings for nine slots, one for the root and one per id in viewsWithIds,
 * and casts each slot to its widget type. It then clears the root's layout tag, registers the
 * binding on the root and invalidates it. The layout has no variables or observed fields, so
 * rebinding only clears dirtyFlags and callers fill the views themselves.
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

import com.bilibili.magicasakura.widgets.TintTextView;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MemberRoleTextView;
import com.prirara.tribe.android.ui.widget.TouchyRecyclerView;

import me.chensir.expandabletextview.ExpandableTextView;

public class BlogCommentNewBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ForegroundImageView ivAvatar;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TouchyRecyclerView rvImage;
    @NonNull
    public final ExpandableTextView tvContent;
    @NonNull
    public final TintTextView tvName;
    @NonNull
    public final MemberRoleTextView tvRole;
    /**
     * A plain View fed from R.id.v_divider in slot 1.
     */
    @NonNull
    public final View divider;
    private long dirtyFlags = -1;

    static {
        // Slot numbers run 1 to 8 in this order: v_divider, iv_avatar, tv_name, iv_level, tv_role,
        // tv_content, rv_image, iv_delete; so ivDelete is read from bindings[8] and tvRole from
        // bindings[5].
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.v_divider, 1);
        viewsWithIds.put(R.id.iv_avatar, 2);
        viewsWithIds.put(R.id.tv_name, 3);
        viewsWithIds.put(R.id.iv_level, 4);
        viewsWithIds.put(R.id.tv_role, 5);
        viewsWithIds.put(R.id.tv_content, 6);
        viewsWithIds.put(R.id.rv_image, 7);
        viewsWithIds.put(R.id.iv_delete, 8);
    }

    public BlogCommentNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots means indexes 0 to 8; a new id numbered 9 would need this count raised to
        // ten.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds);
        this.ivAvatar = (ForegroundImageView) bindings[2];
        this.ivDelete = (ImageView) bindings[8];
        this.ivLevel = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvImage = (TouchyRecyclerView) bindings[7];
        this.tvContent = (ExpandableTextView) bindings[6];
        this.tvName = (TintTextView) bindings[3];
        this.tvRole = (MemberRoleTextView) bindings[5];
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
    public static BlogCommentNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other tag throws.
        if ("layout/item_blog_comment_new_0".equals(view.getTag())) {
            return new BlogCommentNewBinding(bindingComponent, view);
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
