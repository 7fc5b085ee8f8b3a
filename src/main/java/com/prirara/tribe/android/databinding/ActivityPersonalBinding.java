/*
 * Exposes thirty-four views as typed fields: a CoordinatorLayout root, an AppBarLayout with a
 * CollapsingToolbarLayout and a Toolbar, a block of relative layouts and text views, a
 * SlidingTabLayout and a ViewPager. The static table gives each view id a fixed slot from 1 to 33.
 * The constructor asks mapBindings for a 34-slot array and casts every slot into its field. There
 * are no variables, includes or observed fields, so the dirty flag only records that a pass is
 * pending, and executeBindings binds nothing. bind verifies the root's layout tag before building
 * an instance.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirara.tribe.android.R;

public class ActivityPersonalBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each slot number must match the index the constructor reads. For example, tv_role is put at
     * 7, and tvRole is cast from bindings[7].
     */
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        // Slots 1 to 23 are the views inside the collapsing part: the app bar, toolbar layout,
        // gallery, the profile and info blocks, and the count rows.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.app_bar, 1);
        viewIds.put(R.id.toolbar_layout, 2);
        viewIds.put(R.id.gallery_layout, 3);
        viewIds.put(R.id.flow_image, 4);
        viewIds.put(R.id.flow_image2, 5);
        viewIds.put(R.id.rl_profile, 6);
        viewIds.put(R.id.tv_role, 7);
        viewIds.put(R.id.reputation_view, 8);
        viewIds.put(R.id.tv_reputation, 9);
        viewIds.put(R.id.tv_follow, 10);
        viewIds.put(R.id.tv_edit, 11);
        viewIds.put(R.id.rl_info, 12);
        viewIds.put(R.id.tv_bio, 13);
        viewIds.put(R.id.ll_number, 14);
        viewIds.put(R.id.tv_recommend, 15);
        viewIds.put(R.id.tv_like, 16);
        viewIds.put(R.id.tv_works, 17);
        viewIds.put(R.id.rl_fans, 18);
        viewIds.put(R.id.tv_fans, 19);
        viewIds.put(R.id.tv_fans_text, 20);
        viewIds.put(R.id.rl_follows, 21);
        viewIds.put(R.id.tv_follows, 22);
        viewIds.put(R.id.tv_follows_text, 23);
        // Slots 24 to 33 cover the toolbar and the views tied to it, ending with view_pager at 33.
        // That is the highest slot, and it sets the array size to 34.
        viewIds.put(R.id.toolbar, 24);
        viewIds.put(R.id.title_view, 25);
        viewIds.put(R.id.back, 26);
        viewIds.put(R.id.iv_settings, 27);
        viewIds.put(R.id.tab_layout, 28);
        viewIds.put(R.id.fl_avatar, 29);
        viewIds.put(R.id.avatar, 30);
        viewIds.put(R.id.tv_nickname, 31);
        viewIds.put(R.id.iv_level, 32);
        viewIds.put(R.id.view_pager, 33);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @NonNull
    public final com.commit451.foregroundviews.ForegroundImageView avatar;
    @NonNull
    public final android.widget.ImageView back;
    /**
     * The root field is public here, so callers can reach the CoordinatorLayout directly.
     */
    @NonNull
    public final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout flAvatar;
    @NonNull
    public final android.widget.ImageView flowImage;
    @NonNull
    public final android.widget.ImageView flowImage2;
    @NonNull
    public final android.widget.FrameLayout galleryLayout;
    @NonNull
    public final android.widget.ImageView ivLevel;
    @NonNull
    public final android.widget.ImageView ivSettings;
    @NonNull
    public final android.widget.LinearLayout llNumber;
    @NonNull
    public final com.prirara.tribe.android.ui.widget.ReputationProgressView reputationView;
    @NonNull
    public final android.widget.RelativeLayout rlFans;
    @NonNull
    public final android.widget.RelativeLayout rlFollows;
    @NonNull
    public final android.widget.RelativeLayout rlInfo;
    @NonNull
    public final android.widget.RelativeLayout rlProfile;
    @NonNull
    public final com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout tabLayout;
    @NonNull
    public final android.widget.RelativeLayout titleView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final android.widget.TextView tvBio;
    @NonNull
    public final com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView tvEdit;
    @NonNull
    public final android.widget.TextView tvFans;
    @NonNull
    public final android.widget.TextView tvFansText;
    @NonNull
    public final android.widget.TextView tvFollow;
    @NonNull
    public final android.widget.TextView tvFollows;
    @NonNull
    public final android.widget.TextView tvFollowsText;
    @NonNull
    public final android.widget.TextView tvLike;
    @NonNull
    public final android.widget.TextView tvNickname;
    @NonNull
    public final android.widget.TextView tvRecommend;
    @NonNull
    public final android.widget.TextView tvReputation;
    @NonNull
    public final com.prirara.tribe.android.ui.widget.MemberRoleTextView tvRole;
    @NonNull
    public final android.widget.TextView tvWorks;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    public ActivityPersonalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 34 is one more than the highest slot, 33, covering the root at 0 plus every id in
        // viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, includes, viewIds);
        // Fields are assigned in name order, not slot order. appBar reads slot 1, and avatar on
        // the next line reads slot 30.
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.avatar = (com.commit451.foregroundviews.ForegroundImageView) bindings[30];
        this.back = (android.widget.ImageView) bindings[26];
        // The root at slot 0 must be a CoordinatorLayout, or the cast throws ClassCastException.
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clearing the plain tag makes the next bind on this root read null and throw.
        this.rootLayout.setTag(null);
        this.flAvatar = (android.widget.FrameLayout) bindings[29];
        this.flowImage = (android.widget.ImageView) bindings[4];
        this.flowImage2 = (android.widget.ImageView) bindings[5];
        this.galleryLayout = (android.widget.FrameLayout) bindings[3];
        // ivLevel reads slot 32 and ivSettings slot 27, the ids iv_level and iv_settings in
        // viewIds.
        this.ivLevel = (android.widget.ImageView) bindings[32];
        this.ivSettings = (android.widget.ImageView) bindings[27];
        this.llNumber = (android.widget.LinearLayout) bindings[14];
        // Custom widgets must be exactly these classes in the layout. A plain view at slot 8 would
        // make this cast fail.
        this.reputationView = (com.prirara.tribe.android.ui.widget.ReputationProgressView) bindings[8];
        this.rlFans = (android.widget.RelativeLayout) bindings[18];
        this.rlFollows = (android.widget.RelativeLayout) bindings[21];
        this.rlInfo = (android.widget.RelativeLayout) bindings[12];
        this.rlProfile = (android.widget.RelativeLayout) bindings[6];
        // tabLayout reads slot 28, which belongs to tab_layout, inside the toolbar group of ids.
        this.tabLayout = (com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout) bindings[28];
        this.titleView = (android.widget.RelativeLayout) bindings[25];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[24];
        // toolbarLayout reads slot 2 and toolbar reads slot 24, so the two toolbar fields sit far
        // apart in the array.
        this.toolbarLayout = (android.support.design.widget.CollapsingToolbarLayout) bindings[2];
        this.tvBio = (android.widget.TextView) bindings[13];
        // tvEdit at slot 11 uses the custom DrawableBoundsTextView class, so its cast has the same
        // rule.
        this.tvEdit = (com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView) bindings[11];
        this.tvFans = (android.widget.TextView) bindings[19];
        this.tvFansText = (android.widget.TextView) bindings[20];
        this.tvFollow = (android.widget.TextView) bindings[10];
        this.tvFollows = (android.widget.TextView) bindings[22];
        this.tvFollowsText = (android.widget.TextView) bindings[23];
        this.tvLike = (android.widget.TextView) bindings[16];
        this.tvNickname = (android.widget.TextView) bindings[31];
        this.tvRecommend = (android.widget.TextView) bindings[15];
        this.tvReputation = (android.widget.TextView) bindings[9];
        // tvRole at slot 7 must be a MemberRoleTextView in the layout.
        this.tvRole = (com.prirara.tribe.android.ui.widget.MemberRoleTextView) bindings[7];
        this.tvWorks = (android.widget.TextView) bindings[17];
        // viewPager reads the last slot, 33.
        this.viewPager = (android.support.v4.view.ViewPager) bindings[33];
        // Attaches this binding to the root under a keyed tag.
        setRootTag(root);
        // Leaves the binding dirty, so the first pass is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero flag marks pending work, and the instance lock guards it.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass to run later rather than binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flag is read and cleared under one lock, so an invalidation during the pass
            // schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityPersonalBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // Null or any other layout's tag throws, with the tag it found in the message.
        if (!"layout/activity_personal_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new com.prirara.tribe.android.databinding.ActivityPersonalBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, since no variables are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so nothing triggers a rebind.
        return false;
    }
}
