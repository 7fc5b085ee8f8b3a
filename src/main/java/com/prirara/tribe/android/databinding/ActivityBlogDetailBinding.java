/*
 * Binds the post detail layout: a frame root and 22 views with ids, exposed as public final fields
 * that the screen uses directly. The constructor has mapBindings walk the inflated tree once and
 * collect the views into an array by index, then casts each slot into its field. The layout has no
 * variables, expressions or includes. The dirty flag therefore only records that a bind pass was
 * requested, and executeBindings just clears it.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.prirara.tribe.android.R;

/**
 * Binds the post detail screen: the content list, the title bar, the bottom action bar and the like button.
 */
public class ActivityBlogDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags.
        sIncludes = null;
        // Each id maps to the array slot where its view lands, and slot 0 is kept for the root. A
        // new view needs the next free slot here, a matching cast in the constructor, and a count
        // passed to mapBindings that is one higher.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.iv_background, 2);
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.iv_title_background, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.ll_avatar, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.iv_share, 10);
        sViewsWithIds.put(R.id.iv_more, 11);
        sViewsWithIds.put(R.id.v_divider_header, 12);
        sViewsWithIds.put(R.id.ll_bottom, 13);
        sViewsWithIds.put(R.id.tv_comment, 14);
        sViewsWithIds.put(R.id.ll_comment_action, 15);
        sViewsWithIds.put(R.id.iv_comment_action, 16);
        sViewsWithIds.put(R.id.tv_comment_action, 17);
        sViewsWithIds.put(R.id.ll_collect_action, 18);
        sViewsWithIds.put(R.id.iv_collect_action, 19);
        sViewsWithIds.put(R.id.tv_collect_action, 20);
        sViewsWithIds.put(R.id.fab_like, 21);
        sViewsWithIds.put(R.id.rl_guide, 22);
    }

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ImageView ivBackground;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    @NonNull
    public final android.widget.ImageView ivTitleBackground;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.LinearLayout llAvatar;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final android.widget.ImageView ivMore;
    @NonNull
    public final android.view.View vDividerHeader;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final android.widget.TextView tvComment;
    @NonNull
    public final android.widget.LinearLayout llCommentAction;
    @NonNull
    public final android.widget.ImageView ivCommentAction;
    @NonNull
    public final android.widget.TextView tvCommentAction;
    @NonNull
    public final android.widget.LinearLayout llCollectAction;
    @NonNull
    public final android.widget.ImageView ivCollectAction;
    @NonNull
    public final android.widget.TextView tvCollectAction;
    /**
     * The slot 21 view must be a FloatingActionButton from the design support library in the
     * layout, or the cast in the constructor fails.
     */
    @NonNull
    public final android.support.design.widget.FloatingActionButton fabLike;
    @NonNull
    public final android.widget.RelativeLayout rlGuide;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Starts at -1, with all bits set, and invalidateAll sets it to 1; any non-zero value means a
     * bind pass is pending.
     */
    private long mDirtyFlags = -1;

    public ActivityBlogDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 23 is the array size: 22 id slots plus the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the view in that slot has a different type in the
        // layout, so these casts must follow any change to a view class in the layout.
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.ivBackground = (android.widget.ImageView) bindings[2];
        this.rlTitle = (android.widget.RelativeLayout) bindings[3];
        this.ivTitleBackground = (android.widget.ImageView) bindings[4];
        this.ivBack = (android.widget.ImageView) bindings[5];
        this.llAvatar = (android.widget.LinearLayout) bindings[6];
        this.ivAvatar = (android.widget.ImageView) bindings[7];
        this.tvName = (android.widget.TextView) bindings[8];
        this.tvTitle = (android.widget.TextView) bindings[9];
        this.ivShare = (android.widget.ImageView) bindings[10];
        this.ivMore = (android.widget.ImageView) bindings[11];
        this.vDividerHeader = (android.view.View) bindings[12];
        // Slots 13 to 20 are the bottom bar row and its comment and collect action parts, in the
        // order given in the static block.
        this.llBottom = (android.widget.LinearLayout) bindings[13];
        this.tvComment = (android.widget.TextView) bindings[14];
        this.llCommentAction = (android.widget.LinearLayout) bindings[15];
        this.ivCommentAction = (android.widget.ImageView) bindings[16];
        this.tvCommentAction = (android.widget.TextView) bindings[17];
        this.llCollectAction = (android.widget.LinearLayout) bindings[18];
        this.ivCollectAction = (android.widget.ImageView) bindings[19];
        this.tvCollectAction = (android.widget.TextView) bindings[20];
        this.fabLike = (android.support.design.widget.FloatingActionButton) bindings[21];
        this.rlGuide = (android.widget.RelativeLayout) bindings[22];
        // Slot 0 is always the root view passed in.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a bind pass rather than binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flag is reset under the same lock that invalidateAll takes, so a concurrent
            // invalidate is either cleared here or stays pending for the next pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every BR id is refused with false, for example item (1) or
        // title (3).
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityBlogDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_blog_detail_0" passes; a view with a null tag throws
        // with the message ending in "view:null".
        if (!"layout/activity_blog_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBlogDetailBinding(bindingComponent, view);
    }
}
