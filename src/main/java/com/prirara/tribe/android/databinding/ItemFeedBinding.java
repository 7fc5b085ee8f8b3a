/*
 * Gives the main feed card typed access to its views: author avatar, nickname, level, role and
 * rank; time and follow text; title, content and link text; a media container holding an image, a
 * mask view and a SampleCoverVideo player; and comment, like and share controls. All of these sit
 * under a FrameLayout root. mapBindings fills a 19-slot array in one pass over the tree, and the
 * constructor casts each slot to its field. It then marks the binding dirty and requests a rebind.
 * The layout declares no variables, so rebinding only clears the flag, and all content must be set
 * on the public fields by the caller.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MemberRoleTextView;
import com.prirara.tribe.android.ui.widget.SampleCoverVideo;
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;

public class ItemFeedBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    public final TextView timeText;
    @NonNull
    public final FrameLayout shareContainer;
    @NonNull
    public final FrameLayout mediaContainer;
    @NonNull
    public final ImageView levelImage;
    @NonNull
    public final LinearLayout memberContainer;
    @NonNull
    public final TextView followText;
    @NonNull
    public final DrawableBoundsTextView commentText;
    @NonNull
    public final ForegroundImageView blogImage;
    @NonNull
    public final DrawableBoundsTextView likeText;
    @NonNull
    public final TextView contentText;
    /**
     * Private, so callers reach the root through getRoot and not through a field.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView linkText;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View maskView;
    @NonNull
    public final SampleCoverVideo videoPlayer;
    @NonNull
    public final MemberRoleTextView roleText;
    @NonNull
    public final ImageView rankImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ForegroundImageView avatarImage;
    /**
     * Starts at -1, so hasPendingBindings is true right after construction, before invalidateAll
     * sets it to 1.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_member_container, 1);
        viewsWithIds.put(R.id.iv_avatar, 2);
        viewsWithIds.put(R.id.tv_nickname, 3);
        viewsWithIds.put(R.id.iv_level, 4);
        viewsWithIds.put(R.id.tv_role, 5);
        viewsWithIds.put(R.id.tv_time, 6);
        viewsWithIds.put(R.id.tv_follow, 7);
        viewsWithIds.put(R.id.tv_title, 8);
        viewsWithIds.put(R.id.tv_content, 9);
        viewsWithIds.put(R.id.tv_link, 10);
        viewsWithIds.put(R.id.fl_media_container, 11);
        viewsWithIds.put(R.id.iv_blog, 12);
        viewsWithIds.put(R.id.bg_mask, 13);
        viewsWithIds.put(R.id.scv_video, 14);
        viewsWithIds.put(R.id.tv_comment, 15);
        viewsWithIds.put(R.id.tv_like, 16);
        viewsWithIds.put(R.id.fl_share, 17);
        // Eighteen ids fill slots 1 to 18, and slot 0 is the root, so the array size below is 19.
        // Adding a view here means raising that size and adding a matching cast.
        viewsWithIds.put(R.id.iv_rank, 18);
    }


    public ItemFeedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings scans the tree once and places each view with an id from the table at its
        // index. Views not in the table are left out.
        Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewsWithIds);
        // Each cast uses the slot fixed in the static block. For example, R.id.scv_video maps to
        // 14, so bindings[14] becomes videoPlayer, and R.id.bg_mask maps to 13 for maskView.
        this.maskView = (View) bindings[13];
        this.mediaContainer = (FrameLayout) bindings[11];
        this.shareContainer = (FrameLayout) bindings[17];
        this.avatarImage = (ForegroundImageView) bindings[2];
        this.blogImage = (ForegroundImageView) bindings[12];
        this.levelImage = (ImageView) bindings[4];
        this.rankImage = (ImageView) bindings[18];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag after it has been taken as slot 0.
        this.rootLayout.setTag(null);
        this.memberContainer = (LinearLayout) bindings[1];
        this.videoPlayer = (SampleCoverVideo) bindings[14];
        this.commentText = (DrawableBoundsTextView) bindings[15];
        this.contentText = (TextView) bindings[9];
        this.followText = (TextView) bindings[7];
        this.likeText = (DrawableBoundsTextView) bindings[16];
        this.linkText = (TextView) bindings[10];
        this.nicknameText = (TextView) bindings[3];
        this.roleText = (MemberRoleTextView) bindings[5];
        this.timeText = (TextView) bindings[6];
        this.titleText = (TextView) bindings[8];


        // Ties this binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemFeedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the casts in the constructor: any view whose tag is not this layout's tag, null
        // included, throws instead.
        if (!"layout/item_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFeedBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit. requestRebind then schedules a call to executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any dirty bit is set, including the initial -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Zeroing here is all the pass does, since no view values are computed from variables.
            this.dirtyFlags = 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, because none is declared for this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observed fields, so there is never a change to handle.
        return false;
    }
}
