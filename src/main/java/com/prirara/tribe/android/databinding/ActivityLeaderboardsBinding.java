/*
 * Exposes the views of the leaderboards screen as final fields, filled once by mapBindings: a
 * background image, a back button, a segmented tab group of three buttons and a ViewPager. No
 * layouts are included, so sIncludes is null and every slot comes from the view-id table.
 * Invalidation only flips a single dirty bit and asks for a rebind. executeBindings clears that
 * bit and does nothing more, because there are no variables or expressions.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.segmented.SegmentedButton;
import com.prirara.tribe.android.ui.widget.segmented.SegmentedButtonGroup;

public class ActivityLeaderboardsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final SegmentedButton tab7Days;
    @NonNull
    public final SegmentedButton tabHallOfFame;
    @NonNull
    public final SegmentedButton tab24Hours;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final SegmentedButtonGroup tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 is the root FrameLayout, which is found by its layout
        // tag rather than by id.
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.back_image, 2);
        // The group sits at 3 and its three buttons at 4 to 6. iv_background, leader_boards_tab
        // and helloofframe_button back avatarImage, tabLayout and tabHallOfFame.
        sViewsWithIds.put(R.id.leader_boards_tab, 3);
        sViewsWithIds.put(R.id.hours_button, 4);
        sViewsWithIds.put(R.id.days_button, 5);
        sViewsWithIds.put(R.id.helloofframe_button, 6);
        // The highest index is 7, so the constructor asks for 8 slots.
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    public ActivityLeaderboardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // bindings has length 8, and each cast below must agree with that view's type in the
        // layout.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[2];
        // The tabs are read out of index order: 5 is the 7-day tab and 4 the 24-hour one, matching
        // days_button and hours_button.
        this.tab7Days = (SegmentedButton) bindings[5];
        this.tabHallOfFame = (SegmentedButton) bindings[6];
        this.tab24Hours = (SegmentedButton) bindings[4];
        this.avatarImage = (ImageView) bindings[1];
        this.tabLayout = (SegmentedButtonGroup) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit exists here, as there is no nested binding to track.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With no included binding, the result depends only on this class's own flags.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is the only effect, and it is what makes hasPendingBindings return
            // false after a pass.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLeaderboardsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag names this layout with the _0 suffix of its root slot.
        if ("layout/activity_leaderboards_0".equals(view.getTag())) {
            return new ActivityLeaderboardsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
