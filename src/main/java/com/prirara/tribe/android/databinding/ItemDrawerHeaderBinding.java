/*
 * Wraps an inflated header layout and gives typed access to its thirty id-bearing views and its
 * root, so callers need no id lookups. A static table maps each view id to a slot index. The
 * constructor asks the data binding library to fill a slot array from the view tree, then casts
 * each slot into a final field. The class has no layout variables and no observed fields, so the
 * flag methods only record whether a rebind is pending, and executeBindings writes nothing to the
 * views. Instances come from bind, which first checks the root's layout tag.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MagicButton;
import com.prirara.tribe.android.ui.widget.PercentageRing;
import com.prirara.tribe.android.ui.widget.ReputationProgressView;
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;

import android.databinding.ViewDataBinding;

public class ItemDrawerHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.write_feedback, 1);
        sViewsWithIds.put(R.id.iv_app_logo, 2);
        sViewsWithIds.put(R.id.avatar_layout, 3);
        sViewsWithIds.put(R.id.checkInLottieAnimation, 4);
        sViewsWithIds.put(R.id.check_in_progress, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.check_in_complete_layout, 7);
        sViewsWithIds.put(R.id.nickname, 8);
        sViewsWithIds.put(R.id.btn_check_in, 9);
        sViewsWithIds.put(R.id.rl_level, 10);
        sViewsWithIds.put(R.id.reputation_progress, 11);
        sViewsWithIds.put(R.id.iv_level_image, 12);
        sViewsWithIds.put(R.id.tv_level_title, 13);
        sViewsWithIds.put(R.id.ll_check_in_divider, 14);
        sViewsWithIds.put(R.id.rl_collect, 15);
        sViewsWithIds.put(R.id.iv_collect_icon, 16);
        sViewsWithIds.put(R.id.iv_collect_arrow, 17);
        sViewsWithIds.put(R.id.tv_collect_title, 18);
        sViewsWithIds.put(R.id.rl_history, 19);
        sViewsWithIds.put(R.id.iv_history_icon, 20);
        sViewsWithIds.put(R.id.iv_history_arrow, 21);
        sViewsWithIds.put(R.id.tv_history_title, 22);
        sViewsWithIds.put(R.id.rl_rank, 23);
        sViewsWithIds.put(R.id.iv_rank_icon, 24);
        sViewsWithIds.put(R.id.iv_rank_arrow, 25);
        sViewsWithIds.put(R.id.tv_rank_title, 26);
        sViewsWithIds.put(R.id.rl_category, 27);
        sViewsWithIds.put(R.id.iv_category_icon, 28);
        sViewsWithIds.put(R.id.iv_category_arrow, 29);
        sViewsWithIds.put(R.id.tv_category_title, 30);
    }

    /**
     * Pending-rebind bits, guarded by this. After construction the shown methods only ever store 1
     * (dirty) or 0 (bound).
     */
    private long mDirtyFlags;
    @NonNull
    public final ForegroundImageView avatar;
    @NonNull
    public final FrameLayout avatarLayout;
    @NonNull
    public final MagicButton btnCheckIn;
    @NonNull
    public final FrameLayout checkInCompleteLayout;
    @NonNull
    public final LottieAnimationView checkInLottieAnimation;
    @NonNull
    public final PercentageRing checkInProgress;
    @NonNull
    public final ImageView ivAppLogo;
    @NonNull
    public final ImageView ivCategoryArrow;
    @NonNull
    public final ImageView ivCategoryIcon;
    @NonNull
    public final ImageView ivCollectArrow;
    @NonNull
    public final ImageView ivCollectIcon;
    @NonNull
    public final ImageView ivHistoryArrow;
    @NonNull
    public final ImageView ivHistoryIcon;
    @NonNull
    public final ImageView ivLevelImage;
    @NonNull
    public final ImageView ivRankArrow;
    @NonNull
    public final ImageView ivRankIcon;
    @NonNull
    public final LinearLayout llCheckInDivider;
    /**
     * Kept private; it is slot 0 of the mapped array, and callers reach the root through the base
     * class's getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final ReputationProgressView reputationProgress;
    @NonNull
    public final RelativeLayout rlCategory;
    @NonNull
    public final RelativeLayout rlCollect;
    @NonNull
    public final RelativeLayout rlHistory;
    @NonNull
    public final RelativeLayout rlLevel;
    @NonNull
    public final RelativeLayout rlRank;
    @NonNull
    public final TextView tvCategoryTitle;
    @NonNull
    public final TextView tvCollectTitle;
    @NonNull
    public final TextView tvHistoryTitle;
    @NonNull
    public final TextView tvLevelTitle;
    @NonNull
    public final TextView tvRankTitle;
    @NonNull
    public final DrawableBoundsTextView writeFeedback;

    public ItemDrawerHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument 0 tells the base class there are no observable fields to watch, which
        // is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll at the end of this constructor replaces it with
        // 1.
        this.mDirtyFlags = -1L;
        // 31 is the array size: the root at slot 0 plus the thirty ids in the static table. The
        // library stores each view at the slot its id maps to. For example, R.id.avatar lands in
        // slot 6 and is read back as bindings[6].
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        // Each cast must match the view's real class in the layout. A mismatch throws
        // ClassCastException here, during construction.
        this.avatar = (com.commit451.foregroundviews.ForegroundImageView) bindings[6];
        this.avatarLayout = (android.widget.FrameLayout) bindings[3];
        this.btnCheckIn = (com.prirara.tribe.android.ui.widget.MagicButton) bindings[9];
        this.checkInCompleteLayout = (android.widget.FrameLayout) bindings[7];
        this.checkInLottieAnimation = (com.airbnb.lottie.LottieAnimationView) bindings[4];
        this.checkInProgress = (com.prirara.tribe.android.ui.widget.PercentageRing) bindings[5];
        this.ivAppLogo = (android.widget.ImageView) bindings[2];
        this.ivCategoryArrow = (android.widget.ImageView) bindings[29];
        this.ivCategoryIcon = (android.widget.ImageView) bindings[28];
        this.ivCollectArrow = (android.widget.ImageView) bindings[17];
        this.ivCollectIcon = (android.widget.ImageView) bindings[16];
        this.ivHistoryArrow = (android.widget.ImageView) bindings[21];
        this.ivHistoryIcon = (android.widget.ImageView) bindings[20];
        this.ivLevelImage = (android.widget.ImageView) bindings[12];
        this.ivRankArrow = (android.widget.ImageView) bindings[25];
        this.ivRankIcon = (android.widget.ImageView) bindings[24];
        this.llCheckInDivider = (android.widget.LinearLayout) bindings[14];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that held the layout marker bind checked, before setRootTag links
        // this binding to the view.
        this.rootLayout.setTag(null);
        this.nickname = (android.widget.TextView) bindings[8];
        this.reputationProgress = (com.prirara.tribe.android.ui.widget.ReputationProgressView) bindings[11];
        this.rlCategory = (android.widget.RelativeLayout) bindings[27];
        this.rlCollect = (android.widget.RelativeLayout) bindings[15];
        this.rlHistory = (android.widget.RelativeLayout) bindings[19];
        this.rlLevel = (android.widget.RelativeLayout) bindings[10];
        this.rlRank = (android.widget.RelativeLayout) bindings[23];
        this.tvCategoryTitle = (android.widget.TextView) bindings[30];
        this.tvCollectTitle = (android.widget.TextView) bindings[18];
        this.tvHistoryTitle = (android.widget.TextView) bindings[22];
        this.tvLevelTitle = (android.widget.TextView) bindings[13];
        this.tvRankTitle = (android.widget.TextView) bindings[26];
        this.writeFeedback = (com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView) bindings[1];
        // Associates this binding with the root view so the library can find it again from the
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemDrawerHeaderBinding bind(@NonNull View inflated, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_main_drawer_header_0".equals(inflated.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflated.getTag());
        }
        return new ItemDrawerHeaderBinding(bindingComponent, inflated);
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
